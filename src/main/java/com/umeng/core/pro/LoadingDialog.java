/*
 * A centred progress dialog with a white spinner and an optional white caption, and no dimming
 * behind it. The constructor calls init, which inflates the layout once, wires the spinner and
 * caption views, and sizes the window in density-scaled units. showMessage updates the caption and
 * then shows the dialog, while setMessage and setProgress only change the caption. showMessage and
 * dismiss skip their work when no context is set, when the dialog is already in the target state,
 * or when the owning Activity is finishing.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.materialprogressview.MaterialProgressView;

public class LoadingDialog extends Dialog {

    public View contentView;

    public MaterialProgressView progressView;
    public TextView messageView;
    public Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_loading_theme);

        // Size is in density-independent units; init multiplies it by DimensionUtils.getDensity(),
        // so at a density of 3.0 the window becomes 360 by 360 pixels.
        int size = 120;
        init(context, size, size, false);
    }

    public final void init(Context context, int width, int height, boolean cancelable) {

        // The layout is inflated only on the first call, so a second init reuses the same views
        // rather than replacing them.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_view, null);
        }

        this.context = context;
        messageView = contentView.findViewById(R.id.loadingHintText);
        progressView = contentView.findViewById(R.id.progress_view);
        progressView.setColorSchemeColors(new int[]{ContextCompat.getColor(this.context, R.color.white)});

        setContentView(contentView);

        Window window = this.getWindow();

        // Without a window, the size, gravity, dimming and outside-touch settings are all skipped,
        // although the content view has already been set.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams wlp = window.getAttributes();
        float density = DimensionUtils.getDensity();
        // A zero or negative width or height leaves that dimension of the window as it was.
        if (width > 0) {
            wlp.width = (int) (width * density);
        }

        if (height > 0) {
            wlp.height = (int) (height * density);
        }

        wlp.gravity = Gravity.CENTER;
        window.setDimAmount(0);//关掉背景遮罩层
        window.setAttributes(wlp);

        // The default constructor passes false, so a touch outside the dialog does not close it.
        this.setCanceledOnTouchOutside(cancelable);
    }

    public void showMessage(String message) {

        // A null or empty message hides the caption instead of showing blank text, and the dialog
        // is still shown.
        if (messageView != null && !(TextUtils.isEmpty(message))) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);

            messageView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        } else if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }

        // Showing is skipped when the dialog is already visible, when no context is set, or when
        // the host Activity is finishing.
        if (this.context == null || this.isShowing()) {
            return;
        } else if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
            return;
        }

        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }

        super.show();
    }

    /**
     * Sets the text under the spinner without showing the dialog.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows an upload's progress (0..100) as the text under the spinner, e.g. "45%".
     */
    public void setProgress(int progress) {
        // This goes through setMessage, so it never shows the dialog on its own, and a formatted
        // string that comes out empty would hide the caption.
        setMessage(App.getInstance().getString(R.string.upload_progress, progress));
    }

    @Override
    public void dismiss() {
        // This mirrors the guard in showMessage: nothing happens if no context is set, if the
        // dialog is not showing, or if the host Activity is finishing.
        if (this.context == null || !this.isShowing()) {
            return;
        } else if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
            return;
        }

        if (progressView != null) {
            // The spinner is hidden here and made visible again by the next showMessage.
            progressView.setVisibility(View.INVISIBLE);
        }

        super.dismiss();
    }
}
