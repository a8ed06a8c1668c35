/*
 * Collects up to three short inputs in three boxes. An EditText receives each input, which is
 * moved into the codes list before the field is cleared, and the three TextViews then show the
 * list with the newest entry in the first box. The delete key removes the newest entry. getPrice
 * joins the entries in typing order and parses them as an int. The codes list is the one state
 * that the text watcher, the key listener, the display and getPrice all share.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalranor.yinyin.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout {

    /**
     * Needed by init, which runs from both constructors.
     */
    public Context context;

    public TextView tvCode1, tvCode2, tvCode3;
    public EditText codeInput;

    /**
     * Entries in typing order, never more than three; each is the whole text the field held when
     * it changed, normally one character.
     */
    public List<String> codes = new ArrayList<>();

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    public final void init() {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflates into this layout itself, so the views found in bindViews are its children.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        bindViews(view);
        addListeners();
    }


    public final void bindViews(View view) {
        tvCode1 = view.findViewById(R.id.tv_code1);
        tvCode2 = view.findViewById(R.id.tv_code2);
        tvCode3 = view.findViewById(R.id.tv_code3);
        codeInput = view.findViewById(R.id.et_invite_code);
        // The first call, with an empty list, blanks the boxes and sets their starting
        // backgrounds.
        updateCodeViews();
    }

    public final void addListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field fires afterTextChanged again with empty text; the length
                // check stops that second call from adding an entry.
                if (s != null && s.length() > 0) {
                    // The field is cleared even when three entries exist, so a fourth input is
                    // dropped.
                    codeInput.setText("");
                    if (codes.size() < 3) {
                        // Pasted text becomes one entry: pasting "25" and then typing "3" gives
                        // ["25", "3"], and getPrice returns 253.
                        codes.add(s.toString());
                        updateCodeViews();
                    }
                }
            }
        });
        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN counts, so one press removes exactly one entry. Returning true
                // consumes the key; with an empty list it passes through.
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && codes.size() > 0) {
                    codes.remove(codes.size() - 1);
                    updateCodeViews();
                    return true;
                }
                return false;
            }

        });
    }


    /**
     * Boxes show the entries newest first: ["4", "7"] puts "7" in box 1, "4" in box 2 and leaves
     * box 3 empty.
     */
    public final void updateCodeViews() {
        String s1 = "";
        String s2 = "";
        String s3 = "";

        if (codes.size() >= 1) {
            s1 = codes.get(codes.size() - 1);
        }

        if (codes.size() >= 2) {
            s2 = codes.get(codes.size() - 2);
        }

        if (codes.size() >= 3) {
            s3 = codes.get(codes.size() - 3);
        }
        tvCode1.setText(s1);
        tvCode2.setText(s2);
        tvCode3.setText(s3);
        updateBackgrounds();
    }

    /**
     * Joins the entries oldest first, so ["4", "7"] gives "47" and returns 47. An empty list
     * returns 0.
     */
    public int getPrice() {
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            sb.append(code);
        }
        if (!TextUtils.isEmpty(sb)) {
            return Integer.parseInt(sb.toString());
        } else {
            return 0;
        }

    }

    /**
     * 更新每个验证码框框的背景色
     */
    public final void updateBackgrounds() {
        // Every box is reset to grey first, so removing an entry also removes its highlight.
        tvCode1.setBackgroundResource(R.drawable.gray_line_white_bg);
        tvCode2.setBackgroundResource(R.drawable.gray_line_white_bg);
        tvCode3.setBackgroundResource(R.drawable.gray_line_white_bg);

        // Box 1 is highlighted for zero or one entry, boxes 1 and 2 for two entries, and all three
        // boxes for three.
        if (codes.size() <= 1) {
            tvCode1.setBackgroundResource(R.drawable.yellow_line_white_bg);
        }
        if (codes.size() == 2) {
            tvCode1.setBackgroundResource(R.drawable.yellow_line_white_bg);
            tvCode2.setBackgroundResource(R.drawable.yellow_line_white_bg);
        }

        if (codes.size() == 3) {
            tvCode1.setBackgroundResource(R.drawable.yellow_line_white_bg);
            tvCode2.setBackgroundResource(R.drawable.yellow_line_white_bg);
            tvCode3.setBackgroundResource(R.drawable.yellow_line_white_bg);
        }
    }
}
