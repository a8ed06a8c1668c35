/*
 * Lets the user pick tags from string-array resources and returns them as a JSON string array. The
 * caller passes gender, a type, and the previous selection as a JSON array. Type 16 shows one
 * trait list; any other type shows a daily list plus a tag list, chosen by whether gender is 0.
 * onCreate keeps only the previous entries that still appear among the shown options and gives the
 * one shared selectedLabels list to both LabelViews. The confirm button returns that list under
 * "data".
 */
package com.jalranor.yinyin.activity;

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

import com.alibaba.fastjson.JSON;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.LabelView;
import com.umeng.core.pro.LabelSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签选择页面
 */
public class LabelActivity extends BaseActivity implements LabelSelectListener {
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    @BindView(R.id.tv_selectedNum)
    public TextView mTvSelectedNum;
    @BindView(R.id.tv_daily)
    public TextView mTvDaily;
    @BindView(R.id.lv_daily)
    public LabelView mLvDaily;
    @BindView(R.id.v_line)
    public View mVLine;
    @BindView(R.id.lv_shape)
    public LabelView mLvShape;

    /**
     * Options for mLvShape; dailyOptions stays null when type is 16, and that null is what skips
     * the daily list further down.
     */
    public String[] labelOptions;
    public String[] dailyOptions;
    public int gender;
    /**
     * The single list passed to both LabelViews, so the count and the returned result cover both
     * lists together.
     */
    public List<String> selectedLabels;
    public int type;

    /**
     * @param activity    上下文
     * @param requestCode 请求码
     */
    public static void start(Activity activity, int gender, int type, String select, int requestCode) {
        Intent intent = new Intent(activity, LabelActivity.class);
        intent.putExtra("gender", gender);
        intent.putExtra("type", type);
        intent.putExtra("select", select);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        selectedLabels = new ArrayList<String>();
        mTvRight.setText("确定");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        this.gender = getIntent().getIntExtra("gender", 0);
        // A missing type extra defaults to 16, the single-list mode.
        this.type = getIntent().getIntExtra("type", 16);

        String select = getIntent().getStringExtra("select");
        List<String> selectTemp = new ArrayList<>();
        if (!TextUtils.isEmpty(select)) {
            selectTemp.addAll(JSON.parseArray(select, String.class));
        }
        mLvShape.setOnSelectListener(this);
        mLvDaily.setOnSelectListener(this);
        if (type == 16) {
            mTxtTitle.setText("喜欢的女生特质");
            mTvDaily.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            mLvDaily.setVisibility(View.GONE);
            labelOptions = getResources().getStringArray(R.array.edit_info_character);
        } else {
            mTxtTitle.setText("个性标签");
            if (gender == 0) {
                dailyOptions = getResources().getStringArray(R.array.edit_info_male_daily);
                labelOptions = getResources().getStringArray(R.array.edit_info_male_lable);
            } else {
                dailyOptions = getResources().getStringArray(R.array.edit_info_female_daily);
                labelOptions = getResources().getStringArray(R.array.edit_info_female_lable);
            }
            // Daily entries are restored first, so they come before the other tags in
            // selectedLabels and in the returned JSON.
            restoreSelection(selectTemp, dailyOptions);
        }
        restoreSelection(selectTemp, labelOptions);
        if (dailyOptions != null)
            mLvDaily.setDataWithSelected(dailyOptions, selectedLabels);
        mLvShape.setDataWithSelected(labelOptions, selectedLabels);
        // Shows the restored count against 6; for example, two restored tags show "2/6".
        mTvSelectedNum.setText(selectedLabels.size() + "/6");
    }

    @OnClick({R.id.iv_back, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.btn_right:
                Intent intent = new Intent();
                // Serializes the shared list, e.g. ["A","B"], for the caller's onActivityResult
                // under "data". The back button finishes without setting a result, so the caller
                // then receives RESULT_CANCELED.
                intent.putExtra("data", JSON.toJSONString(selectedLabels));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onSelect(boolean added, String label) {
        mTvSelectedNum.setText(selectedLabels.size() + "/6");
    }

    /**
     * Appends, in options order, each option found in tempList; entries absent from options are
     * dropped. Example: options [A, B, C] with tempList [C, X] adds only C. An empty tempList
     * returns at once.
     */
    public final void restoreSelection(List<String> tempList, String[] options) {
        if (tempList.isEmpty()) {
            return;
        }
        for (String option : options) {
            if (tempList.contains(option)) {
                selectedLabels.add(option);
            }
        }
    }
}
