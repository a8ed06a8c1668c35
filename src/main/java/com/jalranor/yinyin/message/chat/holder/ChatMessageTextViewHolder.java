/*
 * Shows a chat text message, with emoji and clickable links, inside the shared message frame set
 * up by the parent holder. Links whose URL contains "alipay-withdraw" first pass through a
 * payout-account check before opening. The check rests on the static
 * MaleWalletActivity.bindStatus, which is shared by every holder: -1 fetches the wallet, 0 opens
 * the bind dialog, and any other value opens the link directly. A wallet fetch or a successful
 * bind sets the status to 1 or 0, so later taps skip the request.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.activity.MaleWalletActivity;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.widget.BindAlipayDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;

public class ChatMessageTextViewHolder extends ChatMessageDefaultViewHolder {

    /**
     * Holds the parsed message text. Its colours are set by the incoming and outgoing layout
     * methods.
     */
    public TextView textView;
    /**
     * Created lazily on the first call to showBindAlipayDialog, then reused for this holder.
     */
    public BindAlipayDialog alipayDialog;

    public ChatMessageTextViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        // Inflated with no parent and then added to flContent, the content frame owned by the
        // parent holder.
        View contentView = View.inflate(activity, R.layout.chat_message_item_text, null);
        textView = contentView.findViewById(R.id.tv_text);
        flContent.addView(contentView);
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);
        String content = message.getContent();
        // The stored token is appended only when the link's host equals the API base host, so
        // links to any other host open without it.
        if (content.startsWith("http") && content.contains("alipay-withdraw")
                && TextUtils.equals(Uri.parse(content).getHost(), Uri.parse(ApiClient2.BASE_URL).getHost())) {
            content += "?token=" + ConfigStore2.getString("token");
        }
        // Sets the text, with emoji and link spans, on the TextView. The span rewrite below reads
        // that result back.
        MoonUtil.identifyFaceExpression(activity, textView, content, 0);
        if (textView.getText() instanceof Spannable) {
            Spannable s = (Spannable) textView.getText();
            URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
            // The builder copies the same text, so span offsets read from s still line up in it.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
            for (URLSpan span : spans) {
                // Each URLSpan gets a UrlClickSpan over the same range, so taps go through the
                // withdraw check.
                spannableStringBuilder.setSpan(new UrlClickSpan(span.getURL()), s.getSpanStart(span), s.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(spannableStringBuilder);
        }

        // Long press is passed to the adapter listener's onAvatarClick. Returning true consumes
        // the event even when no listener is set.
        textView.setOnLongClickListener(v -> {
            ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
        // Tip messages hide the delivery status set up by the parent bind.
        if (message.getMsgType() == MsgTypeEnum.tip) {
            tvStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void layoutOutgoing() {
        super.layoutOutgoing();
        flContent.setBackgroundResource(R.drawable.shape_chat_send);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
    }

    @Override
    public void layoutIncoming() {
        super.layoutIncoming();
        flContent.setBackgroundResource(R.drawable.shape_chat_receive);
        textView.setTextColor(activity.getResources().getColor(R.color.black_222222));
    }

    /**
     * Routes a link tap by the shared bind status. For example, a withdraw URL with status -1
     * starts checkWithdrawBind, and the same URL with status 1 opens in a viewer.
     */
    public class UrlClickSpan extends ClickableSpan {

        public String url = "";

        public UrlClickSpan(String url)
        {
            this.url = url;
        }
        @Override
        public void onClick(@NonNull View widget) {
            if (url.contains("alipay-withdraw")) {
                int bindStatus = MaleWalletActivity.bindStatus;
                if (bindStatus == -1) {
                    checkWithdrawBind(url);
                    return;
                } else if (bindStatus == 0) {
                    showBindAlipayDialog(url);
                    return;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so the parent class's default link colour and underline are not
            // applied here.
            ds.linkColor = ContextCompat.getColor(activity, R.color.blue_5C7CFF);//设置链接颜色
        }
    }

    /**
     * The loading dialog is shown only when the host activity is a BaseActivity. Both the success
     * and error callbacks dismiss it.
     */
    public final void checkWithdrawBind(String url) {
        BaseActivity baseActivity = null;
        if(activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            baseActivity.showMessageDialog("");
        }
        // Copied into an effectively final local so the callbacks below can capture it.
        BaseActivity finalBaseActivity = baseActivity;
        RequestHandle requestHandle = ApiClient.getInstance()
                .getWallet()
                .subscribe(wallet -> {
                    if (finalBaseActivity != null) {
                        finalBaseActivity.dismissMessageDialog();
                    }
                    Wallet.WithdrawBindBean withdrawBindBean = wallet.getWithdrawBind();
                    openAlipayWithdraw(withdrawBindBean, url);
                }, new ApiCallback("/e3/fhvi/dzoovg") {
                    @Override
                    public void onError(ForestException ex) {
                        if (finalBaseActivity != null) {
                            finalBaseActivity.dismissMessageDialog();
                        }
                    }
                });
        // The request handle is added to the activity's disposables only for a BaseActivity.
        if (baseActivity != null) {
            baseActivity.disposables.add(requestHandle);
        }
    }

    /**
     * A wallet with a non-empty account sets the status to 1 and opens the URL. A null bind, or an
     * empty account, sets it to 0 and asks for binding, so later taps go straight to the dialog.
     */
    public final void openAlipayWithdraw(Wallet.WithdrawBindBean withdrawBindBean, String url) {
        if (withdrawBindBean != null && !TextUtils.isEmpty(withdrawBindBean.getAccount())) {
            MaleWalletActivity.bindStatus = 1;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } else {
            MaleWalletActivity.bindStatus = 0;
            showBindAlipayDialog(url);
        }
    }



    public final void showBindAlipayDialog(String url) {
        if (alipayDialog == null) {
            alipayDialog = new BindAlipayDialog(activity, (alipayAccount, alipayName) -> bindAlipayAccount(url, alipayAccount, alipayName));
        }
        // Returns early if the dialog is already showing, so repeated taps do not call show again.
        if (alipayDialog.isShowing()) {
            return;
        }
        alipayDialog.show();
    }

    /**
     * On success it sets the status to 1, opens the original URL and shows a success toast. On
     * error it only shows a failure toast, so bindStatus keeps its current value.
     */
    public final void bindAlipayAccount(String url, String alipayAccount, String alipayName) {
        RequestHandle requestHandle = ApiClient.getInstance()
                .bindAlipay(alipayAccount, alipayName)
                .subscribe(bindAlipay -> {
                    MaleWalletActivity.bindStatus = 1;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    ToastUtil.show(App.getContext(), "绑定支付宝帐号成功");
                }, new ApiCallback("/e3/fhvi/zorkzb-zxxlfmg") {
                    @Override
                    public void onError(ForestException ex) {
                        ToastUtil.show(App.getContext(), "绑定支付宝帐号失败");
                    }
                });
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).disposables.add(requestHandle);
        }
    }

}
