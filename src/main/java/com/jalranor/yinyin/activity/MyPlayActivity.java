/*
 * Shows a title and a MalePlayFragment placed in the fragment_piazza container; the back icon
 * closes the screen.
 */
package com.jalranor.yinyin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.fragment.MalePlayFragment;

public class MyPlayActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView txtTitle;

    /**
     * Starts the screen with no extras, so every caller gets the same content.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyPlayActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_play);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        txtTitle.setText("我的点玩");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each onCreate puts a new MalePlayFragment into the container, replacing whatever the
        // container held.
        fragmentTransaction.replace(R.id.fragment_piazza, new MalePlayFragment());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
