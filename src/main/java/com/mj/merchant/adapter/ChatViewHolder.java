/*
 * Holds the views of one chat message row, whose layout contains a left side for received messages
 * and a right side for sent ones. Callers set a direction first, where 1 means received and any
 * other set value means sent. Most getters then call checkDirection, which throws while the
 * direction is still -1, and return the left or right variant of the requested view. Views that
 * belong to picture/video, voice and other file messages are reached through three nested holders,
 * each created lazily on first request and reading this holder's bound fields. Several getters
 * also make the returned view visible before returning it.
 */
package com.mj.merchant.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.utils.AppUtil;
import com.mj.merchant.view.RoundProgressBar;

public class ChatViewHolder extends RecyclerView.ViewHolder{

    //标记消息的方向，1为收到的消息
    private int direction = -1;

    /**
     * Left-side fields serve received messages and right-side fields serve sent ones; the
     * direction field picks between them.
     */
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;


    @BindView(R.id.ivLeftAvatar)
    ImageView ivLeftAvatar;


    @BindView(R.id.llLeftContent)
    LinearLayout llLeftContent;

    //左边用户名字
    @BindView(R.id.tvLeftUserName)
    TextView tvLeftUserName;


    @BindView(R.id.messageTypeRightVoiceMessageRl)
    RelativeLayout messageTypeRightVoiceMessageRl;

    @BindView(R.id.rlRight)
    RelativeLayout rlRight;




    @BindView(R.id.ivRightAvatar)
    ImageView ivRightAvatar;


    // 右边用户名字
    @BindView(R.id.tvRightUserName)
    TextView tvRightUserName;



    @BindView(R.id.llRightContent)
    LinearLayout llRightContent;


    ChatViewHolder(View view) {
        super(view);
        // Fills every @BindView field of this holder, including those declared further down, so
        // none of them can be used before this runs.
        ButterKnife.bind(this, view);
    }



    /*********************直接调用不需要区分left、right的view**********************************/

    //标记时间
    @BindView(R.id.tvFlagTime)
    TextView tvFlagTime;

    /**
     * 标记时间样式
     */
    public TextView getTvFlagTime(){

        // Returned as is, without changing its visibility, unlike most other getters here.
        return tvFlagTime;
    }

    //我撤回了一条消息，重新编辑
    @BindView(R.id.tvRightFlagRevocation)
    TextView tvRightFlagRevocation;

    public TextView getTvRightFlagRevocation() {

        // Made visible first, so the caller only needs to set its text.
        visibleView(tvRightFlagRevocation);
        return tvRightFlagRevocation;
    }




    /*********************结合方向判断的显示--view复用需要区分，按照左右不同显示***************************/

    //消息类型--文本消息
    @BindView(R.id.messageTypeLeftTextTV)
    TextView messageTypeLeftTextTV;

    @BindView(R.id.messageTypeRightTextTV)
    TextView messageTypeRightTextTV;

    //消息类型--图片、视频消息
    @BindView(R.id.messageTypeLeftFilePicRl)
    RelativeLayout messageTypeLeftFilePicRl;

    @BindView(R.id.messageTypeRightFilePicRl)
    RelativeLayout messageTypeRightFilePicRl;

    @BindView(R.id.ivLeftImageContent)
     ImageView ivLeftImageContent;

    @BindView(R.id.ivRightImageContent)
     ImageView ivRightImageContent;

    @BindView(R.id.ivLeftVideoFlag)
     ImageView ivLeftVideoFlag;

    @BindView(R.id.ivRightVideoFlag)
     ImageView ivRightVideoFlag;


    //下载失败的消息图片
    @BindView(R.id.ivLeftImageDownLoadFailed)
    ImageView ivLeftImageDownLoadFailed;

    //图片或视频的加载中的进度圈
    @BindView(R.id.rpbLeftImageLoading)
    RoundProgressBar rpbLeftImageLoading;

    @BindView(R.id.rpbRightImageLoading)
    RoundProgressBar rpbRightImageLoading;


    //语音消息的背景布局
    @BindView(R.id.messageTypeLeftVoiceMessageRl)
    RelativeLayout messageTypeLeftVoiceMessageRl;


    //语音未读标记小红点
    @BindView(R.id.vVoiceUnReadFlag)
    View vVoiceUnReadFlag;

     //文件类型的ImageView
    @BindView(R.id.ivLeftFileType)
     ImageView ivLeftFileType;

     @BindView(R.id.ivRightFileType)
     ImageView ivRightFileType;


    @BindView(R.id.tvLeftFileName)
     TextView tvLeftFileName;

    @BindView(R.id.tvRightFileName)
     TextView tvRightFileName;

    @BindView(R.id.tvLeftFileSize)
     TextView tvLeftFileSize;
    @BindView(R.id.tvRightFileSize)
     TextView tvRightFileSize;

    //左右的音频文件大小或者通话时长
    @BindView(R.id.tvVoiceSize)
     TextView tvVoiceSize;

    @BindView(R.id.tvRightVoiceSize)
     TextView tvRightVoiceSize;

     //音频播放小动画
     @BindView(R.id.ivLeftVoicePlay)
      ImageView ivLeftVoicePlay;

      @BindView(R.id.ivRightVoicePlay)
      ImageView ivRightVoicePlay;

     //文件消息布局
     @BindView(R.id.messageTypeLeftFileOtherLl)
     LinearLayout messageTypeLeftFileOtherLl;

     @BindView(R.id.messageTypeRightFileOtherLl)
     LinearLayout messageTypeRightFileOtherLl;

      //文件进度
      @BindView(R.id.sbLeftFileProgress)
      SeekBar sbLeftFileProgress;

      @BindView(R.id.sbRightFileProgress)
      SeekBar sbRightFileProgress;

      //消息的发送状态
      @BindView(R.id.ivRightSendStatus)
      ImageView ivRightSendStatus;

      @BindView(R.id.tvRightMsgStatus)
      TextView tvRightMsgStatus;

    /**
     * 设置消息内容的方向
     */
     public void setDirection(int direction){

        // Must be called before any getter that calls checkDirection, or those getters throw;
        // reused holders keep the last value until it is set again.
        this.direction = direction;
    }

     public boolean isDirectionCome(){

        // Only 1 counts as received; this does not call checkDirection, so while the direction is
        // still -1 it returns false.
        return direction == 1;
    }

    private void checkDirection(){

        // -1 is the initial value, so any checked getter throws until setDirection has been
        // called.
        if(direction == -1) throw new IllegalStateException("未设置消息的方向");
    }

    /**
     * 显示左右的布局
     */
     public void showDirectionViews() {

        // Only makes the chosen side visible; the other side's visibility is left as it is.
        checkDirection();

        if (isDirectionCome()) {

            rlLeft.setVisibility(View.VISIBLE);
            llLeftContent.setVisibility(View.VISIBLE);
        } else {
            rlRight.setVisibility(View.VISIBLE);

            llRightContent.setVisibility(View.VISIBLE);
        }
    }

    //消息内容的背景布局
    public LinearLayout getMessageContentBackgroud(){

        // No checkDirection here, so an unset direction selects the right-side layout.
        return isDirectionCome() ? llLeftContent : llRightContent;
    }

    private void visibleView(View view){

        // Skips setVisibility when the view is already visible.
        if(view.getVisibility() != View.VISIBLE){
            view.setVisibility(View.VISIBLE);
        }
    }

    //获取头像布局
    public ImageView getIvAvatar(){
        // Like the other checked getters, this picks the side, makes that view visible and returns
        // it.
        checkDirection();
        if(direction == 1) {
            visibleView(ivLeftAvatar);
            return ivLeftAvatar;
        }else {
            visibleView(ivRightAvatar);
            return ivRightAvatar;
        }


    }

    TextView getTvUserNameView(){
        checkDirection();
        if(direction == 1){

            visibleView(tvLeftUserName);

            return tvLeftUserName;
        }

        visibleView(tvRightUserName);

        return tvRightUserName;
    }

    TextView getMessageTypeTextView(){
        checkDirection();
        if(direction == 1){

            visibleView(messageTypeLeftTextTV);

            return messageTypeLeftTextTV;
        }

        visibleView(messageTypeRightTextTV);
        return messageTypeRightTextTV;
    }

    /**
     * 文件图片/短视频消息持有器，延迟加载
     */
    static class FilePicFlTypeHolder{

        private ChatViewHolder holder;

        private FilePicFlTypeHolder(ChatViewHolder holder) {
            this.holder = holder;
        }

        /**
         * 设置图片/视频消息气泡和图片的大小
         */
        public void setPicViewsWidthHeight(int picWidth, int picHeight){
            // The height is capped at 300dp converted through AppUtil.dp2px, while the width is
            // used as given; if the cap works out to 900 pixels, a 1200-pixel height becomes 900.
            int maxHeight = AppUtil.dp2px(holder.messageTypeLeftFilePicRl.getContext(), 300);
            if(picHeight > maxHeight){
                picHeight = maxHeight;
            }
            //重设气泡背景大小
            setViewSize(getPicMessageLayout(), picWidth, picHeight);
            //重设图片大小
            setViewSize(getImageContentView(), picWidth, picHeight);
            //重设加载进度的大小
            setViewSize(getRpbImageLoading(), picWidth, picHeight);
        }

        private void setViewSize(View view, int width, int height){

            // Edits the view's existing layout params and sets them back so the view is laid out
            // again; the view must already have layout params, as inflated child views do.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }

        //获取图片/短视频消息的气泡布局 #messageTypeLeftFilePicRl
        public RelativeLayout getPicMessageLayout(){
            holder.checkDirection();
            if(holder.isDirectionCome()){

                return holder.messageTypeLeftFilePicRl;
            }

            return holder.messageTypeRightFilePicRl;
        }

        //获取图片/短视频消息使用的IV #ivLeftImageContent
        public ImageView getImageContentView(){
            holder.checkDirection();
            if(holder.isDirectionCome()){
                return holder.ivLeftImageContent;
            }

            return holder.ivRightImageContent;
        }

        //短视频标志 #ivLeftVideoFlag
        public ImageView getVideoFlagView(){
            holder.checkDirection();
            return holder.isDirectionCome() ? holder.ivLeftVideoFlag : holder.ivRightVideoFlag;
        }

        //获取图片/短视频消息的加载中的进度指示器 #rpbLeftImageLoading
        public RoundProgressBar getRpbImageLoading(){
            holder.checkDirection();
            if(holder.isDirectionCome()){
                return holder.rpbLeftImageLoading;
            }

            return holder.rpbRightImageLoading;
        }

        //获取图片/短视频消息下载失败的视图，自己发出的消息没有
        public ImageView getDownloadFailedView(){
            holder.checkDirection();
            // Sent messages have no download-failed view, so this returns null for them and
            // callers must check for null.
            return holder.isDirectionCome() ? holder.ivLeftImageDownLoadFailed : null;
        }

    }

    // 图片类型的消息
     private FilePicFlTypeHolder filePicFlTypeHolder;

    FilePicFlTypeHolder getFilePicFlTypeHolder(){

        // Created once per ChatViewHolder on first use and reused afterwards; the lock is on
        // ChatViewHolder.class, so it is shared by all instances.
        if(filePicFlTypeHolder == null){
            synchronized (ChatViewHolder.class){
                if(filePicFlTypeHolder == null){
                    filePicFlTypeHolder = new FilePicFlTypeHolder(this);
                }
            }
        }

        return filePicFlTypeHolder;
    }

    /**
     * 语音消息持有器，延迟加载
     */
    static class VoiceMessageTypeHolder{

        private ChatViewHolder holder;

        public VoiceMessageTypeHolder(ChatViewHolder holder) {
            this.holder = holder;
        }

        /**
         * 获取语音消息气泡布局 #messageTypeLeftVoiceMessageRl
         */
        public RelativeLayout getVoiceMessageLayout(){
            holder.checkDirection();
            if(holder.isDirectionCome()){
                return holder.messageTypeLeftVoiceMessageRl;
            }

            return holder.messageTypeRightVoiceMessageRl;
        }

        //获取语音播放动作view
        public ImageView getIvVoicePlay(){
            holder.checkDirection();

            return holder.isDirectionCome() ? holder.ivLeftVoicePlay : holder.ivRightVoicePlay;
        }

        //获取通话时长/语音消息内容大小指示器
        public TextView getTvVoiceSize(){
            holder.checkDirection();

            return holder.isDirectionCome() ? holder.tvVoiceSize : holder.tvRightVoiceSize;
        }

        //获取语音消息的未读标志
        public View getVoiceUnReadFlag(){
            holder.checkDirection();

            if(!holder.isDirectionCome()){ //自己发送的语音消息，没有未读小红点

                // For sent messages this throws instead of returning null as getDownloadFailedView
                // does, so callers must check isDirectionCome first.
                throw new IllegalStateException("自己发出的语音消息，没有未读的标志");
            }

            // There is a single unread-dot view rather than a left/right pair.
            return holder.vVoiceUnReadFlag;
        }
    }

    //音频类型的消息
    private VoiceMessageTypeHolder voiceMessageTypeHolder;

    VoiceMessageTypeHolder getVoiceMessageTypeHolder(){

        // Same lazy, class-locked creation as getFilePicFlTypeHolder.
        if(voiceMessageTypeHolder == null){

            synchronized (ChatViewHolder.class){

                if(voiceMessageTypeHolder == null){

                    voiceMessageTypeHolder = new VoiceMessageTypeHolder(this);
                }
            }
        }

        return voiceMessageTypeHolder;
    }


    /**
     * 其他文件类型的消息持有器，延迟加载
     */
    static class FileOtherTypeHolder{

        private ChatViewHolder holder;

        public FileOtherTypeHolder(ChatViewHolder holder) {
            this.holder = holder;
        }

        /**
         * Bubble layout for file messages other than picture, video or voice, chosen by direction
         * like the getters below.
         */
        public LinearLayout getFileOtherLayout(){
            holder.checkDirection();
            if(holder.isDirectionCome()) {
                return holder.messageTypeLeftFileOtherLl;
            }

            return holder.messageTypeRightFileOtherLl;
        }

        //文件类型显示
        public ImageView getIvFileType(){
            holder.checkDirection();

            return holder.isDirectionCome() ? holder.ivLeftFileType : holder.ivRightFileType;
        }

        public TextView getTvFileName(){
            holder.checkDirection();

            return holder.isDirectionCome() ? holder.tvLeftFileName : holder.tvRightFileName;
        }

        public TextView getTvFileSize(){
            holder.checkDirection();

            return holder.isDirectionCome() ? holder.tvLeftFileSize : holder.tvRightFileSize;
        }

        public SeekBar getFileProgress(){
            holder.checkDirection();

            // Each side has its own progress bar, so the progress shows on whichever side the
            // message is drawn.
            return holder.isDirectionCome() ? holder.sbLeftFileProgress : holder.sbRightFileProgress;
        }
    }


    // 其他类型的消息
    private FileOtherTypeHolder fileOtherTypeHolder;

    FileOtherTypeHolder getFileOtherTypeHolder(){

        // Same lazy, class-locked creation as the other two type holders.
        if(fileOtherTypeHolder == null){

            synchronized (ChatViewHolder.class){

                if(fileOtherTypeHolder == null){

                    fileOtherTypeHolder = new FileOtherTypeHolder(this);
                }
            }
        }

        return fileOtherTypeHolder;
    }

}
