/*
 * Dialog that shows another user's nickname, avatar and WeChat/QQ accounts with copy buttons, and
 * can switch to an input form where the viewer types their own accounts to send. viewState tracks
 * the mode, and the send and report buttons switch between the two modes. The caller builds the
 * dialog, fills it through setAccounts, and gets the result through AccountActionListener. The
 * view fields are filled by ButterKnife.bind on the inflated layout, which must happen before any
 * of them is used.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.RequestOptionsUtils;

public class DisplayAccountDialog extends Dialog {

    @BindView(R.id.nick_name)
    public TextView mNickName;
    @BindView(R.id.tv_wechat)
    public TextView mTvWechat;
    @BindView(R.id.tv_wechat_copy)
    public TextView mTvWechatCopy;
    @BindView(R.id.layout_wechat)
    public FrameLayout mLayoutWechat;
    @BindView(R.id.tv_qq)
    public TextView mTvQq;
    @BindView(R.id.tv_qq_copy)
    public TextView mTvQqCopy;
    @BindView(R.id.layout_qq)
    public FrameLayout mLayoutQq;
    @BindView(R.id.et_wechat)
    public EditText mEtWechat;
    @BindView(R.id.et_qq)
    public EditText mEtQq;
    @BindView(R.id.layout_input)
    public LinearLayout mLayoutInput;
    @BindView(R.id.btn_send)
    public Button mBtnSend;
    @BindView(R.id.avatar)
    public RoundedImageView mAvatar;
    @BindView(R.id.tv_report)
    public TextView mTvReport;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    public View contentView;
    public AccountActionListener actionListener;
    public String wechatAccount;
    public String qqAccount;
    /**
     * Dismissing, and every call to setAccounts, resets this to 0.
     */
    public int viewState;//0 显示账号,1显示输入
    /**
     * The type last given to setAccounts, kept so cancelling the input form can rebuild the same
     * account view.
     */
    public int accountType;
    public ClipboardManager clipBoard;
    public Activity activity;

    public DisplayAccountDialog(@NonNull Activity context, AccountActionListener actionListener, String nickName, String icon) {
        super(context, R.style.CommonDialogTheme);
        activity= context;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_display_account, null);

        }
        // Binding must come before the setText and image load below, since they use the bound
        // fields.
        ButterKnife.bind(this, contentView);
        this.actionListener = actionListener;
        setCanceledOnTouchOutside(false);

        mNickName.setText(nickName);
        ImageLoader.with(App.getInstance())
                .load(icon)
                .apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_mrtx))
                .into(mAvatar);

        setContentView(contentView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is the screen width minus a 43 dp margin on each side.
        lp.width = DimensionUtils.getScreenWidth() - DimensionUtils.dp(43.0F) * 2;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        viewState = 0;
    }

    /**
     * The same buttons mean different things in each viewState, so every action branches on the
     * mode before acting.
     */
    @OnClick({R.id.btn_send, R.id.tv_wechat_copy, R.id.tv_report, R.id.tv_qq_copy,R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // The first press only switches to the input form; a second press validates the
                // form and sends.
                if (viewState == 0) {
                    viewState = 1;
                    showInputMode();
                } else {
                    String qq = mEtQq.getText().toString();
                    String wechat = mEtWechat.getText().toString();
                    if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(wechat)) {
                        ToastUtil.show(App.getInstance(),"请输入社交帐号");
                        return;
                    }
                    String message;
                    // Builds the text sent to the listener, for example "QQ：123，微信：abc" when both
                    // are filled, or just the one that is filled. An empty form shows a toast and
                    // keeps the dialog open.
                    if (!TextUtils.isEmpty(qq) && !TextUtils.isEmpty(wechat)) {
                        message = "QQ：" + qq + "，微信：" + wechat;
                    } else if (!TextUtils.isEmpty(qq)) {
                        message = "QQ：" + qq;
                    } else {
                        message = "微信：" + wechat;
                    }
                    actionListener.onSend(message);
                    dismiss();
                }
                break;
            case R.id.tv_wechat_copy://微信
                copyText(mTvWechat);
                break;
            case R.id.tv_qq_copy://QQ
                copyText(mTvQq);
                break;
            case R.id.btn_close:
                this.dismiss();

                break;
            case R.id.tv_report:
                // In input mode this button acts as a cancel and returns to the account view;
                // otherwise it reports and closes.
                if (viewState == 1) {
                    viewState = 0;
                    showAccounts(accountType);
                } else {
                    actionListener.onReport();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 复制文本
     */
    public final void copyText(TextView textView) {
        // The clipboard service is looked up on first use and then reused. Any failure shows the
        // failure toast, and the dialog is dismissed in both cases.
        try {
            if (clipBoard == null) {
                clipBoard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            }
            String text = textView.getText().toString();
            ClipData clipData = ClipData.newPlainText("联系方式", text);
            clipBoard.setPrimaryClip(clipData);
            ToastUtil.showTip(App.getInstance(), "复制成功");
        } catch (Exception e) {
            ToastUtil.show(App.getInstance(), "复制失败");
        }
        dismiss();
    }

    /**
     * Type 1 fills WeChat, 2 fills QQ, 3 fills both and 4 disables both copy buttons. The hint
     * text is replaced only when a non-empty one is given.
     */
    public void setAccounts(int type, String wechat, String qq, String hintText) {
        accountType = type;
        viewState = 0;
        this.wechatAccount = wechat;
        this.qqAccount = qq;
        if (!TextUtils.isEmpty(hintText)) {
            mTvHint.setText(hintText);
        }
        showAccounts(type);
    }

    /**
     * Both account rows are always made visible; the type decides only which texts are set and
     * which copy buttons are enabled. For type 3, both are enabled as soon as either account is
     * present.
     */
    public final void showAccounts(int type) {
        mLayoutInput.setVisibility(View.GONE);
        mTvReport.setText("匿名举报");
        mBtnSend.setText("发送我的社交账号给TA");
        mLayoutWechat.setVisibility(View.VISIBLE);
        mLayoutQq.setVisibility(View.VISIBLE);

        switch (type) {
            case 1:
                if (TextUtils.isEmpty(wechatAccount)) {
                    mTvWechatCopy.setEnabled(false);
                } else {
                    mTvWechat.setText(wechatAccount);
                    mTvWechatCopy.setEnabled(true);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(qqAccount)) {
                    mTvQqCopy.setEnabled(false);
                } else {
                    mTvQq.setText(qqAccount);
                    mTvQqCopy.setEnabled(true);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(wechatAccount) && TextUtils.isEmpty(qqAccount)) {
                    mTvWechatCopy.setEnabled(false);
                    mTvQqCopy.setEnabled(false);
                } else {
                    mTvWechat.setText(wechatAccount);
                    mTvQq.setText(qqAccount);
                    mTvWechatCopy.setEnabled(true);
                    mTvQqCopy.setEnabled(true);
                }
                break;
            case 4:
                mTvWechatCopy.setEnabled(false);
                mTvQqCopy.setEnabled(false);
                break;
            default:
                break;
        }

    }

    public final void showInputMode() {
        mTvReport.setText("取消");
        mBtnSend.setText("发送给TA");
        mLayoutWechat.setVisibility(View.GONE);
        mLayoutQq.setVisibility(View.GONE);
        mLayoutInput.setVisibility(View.VISIBLE);
    }

    /**
     * viewState is reset first so the next show starts in account mode. No dismiss is attempted
     * while the owning activity is finishing or destroyed, or when the dialog is not showing.
     */
    @Override
    public void dismiss() {
        viewState = 0;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    public interface AccountActionListener {
        void onSend(String accounts);

        void onReport();
    }
}
