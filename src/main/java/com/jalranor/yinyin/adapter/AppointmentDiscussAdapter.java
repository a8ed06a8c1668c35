/*
 * Shows each comment as one TextView built from spans, and turns taps on it into profile views, a
 * reply/delete menu and network calls. convert lays out the author nickname, an optional
 * reply-target nickname and the content, and gives each range its own click span. A tap on the
 * content goes through checkPermissionAndShowMenu, which may stop at a pay or verify prompt, and
 * then to showCommentEditDialog. That dialog's buttons lead to showReplyInput or deleteComment.
 * Both requests use appointmentId and commentMode, hand their RequestHandle to requestManager, and
 * call confirmListener when the server returns ret 0.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.DynamicDetailActivity;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.bean.CommentListBean;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.InputTextMsgDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.VerifyDialogHelper;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.MessageTextUtil;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.TaskCallback;

import java.util.ArrayList;
import java.util.List;

public class AppointmentDiscussAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

    /**
     * Host Activity, used for resources, colors, dialogs and profile launches, and checked against
     * DynamicDetailActivity before the pay prompt is shown.
     */
    public Activity activity;

    /**
     * Passed as the first argument of both sendPlazaComment and deletePlazaComment.
     */
    public int appointmentId;
    /**
     * Every RequestHandle created in this adapter is passed to its onRequest.
     */
    public TaskCallback requestManager;

    /**
     * 评论模式：1、2 决定操作对话框显示哪些按钮，3 时请求参数传 1
     */
    public int commentMode;

    /**
     * The viewer whose gender, VIP flag, verify status and uid gate the comment menu and profile
     * viewing; setCurrentUser replaces it.
     */
    public UserInfo currentUser;

    /**
     * One red span shared by all rows; each bind attaches it once to a new builder, so it never
     * holds two ranges in the same text.
     */
    public ForegroundColorSpan redSpan;

    /**
     * Optional; called after a reply or delete returns ret 0, and skipped when null.
     */
    public ConfirmListener confirmListener;

    public interface ConfirmListener {
        void confirm();
    }

    /**
     * Created on the first tap by an unverified viewer and reused for later taps.
     */
    public VerifyDialogHelper verifyTipDialog;

    public AppointmentDiscussAdapter(Activity context, int layoutResId, List<CommentListBean> data
            , int appointmentId, TaskCallback requestManager, int commentMode, UserInfo currentUser, int commentType) {
        super(layoutResId, data);
        new ArrayList<>();
        activity = context;
        this.appointmentId = appointmentId;
        this.requestManager = requestManager;
        this.commentMode = commentMode;
        this.currentUser = currentUser;
        redSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_FB3F4E));
    }

    @Override
    public void convert(BaseViewHolder helper, final CommentListBean bean) {

        TextView discussTextView = helper.getView(R.id.item_appointment_discuss_text);
        // A transparent highlight stops a pressed span from painting a colored block behind the
        // text.
        discussTextView.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));

        // Goes through openUserProfile, which picks the reply target or, for top-level comments,
        // the author.
        ClickableSpan replyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUserProfile(bean);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super drops the default link color and underline, so the red
                // ForegroundColorSpan or the view's normal text color shows instead.
                ds.setUnderlineText(false);
            }
        };

        // Attached to the author's nickname and routed through openProfileIfAllowed.
        ClickableSpan authorOpenClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openProfileIfAllowed(bean);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Attached to the content range and opens the gated reply/delete menu for this comment.
        ClickableSpan commentClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                checkPermissionAndShowMenu(bean, helper);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder content = new SpannableStringBuilder();
        //主评论
        if (TextUtils.isEmpty(bean.getBUserInfo().getNickname())) {

            String nickname = StringHelper.nullToEmpty(bean.getUserInfo().getNickname()) + ": ";

            content.append(nickname).append(bean.getContent());

            // Example: nickname "Ann" becomes "Ann: " (5 chars), so the red and author spans cover
            // 0 to 5 and the content span covers 5 to the end. The ": " is part of the red,
            // tappable range.
            content.setSpan(redSpan, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(authorOpenClick, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(commentClick, nickname.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {//回复评论

            String fromNickname = StringHelper.nullToEmpty(bean.getUserInfo().getNickname());
            content.append(fromNickname);

            String reply = " " + activity.getResources().getString(R.string.answer) + " ";
            content.append(reply);

            String targetNickname = StringHelper.nullToEmpty(bean.getBUserInfo().getNickname()) + ": ";
            content.append(targetNickname).append(bean.getContent());

            // Example: "Ann" (3) plus a 4-char reply word " re " gives nickStart 7. Target "Bo: "
            // (4) gives nickEnd 11, and the content span starts at 11.
            int nickStart = fromNickname.length() + reply.length();
            int nickEnd = nickStart + targetNickname.length();

            // A new span is needed because redSpan goes on the target name below. Calling setSpan
            // with an object already in this text would move its range rather than add a second
            // one.
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_FB3F4E)), 0, fromNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(redSpan, nickStart, nickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            content.setSpan(authorOpenClick, 0, fromNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(replyClick, nickStart, nickEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The reply word between the two names has no click span; only the names and the
            // content react to taps.
            content.setSpan(commentClick, nickEnd, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        discussTextView.setText(content);
        // LinkMovementMethod is what delivers touches to the ClickableSpans; without it the spans
        // never receive clicks.
        discussTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //校验权限决定是否显示回复/删除对话框
    public final void checkPermissionAndShowMenu(CommentListBean bean, BaseViewHolder helper) {
        // The checks run in order. A gender-0 viewer without VIP gets the pay prompt, and a
        // gender-1 unverified viewer gets the verify tip. Only viewers who pass both reach the
        // menu.
        if (currentUser.getGender() == 0 && currentUser.getIsVip() == 0) {
            // The pay prompt exists only on DynamicDetailActivity; in any other host the tap does
            // nothing.
            if (activity instanceof DynamicDetailActivity) {
                DynamicDetailActivity detailActivity = (DynamicDetailActivity) activity;
                detailActivity.showCommentPayDialog();
            }
            return;
        }
        if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() == 0) {
            if(verifyTipDialog == null){
                verifyTipDialog = new VerifyDialogHelper();
            }
            verifyTipDialog.show(activity, "认证提示",activity.getResources().getString(R.string.verify_before_comment),9);
            return;
        }
        showCommentEditDialog(bean, helper);
    }

    //显示回复/删除对话框
    public final void showCommentEditDialog(final CommentListBean bean, BaseViewHolder helper) {
        // A new bottom dialog is built on every tap. Which buttons it shows depends on commentMode
        // and on whether the comment author is the stored uid.
        View dialogView = View.inflate(activity, R.layout.dialog_comment_edit, null);
        Dialog dialog = new Dialog(activity, R.style.CommonDialogTheme);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // Sets the window to full width and content height, anchored at the bottom, with the menu
        // animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
        dialog.show();

        TextView deleteTv = dialogView.findViewById(R.id.dialog_comment_edit_delete);
        View deleteDivider = dialogView.findViewById(R.id.dialog_comment_edit_delete_view);
        TextView replyTv = dialogView.findViewById(R.id.dialog_comment_edit_reply);
        View replyDivider = dialogView.findViewById(R.id.dialog_comment_edit_reply_view);

        // For any commentMode other than 1 or 2, such as 3, no visibility is set here, so the
        // layout's own defaults apply.
        if(commentMode == 1){//模式1：自己的评论只能删除，别人的评论可删除或回复
            // The stored "uid" (default 0) is narrowed to int before it is compared with the
            // author uid.
            if(bean.getUserInfo().getUid() == (int) ConfigStore2.getLong("uid", 0L)){
                deleteTv.setVisibility(View.VISIBLE);
                deleteDivider.setVisibility(View.VISIBLE);
                replyTv.setVisibility(View.GONE);
                replyDivider.setVisibility(View.GONE);
            }else{
                deleteTv.setVisibility(View.VISIBLE);
                deleteDivider.setVisibility(View.VISIBLE);
                replyTv.setVisibility(View.VISIBLE);
                replyDivider.setVisibility(View.VISIBLE);
            }
        }else if(commentMode == 2){//模式2：自己的评论只能删除，别人的评论只能回复
            if(bean.getUserInfo().getUid() != (int) ConfigStore2.getLong("uid", 0L)){
                deleteTv.setVisibility(View.GONE);
                deleteDivider.setVisibility(View.GONE);
                replyTv.setVisibility(View.VISIBLE);
                replyDivider.setVisibility(View.VISIBLE);
            }else{
                deleteTv.setVisibility(View.VISIBLE);
                deleteDivider.setVisibility(View.VISIBLE);
                replyTv.setVisibility(View.GONE);
                replyDivider.setVisibility(View.GONE);
            }
        }

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request starts first, and the dialog closes without waiting for the
                // result.
                deleteComment(bean);
                dialog.dismiss();
            }
        });

        replyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyInput(bean);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.dialog_comment_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //回复别人的评论
    public final void showReplyInput(CommentListBean bean) {
        // The reply is addressed to this comment's author. The text arrives through the dialog's
        // send callback.
        final InputTextMsgDialog inputDialog = new InputTextMsgDialog(activity, R.style.dialog_center);
        inputDialog.show();
        inputDialog.setSendListener(new InputTextMsgDialog.OnSendListener() {
            @Override
            public void onSend(String content) {
                // When the anti-spam check returns true, the send is dropped and the input dialog
                // stays open with its text.
                if (MessageTextUtil.checkAntiSpam(activity, content, "发布失败，评论含有违规信息！"))
                    return;

                RequestHandle requestHandle = ApiClient
                        .getInstance()
                        .sendPlazaComment(appointmentId, content, bean.getUserInfo().getUid(), commentMode == 3 ? 1 : 0)
                        .subscribe(new ResultConsumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject commentCreateBean) throws Exception {
                                // ret 0 counts as success and notifies the listener. Any other ret
                                // shows the server's message as a toast.
                                if (commentCreateBean.getRet() == 0) {
                                    if(confirmListener != null){
                                        confirmListener.confirm();
                                    }
                                } else {
                                    ToastUtil.show(App.getInstance(), commentCreateBean.getMsg());
                                }
                            }
                        }, new ApiCallback("/e3/kozaz/xlnnvmg") {
                            @Override
                            public void onError(ForestException responseThrowable) {
                                // super.onError runs first so the base callback's handling still
                                // happens before the toast.
                                super.onError(responseThrowable);
                                ToastUtil.show(App.getInstance(), responseThrowable.getMessage());
                            }
                        });
                requestManager.onRequest(requestHandle);
                // Closes as soon as the request is started, before its result arrives.
                inputDialog.dismiss();//发布评论后关闭输入框
            }
        });
    }

    /**
     * Returns quietly when activity is null. Otherwise it forwards avatar, nickname and uid to
     * PersonalDetailsActivity.start with the fixed value 7.
     */
    public final void openPersonalDetails(int uid, String avatar, String nickname) {
        Activity activity = this.activity;
        if (activity == null)
            return;

        PersonalDetailsActivity.start(activity,
                avatar,
                nickname,
                uid,
                7);
    }

    //点击被回复的名字，查看个人信息（跳转个人详情Activity）
    public final void openUserProfile(CommentListBean bean) {
        // Uses the author for top-level comments and the reply target otherwise. If the uid
        // matches the viewer, the author case shows a self tip and the target case returns
        // silently. If the gender matches, a tip is chosen by the viewer's gender, with 1 giving
        // the ms text. Only a different gender opens the profile.
        if (TextUtils.isEmpty(bean.getBUserInfo().getNickname())) {
            if (bean.getUserInfo().getUid() == currentUser.getUid()) {
                ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_self_info));
            } else if (bean.getUserInfo().getGender() == currentUser.getGender()) {
                if (currentUser.getGender() == 1) {
                    ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
                } else {
                    ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_men_info));
                }
            } else {
                CommentListBean.UserInfoBean userInfo = bean.getUserInfo();
                openPersonalDetails(userInfo.getUid(), userInfo.getAvatar(), userInfo.getNickname());
            }

        } else {
            if (bean.getBUserInfo().getUid() == currentUser.getUid()) {
                //被回复者是自己不查看自己信息
                return;
            }

            if (bean.getBUserInfo().getGender() == currentUser.getGender()) {
                if (currentUser.getGender() == 1) {
                    ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
                } else {
                    ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_men_info));
                }
            } else {
                CommentListBean.BUserInfoBean bUserInfo = bean.getBUserInfo();
                openPersonalDetails(bUserInfo.getUid(), bUserInfo.getAvatar(), bUserInfo.getNickname());
            }
        }
    }

    //点击用户昵称查看用户信息（跳转个人详情Activity）
    public final void openProfileIfAllowed(CommentListBean bean) {
        // Gender is tested before uid, so the self tip shows only when the genders match. A
        // differing gender opens the author's profile directly.
        if (bean.getUserInfo().getGender() == currentUser.getGender()) {
            if (bean.getUserInfo().getUid() == currentUser.getUid()) {
                ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_self_info));
            } else if (currentUser.getGender() == 1) {
                ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
            } else {
                ToastUtil.showTip(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_men_info));
            }
        } else {
            CommentListBean.UserInfoBean userInfo = bean.getUserInfo();
            openPersonalDetails(userInfo.getUid(), userInfo.getAvatar(), userInfo.getNickname());
        }
    }

    /**
     * Deletes by commentId with the same mode flag as replies. On ret 0 the listener runs before
     * the success toast.
     */
    public final void deleteComment(final CommentListBean bean) {
        RequestHandle requestHandle = ApiClient
                .getInstance()
                .deletePlazaComment(appointmentId, bean.getCommentId(), commentMode == 3 ? 1 : 0)
                .subscribe(new ResultConsumer<ResultObject>() {
                    @Override
                    public void accept(ResultObject feedbackBean) throws Exception {
                        if (feedbackBean.getRet() == 0) {
                            if(confirmListener != null){
                                confirmListener.confirm();
                            }
                            ToastUtil.show(App.getInstance(), activity.getResources().getString(R.string.delete_success));
                        } else  {
                            //服务器返回Code处理
                            ToastUtil.show(App.getInstance(), feedbackBean.getMsg());
                        }
                    }
                }, new ApiCallback("/e3/kozaz/xlnnvmg-wvo") {
                    @Override
                    public void onError(ForestException responseThrowable) {
                        super.onError(responseThrowable);
                        ToastUtil.show(App.getInstance(), responseThrowable.getMessage());
                    }
                });
        requestManager.onRequest(requestHandle);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AppointmentDiscussAdapter setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Later taps read the new user; bound rows need no refresh because convert never reads
     * currentUser.
     */
    public void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
    }
}
