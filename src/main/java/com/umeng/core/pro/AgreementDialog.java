/*
 * Builds a non-cancelable agreement dialog whose body text holds two red, clickable spans, each
 * opening UserAgreementActivity with a document URL and a title. setupAgreementText runs after
 * setContentView because it looks up tv_content, bt_confirm and tv_cancel in that content. The
 * confirm button and the cancel text share the one listener passed in, which can tell them apart
 * by the clicked view. show and dismiss act only while the stored activity is neither finishing
 * nor destroyed.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.UserAgreementActivity;

public final class AgreementDialog extends Dialog {

    /**
     * Host activity, used to load strings and colors, to start the agreement screens and to gate
     * show and dismiss.
     */
    public Activity activity;

    public View.OnClickListener listener;

    public AgreementDialog(Activity context, View.OnClickListener listener) {
        super(context, R.style.CommonDialogTheme);
        IntrinsicsKt.checkParameterNotNull(context, "context");
        IntrinsicsKt.checkParameterNotNull(listener, "listener");
        this.activity = context;
        this.listener = listener;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        setContentView(inflate);
        // The back key and outside taps do nothing, so the dialog closes only through the
        // listener's handling of the confirm or cancel views.
        setCancelable(false);
        setupAgreementText();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Leaves a 40dp margin on each side; e.g. if dpToPx(40f) gives 120 on a 1080px-wide
            // screen, the window is 1080 - 240 = 840px wide.
            attributes.width = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(40f) * 2;
            window.setAttributes(attributes);
        }

    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Needs the resource text to hold '《' with at least 13 characters from it onward, since the
     * spans cover offsets [i, i+6) and [i+7, i+13) and no match leaves i at -1. E.g. with '《' at
     * index 4, the first link covers indexes 4 to 9, the second covers 11 to 16, and index 10
     * between them stays plain.
     */
    public final void setupAgreementText() {
        SpannableString spannableString = new SpannableString(activity.getString(R.string.login_dialog_protocol_content));
        int length = spannableString.length();
        int i = 0;
        // Locate the first '《' that opens the two linked document titles
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            } else if (spannableString.charAt(i) == '《') {
                break;
            } else {
                i++;
            }
        }
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_FB3F4E)), i, i + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_FB3F4E)), i + 7, i + 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            // Overriding without calling super skips the default link color and underline, so the
            // red ForegroundColorSpan color set above stays visible.
            public void updateDrawState(TextPaint textPaint) {
                IntrinsicsKt.checkParameterNotNull(textPaint, "ds");
                textPaint.setUnderlineText(false);
            }

            public void onClick(View view) {
                IntrinsicsKt.checkParameterNotNull(view, "v");
                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                // The URL is read from ConfigStore2 under "urlPact", with a page under
                // ApiClient2.BASE_URL passed as the default.
                intent.putExtra("protocol", ConfigStore2.getString("urlPact", ApiClient2.BASE_URL + "/privacyyy/privacy-useryy.html"));
                intent.putExtra("title", getActivity().getString(R.string.user_center_user_agreement));
                getActivity().startActivity(intent);
            }

        }, i, i + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            public void updateDrawState(TextPaint textPaint) {
                IntrinsicsKt.checkParameterNotNull(textPaint, "ds");
                textPaint.setUnderlineText(false);
            }

            public void onClick(View view) {
                IntrinsicsKt.checkParameterNotNull(view, "v");
                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                // Same flow as the first span, but it reads the "urlPolicy" key and uses the
                // privacy title.
                intent.putExtra("protocol", ConfigStore2.getString("urlPolicy", ApiClient2.BASE_URL + "/privacyyy/privacy-policyyy.html"));
                intent.putExtra("title", getActivity().getString(R.string.user_center_user_conceal));
                getActivity().startActivity(intent);
            }
        }, i + 7, i + 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textView = findViewById(R.id.tv_content);
        IntrinsicsKt.checkNotNullWithMessage(textView, "tv_content");
        textView.setText(spannableString);
        TextView textView2 = findViewById(R.id.tv_content);
        IntrinsicsKt.checkNotNullWithMessage(textView2, "tv_content");
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
        // handlers.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button) findViewById(R.id.bt_confirm)).setOnClickListener(listener);
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(listener);
    }

    /**
     * Dismisses only while the activity is neither finishing nor destroyed and the dialog is
     * showing, so no call reaches a window that is gone or already closed.
     */
    public void dismiss() {
        if (this.activity != null) {
            Activity activity2 = this.activity;
            if (activity2 != null && !activity2.isFinishing()) {
                Activity activity3 = this.activity;
                if (activity3 != null && !activity3.isDestroyed() && isShowing()) {
                    super.dismiss();
                }
            }
        }
    }

    /**
     * Shows only while the activity is alive, and ignores repeated calls while the dialog is
     * already showing.
     */
    public void show() {
        if (this.activity != null) {
            Activity activity2 = this.activity;
            if (activity2 != null && !activity2.isFinishing()) {
                Activity activity3 = this.activity;
                if (activity3 != null && !activity3.isDestroyed() && !isShowing()) {
                    super.show();
                }
            }
        }
    }
}
