/*
 * Builds the first-start terms dialog. The constructor inflates it, makes it uncancelable, turns
 * the two document titles in the body text into red tappable links and sizes the window. Both
 * buttons share the caller's one OnClickListener. show and dismiss each re-check the activity's
 * state, so the dialog neither attaches to nor detaches from a window that is going away.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.UserAgreementActivity;

/**
 * The privacy terms shown on first start. Agree (tv_agree) and disagree (tv_disagree) go to the
 * listener the splash screen passes; the two titles in the text open the documents.
 */
public final class PrivacyDialog extends Dialog {

    public Activity activity;

    public View.OnClickListener listener;

    public PrivacyDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.CommonDialogTheme);
        this.activity = context;
        this.listener = listener;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        setContentView(inflate);
        // Closes only through agree or disagree.
        setCancelable(false);
        setupPrivacyText();
        // One listener serves both buttons, so it must tell agree from disagree by the clicked
        // view's id.
        findViewById(R.id.tv_agree).setOnClickListener(listener);
        findViewById(R.id.tv_disagree).setOnClickListener(listener);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window is the screen width less a 40 dp margin on each side. For example, if 40
            // dp is 120 px, a 1080 px screen gives 1080 - 240 = 840 px.
            attributes.width = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(40f) * 2;
            window.setAttributes(attributes);
        }
    }

    public final void setupPrivacyText() {
        String content = activity.getString(R.string.privacy_dialog_content);
        SpannableString spannableString = new SpannableString(content);
        // The titles are looked up with the 《》 brackets included, so the body string must write
        // them exactly that way. Any mismatch makes indexOf return -1 and leaves that title as
        // plain text.
        String agreementTitle = "《" + activity.getString(R.string.user_center_user_agreement) + "》";
        String policyTitle = "《" + activity.getString(R.string.user_center_user_conceal) + "》";
        linkDocument(spannableString, content.indexOf(agreementTitle), agreementTitle.length(),
                "urlPact", "/privacyyy/privacy-useryy.html", R.string.user_center_user_agreement);
        linkDocument(spannableString, content.indexOf(policyTitle), policyTitle.length(),
                "urlPolicy", "/privacyyy/privacy-policyyy.html", R.string.user_center_user_conceal);
        TextView textView = findViewById(R.id.tv_content);
        textView.setText(spannableString);
        // Without LinkMovementMethod the spans get no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Colours the title at start and opens its document: the stored address under key, or the
     * page under BASE_URL.
     */
    public final void linkDocument(SpannableString text, int start, int length, String key, String path, int titleRes) {
        // -1 means the title is not in the text, and setting a span at a negative start would
        // throw, so the link is skipped.
        if (start < 0) {
            return;
        }
        int end = start + length;
        // INCLUSIVE_INCLUSIVE lets the colour and the link grow if text is inserted at either edge
        // of the title.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_FB3F4E)), start, end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Not calling super keeps the default link colour off, so the red
                // ForegroundColorSpan shows, and the underline is turned off explicitly.
                textPaint.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UserAgreementActivity.class);
                // The default address is built from BASE_URL anew at each tap.
                intent.putExtra("protocol", ConfigStore2.getString(key, ApiClient2.BASE_URL + path));
                intent.putExtra("title", activity.getString(titleRes));
                activity.startActivity(intent);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /** Dismisses only while the activity is alive and the dialog shows. */
    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) {
            super.dismiss();
        }
    }

    /** Shows only on a live activity, once. */
    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
            super.show();
        }
    }
}
