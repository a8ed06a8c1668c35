/*
 * Lists the scoring rules for one ladder: a "type" extra of 1, also the default when it is absent,
 * selects the grow-up rules, and any other value selects wealth. The title and two string arrays
 * come from resources, and each content string is paired with the fraction at the same index into
 * a GradeBean row shown by GradeRuleAdapter.
 */
package com.jalranor.yinyin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.GradeRuleAdapter;
import com.jalranor.yinyin.bean.GradeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 天梯规则界面
 */
public class GradeRuleActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Parallel arrays: contents[i] and fractions[i] describe the same rule row.
     */
    public String[] contents;
    public String[] fractions;

    public static void start(Context context,int type){
        Intent intent = new Intent(context,GradeRuleActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_rule);
        ButterKnife.bind(this);
        int type = getIntent().getIntExtra("type",1);
        if (type==1){
            mTxtTitle.setText(R.string.grade_rule_title_grow_up);
            contents = getResources().getStringArray(R.array.sentiment_rule_content);
            fractions  = getResources().getStringArray(R.array.sentiment_rule_fraction);
        }else {
            mTxtTitle.setText(R.string.grade_rule_title_wealth);
            contents  = getResources().getStringArray(R.array.wealth_rule_content);
            fractions  = getResources().getStringArray(R.array.wealth_rule_fraction);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<GradeBean> list =new ArrayList<>();
        // The row count follows contents.length, and each fraction is read at the index of its
        // content.
        for (int i = 0; i < contents.length; i++) {
            GradeBean bean= new GradeBean();
            bean.setContent(contents[i]);
            bean.setFraction(fractions[i]);
            list.add(bean);
        }
        mRecyclerView.setAdapter(new GradeRuleAdapter(list));
    }


    /**
     * Only the back button is bound here, so the handler takes no View argument.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
