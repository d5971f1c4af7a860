/*
 * Fills each view field of a ChatViewHolder by finding the view with the matching id under a row's
 * root view, and clears those fields again on unbind. The constructor does all lookups at once, so
 * the row layout must contain every listed id. The fields come in parallel left and right sets
 * (avatar, text, image, voice, file, video flag, user name), plus a shared time label. unbind is
 * the only other entry point and may run just once per binding; after it, the holder no longer
 * references any of these views.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mj.merchant.R;
import com.mj.merchant.view.RoundProgressBar;

public class ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set in the constructor and reset to null by unbind,
   * which uses that null to detect a repeated call.
   */
  private ChatViewHolder target;

  /**
   * Must run on the UI thread. source is the row's root view, and each lookup searches it by id. A
   * missing id, or a view of another class, makes the lookup fail with an exception whose message
   * includes the quoted field description, so the layout and this list must stay in step.
   */
  @UiThread
  public ChatViewHolder_ViewBinding(ChatViewHolder target, View source) {
    this.target = target;

    // Each assignment stands alone. If a lookup throws part way, earlier fields stay set and later
    // ones are left untouched.
    target.tvFlagTime = Utils.findRequiredViewAsType(source, R.id.tvFlagTime, "field 'tvFlagTime'", TextView.class);
    target.tvRightFlagRevocation = Utils.findRequiredViewAsType(source, R.id.tvRightFlagRevocation, "field 'tvRightFlagRevocation'", TextView.class);
    target.ivLeftAvatar = Utils.findRequiredViewAsType(source, R.id.ivLeftAvatar, "field 'ivLeftAvatar'", ImageView.class);
    target.messageTypeLeftTextTV = Utils.findRequiredViewAsType(source, R.id.messageTypeLeftTextTV, "field 'messageTypeLeftTextTV'", TextView.class);
    target.ivLeftImageContent = Utils.findRequiredViewAsType(source, R.id.ivLeftImageContent, "field 'ivLeftImageContent'", ImageView.class);
    target.ivLeftImageDownLoadFailed = Utils.findRequiredViewAsType(source, R.id.ivLeftImageDownLoadFailed, "field 'ivLeftImageDownLoadFailed'", ImageView.class);
    // RoundProgressBar is the app's own view class, so the layout must use that class under this
    // id, not a platform progress bar.
    target.rpbLeftImageLoading = Utils.findRequiredViewAsType(source, R.id.rpbLeftImageLoading, "field 'rpbLeftImageLoading'", RoundProgressBar.class);
    target.messageTypeLeftFilePicRl = Utils.findRequiredViewAsType(source, R.id.messageTypeLeftFilePicRl, "field 'messageTypeLeftFilePicRl'", RelativeLayout.class);
    target.ivLeftVoicePlay = Utils.findRequiredViewAsType(source, R.id.ivLeftVoicePlay, "field 'ivLeftVoicePlay'", ImageView.class);
    target.messageTypeLeftVoiceMessageRl = Utils.findRequiredViewAsType(source, R.id.messageTypeLeftVoiceMessageRl, "field 'messageTypeLeftVoiceMessageRl'", RelativeLayout.class);
    target.ivLeftFileType = Utils.findRequiredViewAsType(source, R.id.ivLeftFileType, "field 'ivLeftFileType'", ImageView.class);
    target.tvLeftFileName = Utils.findRequiredViewAsType(source, R.id.tvLeftFileName, "field 'tvLeftFileName'", TextView.class);
    target.tvLeftFileSize = Utils.findRequiredViewAsType(source, R.id.tvLeftFileSize, "field 'tvLeftFileSize'", TextView.class);
    target.sbLeftFileProgress = Utils.findRequiredViewAsType(source, R.id.sbLeftFileProgress, "field 'sbLeftFileProgress'", SeekBar.class);
    target.messageTypeLeftFileOtherLl = Utils.findRequiredViewAsType(source, R.id.messageTypeLeftFileOtherLl, "field 'messageTypeLeftFileOtherLl'", LinearLayout.class);
    target.llLeftContent = Utils.findRequiredViewAsType(source, R.id.llLeftContent, "field 'llLeftContent'", LinearLayout.class);
    target.tvVoiceSize = Utils.findRequiredViewAsType(source, R.id.tvVoiceSize, "field 'tvVoiceSize'", TextView.class);
    // Looked up without a type check, so vVoiceUnReadFlag is held as a plain View and any view
    // class under this id is accepted.
    target.vVoiceUnReadFlag = Utils.findRequiredView(source, R.id.vVoiceUnReadFlag, "field 'vVoiceUnReadFlag'");
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    // From here the right-side fields mirror the left ones, except that no download-failed image
    // is looked up for the right side.
    target.ivRightAvatar = Utils.findRequiredViewAsType(source, R.id.ivRightAvatar, "field 'ivRightAvatar'", ImageView.class);
    target.messageTypeRightTextTV = Utils.findRequiredViewAsType(source, R.id.messageTypeRightTextTV, "field 'messageTypeRightTextTV'", TextView.class);
    target.ivRightImageContent = Utils.findRequiredViewAsType(source, R.id.ivRightImageContent, "field 'ivRightImageContent'", ImageView.class);
    target.rpbRightImageLoading = Utils.findRequiredViewAsType(source, R.id.rpbRightImageLoading, "field 'rpbRightImageLoading'", RoundProgressBar.class);
    target.messageTypeRightFilePicRl = Utils.findRequiredViewAsType(source, R.id.messageTypeRightFilePicRl, "field 'messageTypeRightFilePicRl'", RelativeLayout.class);
    target.ivRightVoicePlay = Utils.findRequiredViewAsType(source, R.id.ivRightVoicePlay, "field 'ivRightVoicePlay'", ImageView.class);
    target.messageTypeRightVoiceMessageRl = Utils.findRequiredViewAsType(source, R.id.messageTypeRightVoiceMessageRl, "field 'messageTypeRightVoiceMessageRl'", RelativeLayout.class);
    target.ivRightFileType = Utils.findRequiredViewAsType(source, R.id.ivRightFileType, "field 'ivRightFileType'", ImageView.class);
    target.tvRightFileName = Utils.findRequiredViewAsType(source, R.id.tvRightFileName, "field 'tvRightFileName'", TextView.class);
    target.tvRightFileSize = Utils.findRequiredViewAsType(source, R.id.tvRightFileSize, "field 'tvRightFileSize'", TextView.class);
    target.messageTypeRightFileOtherLl = Utils.findRequiredViewAsType(source, R.id.messageTypeRightFileOtherLl, "field 'messageTypeRightFileOtherLl'", LinearLayout.class);
    target.llRightContent = Utils.findRequiredViewAsType(source, R.id.llRightContent, "field 'llRightContent'", LinearLayout.class);
    target.tvRightVoiceSize = Utils.findRequiredViewAsType(source, R.id.tvRightVoiceSize, "field 'tvRightVoiceSize'", TextView.class);
    target.sbRightFileProgress = Utils.findRequiredViewAsType(source, R.id.sbRightFileProgress, "field 'sbRightFileProgress'", SeekBar.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    // User-name labels and status views come after both sides' content views; ivRightSendStatus
    // and tvRightMsgStatus exist only for the right side.
    target.tvLeftUserName = Utils.findRequiredViewAsType(source, R.id.tvLeftUserName, "field 'tvLeftUserName'", TextView.class);
    target.tvRightUserName = Utils.findRequiredViewAsType(source, R.id.tvRightUserName, "field 'tvRightUserName'", TextView.class);
    target.ivRightSendStatus = Utils.findRequiredViewAsType(source, R.id.ivRightSendStatus, "field 'ivRightSendStatus'", ImageView.class);
    target.tvRightMsgStatus = Utils.findRequiredViewAsType(source, R.id.tvRightMsgStatus, "field 'tvRightMsgStatus'", TextView.class);
    target.ivLeftVideoFlag = Utils.findRequiredViewAsType(source, R.id.ivLeftVideoFlag, "field 'ivLeftVideoFlag'", ImageView.class);
    target.ivRightVideoFlag = Utils.findRequiredViewAsType(source, R.id.ivRightVideoFlag, "field 'ivRightVideoFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // holder.
    ChatViewHolder target = this.target;
    // A second call finds the field already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the holder stops referencing the row's
    // views; code must not read these fields after unbind.
    target.tvFlagTime = null;
    target.tvRightFlagRevocation = null;
    target.ivLeftAvatar = null;
    target.messageTypeLeftTextTV = null;
    target.ivLeftImageContent = null;
    target.ivLeftImageDownLoadFailed = null;
    target.rpbLeftImageLoading = null;
    target.messageTypeLeftFilePicRl = null;
    target.ivLeftVoicePlay = null;
    target.messageTypeLeftVoiceMessageRl = null;
    target.ivLeftFileType = null;
    target.tvLeftFileName = null;
    target.tvLeftFileSize = null;
    target.sbLeftFileProgress = null;
    target.messageTypeLeftFileOtherLl = null;
    target.llLeftContent = null;
    target.tvVoiceSize = null;
    target.vVoiceUnReadFlag = null;
    target.rlLeft = null;
    target.ivRightAvatar = null;
    target.messageTypeRightTextTV = null;
    target.ivRightImageContent = null;
    target.rpbRightImageLoading = null;
    target.messageTypeRightFilePicRl = null;
    target.ivRightVoicePlay = null;
    target.messageTypeRightVoiceMessageRl = null;
    target.ivRightFileType = null;
    target.tvRightFileName = null;
    target.tvRightFileSize = null;
    target.messageTypeRightFileOtherLl = null;
    target.llRightContent = null;
    target.tvRightVoiceSize = null;
    target.sbRightFileProgress = null;
    target.rlRight = null;
    target.tvLeftUserName = null;
    target.tvRightUserName = null;
    target.ivRightSendStatus = null;
    target.tvRightMsgStatus = null;
    target.ivLeftVideoFlag = null;
    target.ivRightVideoFlag = null;
  }
}
