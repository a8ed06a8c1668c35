/*
 * Shows a bottom-anchored dialog with a text field and the soft keyboard for sending a short
 * message. The constructor builds the views and handlers in initView and then sizes the window in
 * configWindow. show focuses the field and asks for the keyboard; dismiss hides the keyboard and
 * resets keyboardHeight. The confirm button checks the trimmed text against maxLength and for
 * emptiness, then clears the field, closes the dialog and passes the text to the OnSendListener.
 * The close icon, outside area, panel background, back key, editor actions and a collapsing
 * keyboard each also close it.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.ToastUtil;

public class InputTextMsgDialog extends AppCompatDialog {

    public InputMethodManager inputMethodManager;

    public EditText inputEditText;
    public TextView confirmButton;
    public RelativeLayout outsideView;
    public Context context;
    /**
     * Last measured gap in pixels between the screen height and the bottom of the visible frame,
     * nonzero while the keyboard covers part of the screen.
     */
    public int keyboardHeight = 0;
    public OnSendListener listener;
    /**
     * Compared against the trimmed length on confirm but the untrimmed length on editor actions,
     * so 195 letters plus 10 trailing spaces pass confirm yet are rejected by the Done action.
     */
    public int maxLength = 200;

    public InputTextMsgDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        // getWindow is available right after construction, so the animation style is set before
        // any view work.
        this.getWindow().setWindowAnimations(R.style.main_menu_anim_style);
        initView();
        configWindow();
    }

    public final void initView() {
        setContentView(R.layout.dialog_input_text_msg);
        inputEditText = (EditText) findViewById(R.id.et_input_message);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmButton = (TextView) findViewById(R.id.confrim_btn);
        // Created here and used by show, dismiss and both button handlers.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                inputEditText.setText("");
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "  hi " is checked and sent as "hi", and input of only spaces
                // counts as empty.
                String content = inputEditText.getText().toString().trim();
                // Too-long text is kept in the field so it can be edited, because of the early
                // return.
                if (content.length() > maxLength) {
                    ToastUtil.show(context, "\u8d85\u8fc7\u6700\u5927\u5b57\u6570\u9650\u5236");
                    return;
                } else if (!TextUtils.isEmpty(content)) {
                    // The content is captured before the field is cleared and the dialog closed,
                    // so the listener still receives the text.
                    inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
                    inputEditText.setText("");
                    dismiss();
                    listener.onSend(content);
                } else
                    ToastUtil.show(context, "\u8bf7\u8f93\u5165\u6587\u5b57");

                // Runs after both the send and the empty-text branches, leaving the field empty
                // either way.
                inputEditText.setText(null);
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Send only closes the dialog and returns false; Done and the enter case close it
                // for non-empty text within the limit, deliver nothing to the listener, and return
                // true to consume the action.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        if (inputEditText.getText().length() > maxLength) {
                            ToastUtil.show(context, "\u8d85\u8fc7\u6700\u5927\u5b57\u6570\u9650\u5236");
                            return true;
                        }
                        if (inputEditText.getText().length() > 0) {
                            dismiss();

                        } else
                            ToastUtil.show(context, "\u8bf7\u8f93\u5165\u6587\u5b57");

                        return true;
                }
                return false;
            }
        });
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });
        outsideView = (RelativeLayout) findViewById(R.id.rl_outside_view);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.rl_inputdlg_view != v.getId()) {  //如果点击了 rl_inputdlg_view 以外的区域则退出
                    dismiss();
                }
            }
        });

        // Detects the keyboard closing: with a screen height of 2000 and a visible bottom of 1200
        // the gap is 800; when a later layout gives a bottom of 2000 the gap is 0 while the stored
        // 800 is above 0, so the dialog closes.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);
                if (heightDifference <= 0 && keyboardHeight > 0)
                    dismiss();
                // Stored on every layout pass so the next pass can compare against it.
                keyboardHeight = heightDifference;
            }
        });
        // Taps on the panel that no child consumes close the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Only the first back event, with no repeats, closes the dialog; returning false
                // leaves the event to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Anchors the window to the bottom at full width and content height, and asks for the keyboard
     * to be visible when the window gains focus.
     */
    public final void configWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the field still has a window token, before super.dismiss
        // detaches it.
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        super.dismiss();
        // Resetting keeps the layout listener from reading a stale height on the next show, where
        // a first pass with a gap of 0 would otherwise close the dialog at once.
        keyboardHeight = 0;
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show, once the views are attached, so showSoftInput has a
        // focused field to target.
        inputEditText.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(inputEditText, 0);
        }

    }

    /**
     * Must be set before the user confirms non-empty text, because the confirm handler calls the
     * listener without a check.
     */
    public void setSendListener(OnSendListener onSendListener) {
        this.listener = onSendListener;
    }

    /**
     * Receives trimmed, non-empty text no longer than maxLength, after the dialog has been
     * dismissed.
     */
    public interface OnSendListener {
        void onSend(String text);
    }
}
