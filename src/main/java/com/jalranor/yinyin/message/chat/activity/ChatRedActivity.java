/*
 * Shows a received reward red packet and lets the user claim it. start opens the screen for a
 * result, passing the packet attachment and the sender name, and onCreate fills the views and
 * keeps the task id. Claiming calls claimPlayReward, and ClaimResultHandler then either closes the
 * screen (already claimed or expired) or opens a confirm dialog whose confirm calls thankPlayTask.
 * Closing after a claim outcome sets a "type" extra: "2" for an expired packet, "1" for every
 * other outcome. A failed claim request instead leaves the screen open with a toast.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.activity.MaleWalletActivity;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.attachment.PlayAttachment;
import com.jalranor.yinyin.widget.MainDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.DialogListener;

import java.lang.ref.WeakReference;

/**
 * 红包
 */
public class ChatRedActivity extends BaseActivity {
    @BindView(2131297706)
    public TextView mTvTitle;
    @BindView(R.id.btn_right)
    public TextView mBtRight;
    @BindView(2131296727)
    public RoundedImageView mIvAvatar;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;
    /**
     * Task id from the attachment. It stays null when no attachment was passed and is sent as-is
     * to both requests.
     */
    public String taskId;

    public static void start(Activity activity, PlayAttachment playAttachment, String name) {
        Intent intent = new Intent(activity, ChatRedActivity.class);
        intent.putExtra("data", playAttachment);
        intent.putExtra("name", name);
        // Launched for a result so the caller receives the "type" extra set when this screen
        // closes after a claim outcome.
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_red);
        ButterKnife.bind(this);
        mTvTitle.setText("隐隐红包");
        mBtRight.setText("明细");
        mBtRight.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));

        PlayAttachment attachment = (PlayAttachment) getIntent().getSerializableExtra("data");
        String name = getIntent().getStringExtra("name");
        mTvName.setText(name + "给你发了奖励红包");
        if (attachment != null) {
            taskId = attachment.getTaskId();
            ImageLoader.with(this).load(attachment.getAvatar()).into(mIvAvatar);
            // Appending an empty string turns the value into text, so a numeric coin count is not
            // taken as a string resource id by setText(int).
            mTvCoin.setText(attachment.getCoin() + "");
        }
    }


    @OnClick({R.id.bt_complete, R.id.btn_right, 2131296767})
    public void onClick(View view) {
        switch (view.getId()) {
            // The view with this id leaves without setting a result.
            case 2131296767:
                onBackPressed();
                break;
            case R.id.bt_complete:
                // The progress dialog is dismissed in the error callback below. On success the
                // handler moves on to the dialog or closes the screen.
                showMessageDialog("");
                receiveRedpacket();
                break;
            case R.id.btn_right:
                MaleWalletActivity.launch(this, 1);
                break;
        }
    }


    public final void receiveRedpacket() {
        // The success consumer holds the activity only weakly. The error callback shows the error
        // text, or a default message when that text is empty.
        RequestHandle requestHandle = ApiClient.getInstance().claimPlayReward(taskId)
                .subscribe(new ClaimResultHandler(this), new ApiCallback("/e3/gzhp-tznv/zdziw") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        ToastUtil.show(ChatRedActivity.this, TextUtils.isEmpty(e.getMessage()) ? "领取失败，请重试" : e.getMessage());
                    }
                });
        // Added to the shared disposables so this request is tracked with the activity's other
        // requests.
        disposables.add(requestHandle);
    }

    /**
     * Success consumer for the claim request. The weak reference lets a finished activity be
     * collected, in which case the response is dropped.
     */
    public static class ClaimResultHandler implements ResultConsumer<FavoriteBean> {
        public WeakReference<ChatRedActivity> activityRef;

        public ClaimResultHandler(ChatRedActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(FavoriteBean favoriteBean) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            ChatRedActivity activity = activityRef.get();
            // repeatAward is checked before isExpire, so a packet flagged both ways is reported as
            // already claimed with type "1".
            if (favoriteBean.repeatAward == 1) {
                Intent data = new Intent();
                ToastUtil.show(activity, "已经领取过了");
                data.putExtra("type", "1");
                activity.setResult(Activity.RESULT_OK, data);
                // The result is set before leaving so the caller receives it when the activity
                // finishes.
                activity.onBackPressed();

            } else if (favoriteBean.isExpire == 1) {
                ToastUtil.show(activity,"已经过期了");
                Intent data = new Intent();
                data.putExtra("type", "2");
                activity.setResult(Activity.RESULT_OK, data);
                activity.onBackPressed();
            } else {
                openRewardDialog(activity);
            }
        }
    }

    /**
     * Static bridges that let code holding only an activity reference reach the instance methods.
     */
    public static void openRewardDialog(ChatRedActivity activity) {
        activity.showRewardDialog();
    }

    public static void confirmClaim(ChatRedActivity activity) {
        activity.claimReward();
    }

    public final void showRewardDialog() {
        MainDialog dialog = new MainDialog(this);
        dialog.showTitle("点玩奖赏");
        dialog.showContent("去表达一下对哥哥的感谢吧～");
        dialog.setCancelable(false);
        dialog.setConfirmText("确认");
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(int type) {
                confirmClaim(ChatRedActivity.this);
            }

            @Override
            public void cancel() {
                // Cancelling still reports type "1" and closes, the same as a completed thank.
                Intent data = new Intent();
                data.putExtra("type", "1");
                ChatRedActivity.this.setResult(Activity.RESULT_OK, data);
                ChatRedActivity.this.onBackPressed();
            }
        });
        dialog.show();
    }


    public final void claimReward() {
        // Success and failure of the thank request end the same way, with type "1" and a close, so
        // a failed request is not shown to the user.
        RequestHandle completeTask = ApiClient.getInstance().thankPlayTask(taskId).subscribe(result -> {
            Intent data = new Intent();
            data.putExtra("type", "1");
            ChatRedActivity.this.setResult(Activity.RESULT_OK, data);
            ChatRedActivity.this.onBackPressed();
        }, new ApiCallback("/e3/gzhp-tznvh/gszmph") {
            @Override
            public void onError(ForestException t) {
                Intent data = new Intent();
                data.putExtra("type", "1");
                ChatRedActivity.this.setResult(Activity.RESULT_OK, data);
                ChatRedActivity.this.onBackPressed();
            }
        });

        disposables.add(completeTask);
    }
}
