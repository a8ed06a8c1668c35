package com.jalranor.yinyin.message.chat.attachment;

/**
 * Interface fields are implicitly public static final. The values 1 to 8 are envelope types
 * matched in CustomAttachParser. Only SnapChat, Sticker, account, play, card and redPacket have
 * their own classes there.
 */
public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;

    /**
     * None of these equals another constant in this interface; keep new values distinct as well.
     */
    int VIEW_TYPE_PLAY = 10003;
    int VIEW_TYPE_PLAY_REWARD = 10004;
    int VIEW_TYPE_PLAY_RED = 10005;


    int TYPE_INCOME = 101;//收益消息
    int TYPE_APPLY = 102;//认证消息
    int TYPE_BROADCAST = 103;//电台消息
    int TYPE_MICROPHONE = 104;//连麦消息
    int TYPE_APPRAISE = 105;//评价消息
    int TYPE_FOREST = 106;//森林消息
    int TYPE_ACCOUNT = 107;//账号消息
    int TYPE_PRAISE = 108;//点赞消息
    int TYPE_COMMENT = 109;//评论消息
    int TYPE_SIGN_UP = 110;//报名消息
    int TYPE_LIKE = 111;//点赞消息
    int TYPE_VIDEO = 112;//视频消息


    int ACTION_TYPE_LOOK_ABLUM = 10101;//想看你的相册
    int ACTION_TYPE_LOOK_PIC = 10102;  //想看你的图片

    int ACTION_TYPE_WITHDRAW_BALANCE = 10104;  //提现至余额
    int ACTION_TYPE_WITHDRAW_COIN = 10105;  //提现至金币
    int ACTION_TYPE_WITHDRAW_REJECTED = 10106;  //提现被拒
    int ACTION_TYPE_LOOK_VIDEO = 10107;  //想看你的视频
    /**
     * Listed out of numeric order: 10103 falls between LOOK_PIC and WITHDRAW_BALANCE.
     */
    int ACTION_TYPE_LOOK_ACCOUNT = 10103;  //想看你的账号

    int ACTION_TYPE_LOOK_APPLIED = 10201;//申请想看自己的相册
    int ACTION_TYPE_LOOK_APPLIED_ALLOW = 10202;//同意想看相册
    int ACTION_TYPE_LOOK_APPLIED_REJECT = 10203;//拒绝想看相册
    int ACTION_TYPE_LOOK_APPLY_ALLOWED = 10204;//申请对象同意
    int ACTION_TYPE_LOOK_APPLY_REJECTED = 10205;//申请对象拒绝

    int ACTION_TYPE_INVITE_APPRAISE = 10501;//发起点评
    int ACTION_TYPE_RECEIVE_APPRAISE = 10502;//收到的点评
    int ACTION_TYPE_RECEIVE_APPRAISE_APPEALED = 10503;//已申诉的点评

    int ACTION_TYPE_BROADCAST_RECEIVE = 10301;//收到电台
    int ACTION_TYPE_BROADCAST_PRAISED = 10302;//被点赞
    int ACTION_TYPE_BROADCAST_ENROLL = 10303;//报名
    int ACTION_TYPE_BROADCAST_REPLIED = 10304;//作答
    int ACTION_TYPE_BROADCAST_COMMENTED = 10306;//评论
    int ACTION_TYPE_DYNAMIC_COMMENTED = 10802;//评论
    int ACTION_TYPE_DYNAMIC_PRAISE = 10801;//点赞
    int ACTION_TYPE_DYNAMIC_REPLIED = 10803;//回复
    int ACTION_TYPE_DYNAMIC_RECEIVE = 10307;//收到动态
    int ACTION_TYPE_LIKE = 10901;//点赞

    int ACTION_TYPE_MICROPHONE_OPEN = 10401;//连麦呼入
    int ACTION_TYPE_MICROPHONE_BROKEN = 10402;//连麦中断
    int ACTION_TYPE_MICROPHONE_AUTO = 10403;//连麦自动挂断

    int ACTION_TYPE_VIDEO_LIKE = 11201;//点赞
    int ACTION_TYPE_VIDEO_RECEIVE = 11202;//收到

    int ACTION_TYPE_SYSTEM_INVITATION_CODE = 10602;//邀请码消息
    int ACTION_TYPE_SYSTEM_MESSAGE_MEMBER_EXPIRE = 10603;//会员到期
    int ACTION_TYPE_SYSTEM_VERIFICATION2 = 10605;//验证消息
    int ACTION_TYPE_SYSTEM_REPORT = 10606;//举报消息
    int ACTION_TYPE_SYSTEM_HEAD = 10610;//头像消息
    int ACTION_TYPE_SYSTEM_PLAY_RECEIVE = 11001;//收到配音
    int ACTION_TYPE_SYSTEM_PLAY_PUBLISH_REJECTION = 11002;//发布配音时被拒
    int ACTION_TYPE_SYSTEM_PLAY_SUBMIT_REJECTION = 11003;//提交配音时被拒
    int ACTION_TYPE_SYSTEM_PLAY_COMPLETE = 11007;//配音完成

    /**
     * The envelope types continue here after RTS (4).
     */
    int account = 5;
    int play = 6;
    int card = 7;
    int redPacket = 8;
}
