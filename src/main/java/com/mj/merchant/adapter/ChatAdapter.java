/*
 * Shows a list of Chat messages in a RecyclerView and plays voice messages. One item layout holds
 * both an incoming (left) and an outgoing (right) set of views. Each bind first hides every view
 * with resetHolder, then shows the timestamp header, the side that matches the message direction,
 * the avatar, the send status, and the content for the message type (-1 unknown, 0 text, 1 image,
 * 2 video, 4 voice). Taps open the picture preview or the video player, or toggle voice playback
 * through the shared PlayerManager. voicePlayingPackageId and the single VoiceAnimHolder together
 * track which message is playing, so rebinding that row restarts its animation. The Context must
 * be a ChatActivity, and callers should call onStop or release to halt playback.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.bean.bus.ChatActMsgChanged;
import com.mj.merchant.hx.bean.Chat;
import com.mj.merchant.hx.bean.User;
import com.mj.merchant.hx.utils.ChatUtil;
import com.mj.merchant.ui.activity.ChatActivity;
import com.mj.merchant.ui.activity.PicturePreviewActivity;
import com.mj.merchant.ui.activity.VideoPlayerActivity;
import com.mj.merchant.utils.DisplayTimeUtil;
import com.mj.merchant.utils.DpiUtil;
import com.mj.merchant.utils.EmojiTransformationUtil;
import com.mj.merchant.utils.PlayerManager;
import com.mj.merchant.view.OnViewMultipleClickHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatAdapter extends RecyclerView.Adapter {
    private static final String TAG = ChatAdapter.class.getSimpleName();
    private static final long NOT_TIP_PIC_SIZE = (long) Math.pow(1024, 2);

    /**
     * 120000 ms is two minutes. A time header is shown for the first message, or when a message
     * comes at least this long after the one before it.
     */
    private static final long SHOW_TIME_INTERVAL = 120000;//消息时间间隔大于该时间时，才显示时间

    private ClickableSpan clickableSpan;

    //语音播放最大长度
    private static final int VOICE_BAR_MAX_WIDTH = 200;
    //语音播放最小长度
    private static final int VOICE_BAR_MIN_WIDTH = 100;

    /**
     * 1000 * 60 * 2 = 120000 ms, the same two minutes as SHOW_TIME_INTERVAL.
     */
    private static final int REVOCATION_TIME_SPACE = 1000 * 60 * 2;

    /**
     * The caller's list, read directly by bind and count. removeChat changes it without notifying
     * the adapter.
     */
    private List<Chat> data;
    private boolean showOwnerNmaeInRoom;
    /**
     * One Animation instance shared by the send-status spinner of every outgoing row. release sets
     * it to null, which stops bind from starting it.
     */
    private Animation roundRotateAnim;
    private Context mContext;
    /**
     * msgId of the voice message now playing, or null when nothing plays. Bind and click handling
     * compare it with each chat's msgId.
     */
    private String voicePlayingPackageId;
    /**
     * A single holder is enough because only one voice message plays at a time. Re-initialising it
     * on another ImageView first restores the old view's static icon.
     */
    private final VoiceAnimHolder voiceAnimHolder = new VoiceAnimHolder();
    private PlayerManager.PlayCallback externalPlayCallback;
    /**
     * The internal callback handed to PlayerManager. On completion or stop it resets the adapter's
     * playback state and icon before forwarding to the external callback, so the row never keeps
     * animating after the audio ends.
     */
    private PlayerManager.PlayCallback playCallback = new PlayerManager.PlayCallback() {
        @Override
        public void onPrepared() {
            if (externalPlayCallback != null) {
                externalPlayCallback.onPrepared();
            }
        }

        @Override
        public void onComplete() {
            stopVoice();
            if (externalPlayCallback != null) {
                externalPlayCallback.onComplete();
            }
        }

        @Override
        public void onStop() {
            stopVoice();
            if (externalPlayCallback != null) {
                externalPlayCallback.onStop();
            }
        }

    };
    /**
     * Obtained from PlayerManager.getManager(), so playback state is shared beyond this adapter.
     */
    PlayerManager mPlayerManager;

    public void setShowOwnerNmaeInRoom(boolean showOwnerNmaeInRoom) {
        this.showOwnerNmaeInRoom = showOwnerNmaeInRoom;
    }

    public void setExternalPlayCallback(PlayerManager.PlayCallback externalPlayCallback) {
        this.externalPlayCallback = externalPlayCallback;
    }

    /**
     * Loads the spinner rotation once. The LinearInterpolator keeps the spin at a constant speed
     * instead of easing in and out at each turn.
     */
    public ChatAdapter(Context context, List<Chat> lists) {
        this.mContext = context;
        this.data = lists;
        mPlayerManager = PlayerManager.getManager();
        roundRotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        roundRotateAnim.setInterpolator(lin);

    }


    /**
     * viewType is ignored. Every row inflates item_chat, and the left or right views are chosen
     * later in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View convertView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_chat, parent, false);
        final ChatViewHolder chatViewHolder = new ChatViewHolder(convertView);
        return chatViewHolder;
    }

    /**
     * Only removes from the backing list. The caller must still call a notify method, or the
     * RecyclerView will show stale rows.
     */
    public void removeChat(int position) {
        data.remove(position);
    }

    /**
     * Holders are recycled, so each bind resets the holder, then turns on only the views this
     * message needs, returning early for unknown, text and voice types.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChatViewHolder chatViewHolder = (ChatViewHolder) holder;

        // Without this reset, views shown for the holder's previous message (another side or type)
        // would stay visible.
        resetHolder(chatViewHolder);

        final Chat chat = data.get(position);


        chatViewHolder.getTvFlagTime().setTag(String.valueOf(position));

        // Example: the previous message at 10:00:00 and this one at 10:01:30 differ by 90000 ms,
        // which is below 120000, so no header. At 10:02:00 the gap is 120000 and the header shows.
        // Position 0 always shows one.
        if (position == 0 || chat.getTime() - data.get(position - 1).getTime() >= SHOW_TIME_INTERVAL) {
            String time = DisplayTimeUtil.getDisplayTime(chat.getTime());

            chatViewHolder.getTvFlagTime().setText(time);
            chatViewHolder.getTvFlagTime().setVisibility(View.VISIBLE);
        }

        // Direction 0 is the user's own message, shown on the right with a send status. Direction
        // 1 is a received message on the left, with remote URLs and an unread voice flag.
        chatViewHolder.setDirection(chat.getDirect());
        chatViewHolder.showDirectionViews();


        // The same click and long-click listeners are attached to the image view for image and
        // video messages further down.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler(chatViewHolder, chat, chatViewHolder.getMessageContentBackgroud());
            }
        };
        final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickHandler(chatViewHolder, chat);
                return true;
            }
        };
        chatViewHolder.getMessageContentBackgroud().setOnClickListener(onClickListener);
        //文件，照片，视频，长按
        chatViewHolder.getMessageContentBackgroud().setOnLongClickListener(onLongClickListener);

        // Picks the left or right bubble selector according to the side set by setDirection.
        if (chatViewHolder.isDirectionCome()) {
            chatViewHolder.getMessageContentBackgroud().setBackgroundResource(R.drawable.selector_chat_item_left_bg);
        } else {
            chatViewHolder.getMessageContentBackgroud().setBackgroundResource(R.drawable.selector_chat_item_right_bg);
        }
        final ImageView ivAvatar = chatViewHolder.getIvAvatar();

        new OnViewMultipleClickHelper.OnMultipleClickListener() {
            @Override
            public void onMultipleClick(View view, int clickCount) {
                if (clickCount == 1) {
                    onIvAvatarClick(chat);
                } else if (clickCount == 2) {
                    Logger.d("双击头像");
                }
            }
        };

        // For own messages the avatar is looked up by the owner id, otherwise by the opposite
        // party's id, through the ChatActivity's service.
        User user;
        if (chat.getDirect() == 0) {
            user = getChatActivity().getService().getHxUserByName(chat.getOwner());
        } else {
            user = getChatActivity().getService().getHxUserByName(chat.getOppositeId());
        }
        // A missing user or an empty avatar URL falls back to the default dark avatar, and Glide
        // uses the same image as its placeholder.
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(ivAvatar).load(user.getAvatar()).placeholder(R.mipmap.icon_def_avatar_dark).into(ivAvatar);
        } else {
            Glide.with(ivAvatar).clear(ivAvatar);
            ivAvatar.setImageResource(R.mipmap.icon_def_avatar_dark);
        }

        // Only outgoing messages show a status. Status 2 or 3 shows the rotating spinner, 0 shows
        // nothing, and 1 shows the failure text, whose tap resends. Any other value also clears
        // the spinner animation.
        if (!chatViewHolder.isDirectionCome()) {
            //根据发送状态显示进度环或失败提示
            if (chat.getStatus() == 3 || chat.getStatus() == 2) {
                chatViewHolder.ivRightSendStatus.setVisibility(View.VISIBLE);
                chatViewHolder.tvRightMsgStatus.setVisibility(View.GONE);
                chatViewHolder.ivRightSendStatus.setFocusable(false);
                chatViewHolder.ivRightSendStatus.setClickable(false);
                chatViewHolder.ivRightSendStatus.setImageResource(R.mipmap.icon_message_sending);
                // Starting only when no animation is attached keeps a rebind from restarting the
                // spin from zero.
                if (chatViewHolder.ivRightSendStatus.getAnimation() == null && roundRotateAnim != null) {
                    chatViewHolder.ivRightSendStatus.startAnimation(roundRotateAnim);
                }

            } else if (chat.getStatus() == 0) {
                chatViewHolder.ivRightSendStatus.setVisibility(View.GONE);
                chatViewHolder.tvRightMsgStatus.setVisibility(View.GONE);
            } else if (chat.getStatus() == 1) {

                chatViewHolder.ivRightSendStatus.setVisibility(View.GONE);
                chatViewHolder.tvRightMsgStatus.setVisibility(View.VISIBLE);
                chatViewHolder.tvRightMsgStatus.setText("失败");
                chatViewHolder.tvRightMsgStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSendFailClickHandler(chatViewHolder, chat);
                    }
                });
            } else {
                chatViewHolder.ivRightSendStatus.clearAnimation();

                chatViewHolder.ivRightSendStatus.setVisibility(View.GONE);
                chatViewHolder.tvRightMsgStatus.setVisibility(View.GONE);
            }

        }
        // Unknown types show a placeholder text and return, so no type-specific content view is
        // shown.
        if (chat.getType() == -1) {
            //未知消息类型
            chatViewHolder.getMessageTypeTextView().setVisibility(View.VISIBLE);
            chatViewHolder.getMessageTypeTextView().setText("暂未支持的消息类型，请关注新版本");
            return;
        }
        // Emoji codes become image spans. LinkMovementMethod makes clickable spans respond, and
        // the extra long-click listener lets a long press on the text itself reach
        // longClickHandler as a press on the bubble does.
        if (chat.getType() == 0) {
            CharSequence charSequence = EmojiTransformationUtil.expressionHandler(mContext, chat.getContent(), true);

            chatViewHolder.getMessageTypeTextView().setVisibility(View.VISIBLE);
            chatViewHolder.getMessageTypeTextView().setMovementMethod(LinkMovementMethod.getInstance());
            chatViewHolder.getMessageTypeTextView().setText(charSequence, TextView.BufferType.SPANNABLE);
            chatViewHolder.getMessageTypeTextView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    longClickHandler(chatViewHolder, chat);
                    return true;
                }
            });

            return;
        }

        // Every type below uses its own content views, so the text view stays hidden.
        goneView(chatViewHolder.getMessageTypeTextView());

        if (chat.getType() == 4) {
            //语音
            ChatViewHolder.VoiceMessageTypeHolder voiceMessageTypeHolder = chatViewHolder.getVoiceMessageTypeHolder();
            RelativeLayout voiceMessageLayout = voiceMessageTypeHolder.getVoiceMessageLayout();

            voiceMessageLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) voiceMessageLayout.getLayoutParams();
            // The bar starts at dp2px(100). Above 50 it becomes dp2px(200). Otherwise voiceTime /
            // 50 * 100 is added in dp; for example, 25 adds dp2px(50). A duration of 0 or
            // less keeps the minimum.
            l.width = DpiUtil.dp2px(VOICE_BAR_MIN_WIDTH);
            //录音时长大于50，显示为最大长度200dp，否则随之传入参数等比显示
            if (chat.getVoiceTime() > 50) {
                l.width = DpiUtil.dp2px(VOICE_BAR_MAX_WIDTH);
            } else if (chat.getVoiceTime() > 0) {
                int lam = (int) (chat.getVoiceTime() / 50f * 100);
                l.width += DpiUtil.dp2px(lam);

            }
            voiceMessageLayout.setLayoutParams(l);

            voiceMessageTypeHolder.getIvVoicePlay().setVisibility(View.VISIBLE);

            TextView textView = voiceMessageTypeHolder.getTvVoiceSize();
            textView.setText(mContext.getString(R.string.voice_time, chat.getVoiceTime()));
            textView.setVisibility(View.VISIBLE);

            // The unread dot applies only to received voice messages and stays hidden once
            // voicePlay is 1.
            if (chat.getDirect() == 1) {
                View view = voiceMessageTypeHolder.getVoiceUnReadFlag();

                if (chat.getVoicePlay() == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            // If this row's message is the one playing, the shared holder is stopped and re-bound
            // to this row's icon. The animation then follows the recycled view instead of staying
            // on the view it started on.
            int imageResId = R.mipmap.voice_left_3;
            if (voicePlayingPackageId != null && voicePlayingPackageId.equals(chat.getMsgId())) {
                voiceAnimHolder.stop();
                int animResId;
                if (chat.getDirect() == 1) {
                    animResId = R.drawable.anim_voice_play_left;
                } else {
                    animResId = R.drawable.anim_voice_play_right;
                    imageResId = R.mipmap.voice_right_3;
                }
                voiceAnimHolder.init(voiceMessageTypeHolder.getIvVoicePlay(), animResId, imageResId);
                voiceAnimHolder.start();
            } else {
                if (chat.getDirect() == 1) {
                    voiceMessageTypeHolder.getIvVoicePlay().setImageResource(R.mipmap.voice_left_3);
                } else {
                    voiceMessageTypeHolder.getIvVoicePlay().setImageResource(R.mipmap.voice_right_3);
                }
            }

            return;

        } else if (chat.getType() == 1 || chat.getType() == 2) {

            // Removing the bubble background lets the image or video thumbnail fill the content
            // area without a frame.
            ViewCompat.setBackground(chatViewHolder.getMessageContentBackgroud(), null);

            // Images and videos use different placeholders when no local file is available.
            int pic_unload = chat.getType() == 1 ? R.drawable.pic_unload : R.drawable.shape_video_unload;

            ChatViewHolder.FilePicFlTypeHolder filePicFlTypeHolder = chatViewHolder.getFilePicFlTypeHolder();
            filePicFlTypeHolder.getPicMessageLayout().setVisibility(View.VISIBLE);
            ImageView imageViewContent = filePicFlTypeHolder.getImageContentView();

            imageViewContent.setOnClickListener(onClickListener);
            imageViewContent.setOnLongClickListener(onLongClickListener);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageViewContent.getLayoutParams();

            ImageView videoFlag = filePicFlTypeHolder.getVideoFlagView();
            int picMinW = 0;
            int picMinH = 0;
            if (chat.getType() == 1) {
                //图片类型显示规则 调整图片展示大小
                int originW = chat.getWidth();
                int originH = chat.getHeight();
                int picMaxW = imageViewContent.getContext().getResources().getDimensionPixelOffset(R.dimen.chat_pic_max_width);
                picMinW = imageViewContent.getContext().getResources().getDimensionPixelOffset(R.dimen.chat_pic_min_width);

                picMinW = originW >= picMinW ? (originW > picMaxW ? picMaxW : originW) : picMinW;
                lp.height = originW > 0 && originH > 0
                        ? Math.min((int) ((float) picMinW / originW * originH), imageViewContent.getContext().getResources().getDimensionPixelOffset(R.dimen.chat_pic_max_height))
                        : picMinW;
                picMinH = lp.height;
            } else if (chat.getType() == 2) {
                // Video thumbnails use fixed dimensions and always show the play flag.
                picMinW = imageViewContent.getContext().getResources().getDimensionPixelOffset(R.dimen.chat_video_img_width);
                picMinH = imageViewContent.getContext().getResources().getDimensionPixelOffset(R.dimen.chat_video_img_height);
                videoFlag.setVisibility(View.VISIBLE);
            }
            filePicFlTypeHolder.setPicViewsWidthHeight(picMinW, picMinH);
            imageViewContent.setVisibility(View.VISIBLE);
            // Own messages load the local file (the image path, or the video thumbnail) only if it
            // still exists, otherwise the placeholder. Received messages load the remote URL
            // through Glide.
            if (chat.getDirect() == 0) {

                String path = null;
                if (chat.getType() == 1) {
                    path = chat.getFilePath();
                } else if (chat.getType() == 2) {
                    path = chat.getThumbnail();
                }
                File file = TextUtils.isEmpty(path) ? null : new File(path);
                if (file != null && file.exists()) {
                    Glide.with(imageViewContent).load(file).placeholder(R.drawable.pic_unload).into(imageViewContent);
                } else {
                    Glide.with(imageViewContent).clear(imageViewContent);
                    imageViewContent.setImageResource(pic_unload);
                }

                // While sending (status 2), the progress ring shows the message's progress, and
                // the video flag is hidden so the two don't overlap.
                if (chat.getStatus() == 2) {
                    //发送中显示进度
                    filePicFlTypeHolder.getRpbImageLoading().setProgress(chat.getProgress());
                    filePicFlTypeHolder.getRpbImageLoading().setVisibility(View.VISIBLE);
                    if (chat.getType() == 2) {
                        videoFlag.setVisibility(View.GONE);
                    }
                }
            } else {
                Glide.with(imageViewContent).load(chat.getFileRemoteUrl()).placeholder(R.drawable.pic_unload).into(imageViewContent);
            }
        }


    }

    private void onIvAvatarClick(Chat chat) {

    }

    /**
     * A plain cast, so constructing the adapter with any other Context throws ClassCastException
     * on the first bind or click.
     */
    private ChatActivity getChatActivity() {
        return (ChatActivity) mContext;
    }

    private void showMessageByShortToast(String content) {
        getChatActivity().showToast(content);
    }

    /**
     * Resending is delegated entirely to ChatActivity.resendMessage.
     */
    private void onSendFailClickHandler(ChatViewHolder chatViewHolder, Chat chat) {
        getChatActivity().resendMessage(chat);
    }

    /**
     * Dispatches bubble taps by message type. Types 1 and 2 open another screen, and type 4
     * toggles playback. Other types do nothing.
     */
    private void clickHandler(ChatViewHolder holder, Chat chat, View v) {


        // Own images open from the local absolute path if the file exists, otherwise a toast says
        // it was deleted. Received images pass the remote URL under the same "imageUrl" extra.
        if (chat.getType() == 1) {
            if (chat.getDirect() == 0) {
                String filePath = chat.getFilePath();
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    File file = new File(chat.getFilePath());
                    Intent intent = new Intent(getChatActivity(), PicturePreviewActivity.class);
                    intent.putExtra("imageUrl", file.getAbsolutePath());
                    getChatActivity().startActivity(intent);
                } else {
                    getChatActivity().showToast("图片文件已删除");
                }

            } else {
                Intent intent = new Intent(getChatActivity(), PicturePreviewActivity.class);
                intent.putExtra("imageUrl", chat.getFileRemoteUrl());
                getChatActivity().startActivity(intent);
            }

        } else if (chat.getType() == 2) {
            //视频点击事件
            if (chat.getDirect() == 0) {
                // The whole Chat goes to VideoPlayerActivity under "chat". An own video is sent
                // only if its local file still exists.
                String fullPath = chat.getFilePath();
                if (!TextUtils.isEmpty(fullPath) && new File(fullPath).exists()) {
                    //手机存在视频
                    Intent intent = new Intent(getChatActivity(), VideoPlayerActivity.class);
                    intent.putExtra("chat", chat);
                    getChatActivity().startActivity(intent);
                } else {
                    getChatActivity().showToast("视频文件已删除");
                }
            } else {
                //对方发来的视频
                Intent intent = new Intent(getChatActivity(), VideoPlayerActivity.class);
                intent.putExtra("chat", chat);
                getChatActivity().startActivity(intent);
            }

        } else if (chat.getType() == 4) {
            //语音点击事件
            if (chat.getDirect() == 0) {
                String filePath = chat.getFilePath();

                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    getChatActivity().showToast("语音文件已删除");
                    return;
                }
            }

            //正在放音频
            if (voicePlayingPackageId != null && voicePlayingPackageId.equals(chat.getMsgId())) {
                // Tapping the message that is playing stops it. Tapping any other voice message
                // schedules it, and playVoice stops the current one first.
                stopVoice();
            } else {
                startVoiceRunnable(holder, chat);
            }
        }
    }

    /**
     * Plays a voice message and animates its icon. An unread received message is first marked read
     * on a background thread, and ChatActMsgChanged is posted only if the update changed a row.
     * Any exception, or a play call that returns false, resets the playback state.
     */
    private synchronized void playVoice(ChatViewHolder holder, final Chat chat) {
        if (chat.getDirect() == 1 && chat.getVoicePlay() == 0) {
            MyLooper.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    int i = ChatUtil.updateVoiceMessageStatusToRead(chat.get_id());
                    if (i != 0) {
                        EventBus.getDefault().post(new ChatActMsgChanged());
                    }
                }
            });
        }
        // stopVoice clears voicePlayingPackageId, so it must run before the new id is stored.
        stopVoice();
        try {
            ChatViewHolder.VoiceMessageTypeHolder voiceMessageTypeHolder = holder.getVoiceMessageTypeHolder();

            voicePlayingPackageId = chat.getMsgId();
            voiceAnimHolder.stop();
            int imageResId, animResId;
            if (chat.getDirect() == 1) {
                animResId = R.drawable.anim_voice_play_left;
                imageResId = R.mipmap.voice_left_3;
            } else {
                animResId = R.drawable.anim_voice_play_right;
                imageResId = R.mipmap.voice_right_3;
            }
            voiceAnimHolder.init(voiceMessageTypeHolder.getIvVoicePlay(), animResId, imageResId);
            voiceAnimHolder.start();
            // Own messages play from the local file path, and received ones stream from the remote
            // URL. Both report through playCallback.
            boolean started;
            if (chat.getDirect() == 0) {
                started = mPlayerManager.play(chat.getFilePath(), playCallback);
            } else {
                started = mPlayerManager.play(chat.getFileRemoteUrl(), playCallback);
            }
            if (!started) {
                stopVoice();
            }

        } catch (Exception e) {
            e.printStackTrace();
            stopVoice();
            Logger.e(TAG, "语音播放错误：" + e.getMessage());
        }
    }

    /**
     * Clears the playing id, restores the icon and stops the player. It is also called from the
     * completion and stop callbacks, so it can run more than once for one playback.
     */
    public synchronized void stopVoice() {
        voicePlayingPackageId = null;
        voiceAnimHolder.stop();
        if (mPlayerManager != null) {
            mPlayerManager.stop();
        }
    }

    /**
     * Playback starts 100 ms later on the ChatActivity's Handler, not directly inside the click.
     */
    private synchronized void startVoiceRunnable(final ChatViewHolder chatViewHolder, final Chat chat) {
        Runnable playRunnable = new Runnable() {
            @Override
            public void run() {
                playVoice(chatViewHolder, chat);
            }
        };
        getChatActivity().getHandler().postDelayed(playRunnable, 100);
    }

    /**
     * Call when the adapter is discarded. After this, bind no longer starts the send spinner.
     */
    public void release() {
        stopVoice();
        roundRotateAnim = null;
    }

    /**
     * Cancels the shared spinner and stops the player if it is playing. stopVoice then also clears
     * the playing id and the voice animation.
     */
    public void onStop() {
        if (roundRotateAnim != null) {
            roundRotateAnim.cancel();
        }
        if (mPlayerManager.isPlaying()) {
            mPlayerManager.stop();
        }
        stopVoice();
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private void longClickHandler(ChatViewHolder holder, Chat chat) {

    }

    @Deprecated
    private void onPicClickViewFromSystem(ChatViewHolder holder, Chat chat) {

    }

    /**
     * Direction -1 clears the side chosen by the previous bind. Every left, right and extra view
     * is then hidden so bind can show only what the current message needs.
     */
    private void resetHolder(ChatViewHolder chatViewHolder) {
        chatViewHolder.setDirection(-1);

        goneView(chatViewHolder.tvFlagTime);
        goneView(chatViewHolder.tvRightFlagRevocation);

        //LEFT VIEWS
        goneView(chatViewHolder.ivLeftAvatar);
        goneView(chatViewHolder.messageTypeLeftTextTV);
        goneView(chatViewHolder.ivLeftImageContent);
        goneView(chatViewHolder.rpbLeftImageLoading);
        goneView(chatViewHolder.messageTypeLeftFilePicRl);
        goneView(chatViewHolder.ivLeftVoicePlay);
        goneView(chatViewHolder.ivLeftVoicePlay);
        goneView(chatViewHolder.messageTypeLeftVoiceMessageRl);
        goneView(chatViewHolder.ivLeftFileType);
        goneView(chatViewHolder.tvLeftFileName);
        goneView(chatViewHolder.tvLeftFileSize);
        goneView(chatViewHolder.sbLeftFileProgress);
        goneView(chatViewHolder.messageTypeLeftFileOtherLl);
        goneView(chatViewHolder.llLeftContent);
        goneView(chatViewHolder.tvVoiceSize);
        goneView(chatViewHolder.vVoiceUnReadFlag);
        goneView(chatViewHolder.rlLeft);
        //RIGHT VIEWS
        goneView(chatViewHolder.ivRightAvatar);
        goneView(chatViewHolder.messageTypeRightTextTV);
        goneView(chatViewHolder.ivRightImageContent);
        goneView(chatViewHolder.rpbRightImageLoading);
        goneView(chatViewHolder.messageTypeRightFilePicRl);
        goneView(chatViewHolder.ivRightVoicePlay);
        goneView(chatViewHolder.ivRightVoicePlay);
        goneView(chatViewHolder.messageTypeRightVoiceMessageRl);
        goneView(chatViewHolder.ivRightFileType);
        goneView(chatViewHolder.tvRightFileName);
        goneView(chatViewHolder.tvRightFileSize);
        goneView(chatViewHolder.messageTypeRightFileOtherLl);
        goneView(chatViewHolder.sbRightFileProgress);
        goneView(chatViewHolder.llRightContent);
        goneView(chatViewHolder.tvRightVoiceSize);
        goneView(chatViewHolder.rlRight);
        goneView(chatViewHolder.ivRightSendStatus);
        goneView(chatViewHolder.tvRightMsgStatus);

        //EXTRA
        goneView(chatViewHolder.tvLeftUserName);
        goneView(chatViewHolder.tvRightUserName);
        goneView(chatViewHolder.ivLeftVideoFlag);
        goneView(chatViewHolder.ivRightVideoFlag);
        goneView(chatViewHolder.ivLeftImageDownLoadFailed);
    }

    /**
     * setVisibility is skipped when the view is already gone.
     */
    private void goneView(View v) {
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Runs the frame animation on the one ImageView of the playing voice row. init binds a view
     * and its resources, start swaps in the animation drawable, and stop restores the static image
     * and detaches the view.
     */
    private class VoiceAnimHolder {
        int animResId, defResId;
        boolean started;
        ImageView view;
        AnimationDrawable anim;

        synchronized void init(ImageView v, int animResId, int defResId) {
            this.view = v;
            this.animResId = animResId;
            this.defResId = defResId;
            started = false;
        }

        /**
         * animResId must be an animation-list drawable, or the cast to AnimationDrawable fails.
         * Calling stop before start makes it begin at the first frame.
         */
        synchronized void start() {
            if (started) {
                stop();
            }
            if (view != null) {
                view.clearAnimation();
                view.setImageResource(animResId);
                anim = (AnimationDrawable) view.getDrawable();
                anim.stop();
                anim.start();
                started = true;
            }
        }

        /**
         * view is set to null here, so start does nothing until init binds a view again.
         */
        synchronized void stop() {
            if (anim != null) {
                anim.stop();
                anim = null;
            }
            if (view != null) {
                view.clearAnimation();
                view.setImageResource(defResId);
                view = null;
            }
            started = false;
        }
    }
}
