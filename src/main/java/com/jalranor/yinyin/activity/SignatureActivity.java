/*
 * Edits a short personal signature and hands it back to the caller. launchForResult passes the
 * current text in, and onCreate prefills an input capped at 20 characters with a live "n/20"
 * counter. The confirm button returns the trimmed text under "data" with RESULT_OK; the back icon
 * leaves without setting a result first.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.NickNameFilter;

/**
 * 编辑个性签名
 */

public class SignatureActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    TextView mTvRight;

    @BindView(R.id.et_signature)
    EditText mEtSignature;
    @BindView(R.id.tv_number)
    TextView mTvSignature;


    /**
     * Uses request code 32 and puts the current text under "signature"; the caller must match 32
     * in onActivityResult and read the edited text from the "data" extra.
     */
    public static void launchForResult(Activity activity, String signature) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra("signature", signature);
        activity.startActivityForResult(intent, 32);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        mTvTitle.setText(R.string.edit_info_introduction_label);
        mTvRight.setText("确定");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        mTvRight.setVisibility(View.VISIBLE);

        // The length filter caps input at 20 chars, which keeps the counter below within
        // "0/20".."20/20"; filter order means NickNameFilter sees text before it is cut to
        // length.
        mEtSignature.setFilters(new InputFilter[]{new NickNameFilter(), new InputFilter.LengthFilter(20)});
        // Attached before the prefill below, so the counter reflects the initial text as well as
        // typing: a 7-character signature shows "7/20" as soon as the screen opens.
        mEtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int len = charSequence.length();
                mTvSignature.setText(len + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        String signature = getIntent().getStringExtra("signature");
        // setText also runs the filters set above, so a stored signature longer than 20 characters
        // is cut to 20 on display.
        mEtSignature.setText(signature);
    }

    @OnClick({R.id.iv_back, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                // Trimming turns an all-space entry into an empty string, which is still returned
                // as a result.
                String signature = mEtSignature.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("data", signature);
                // The result must be set before onBackPressed finishes the screen, otherwise the
                // caller would not receive it.
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }

}
