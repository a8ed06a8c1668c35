package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;

import java.util.ArrayList;

/**
 * Picks what a new play asks for (PublishPlayActivity tv_content): the suggested contents of the
 * chosen kind from the publish config. The pick goes back as the "content" extra of RESULT_OK
 * (request 1).
 */
public class PlayContentActivity extends BaseActivity {
    public static final String EXTRA_LIST = "list";
    public static final String EXTRA_TITLE = "title";

    public TextView mTvTitle;
    public RecyclerView mRvContent;
    public View mLlNodatas;

    public static void start(Activity activity, ArrayList<String> contents, String kind) {
        Intent intent = new Intent(activity, PlayContentActivity.class);
        intent.putStringArrayListExtra(EXTRA_LIST, contents);
        intent.putExtra(EXTRA_TITLE, kind);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_content);
        mTvTitle = findViewById(R.id.tv_title);
        mRvContent = findViewById(R.id.rv_content);
        mLlNodatas = findViewById(R.id.ll_nodatas);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String kind = getIntent().getStringExtra(EXTRA_TITLE);
        mTvTitle.setText(getString(R.string.screens_play_content_title, kind == null ? "" : kind));
        ArrayList<String> contents = getIntent().getStringArrayListExtra(EXTRA_LIST);
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_play_content, contents) {
                    @Override
                    public void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tv_content, item);
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent data = new Intent();
            data.putExtra("content", (String) a.getData().get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(adapter);
        mLlNodatas.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
