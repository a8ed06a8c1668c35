/*
 * Hosts a PiazzaFragment in its container and lets the user publish from the title bar. In tab
 * mode 0, publishing goes straight to a fee check; otherwise a dialog first offers a dynamic
 * option and a play option. The dynamic path shows a wait dialog, asks the server for the fee, and
 * opens PublishDynamicActivity with that fee under request 1001. Results for that request are
 * handed on to the piazza's dynamicFragment.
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
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.widget.PublishDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.RequestHandle;

import java.util.TreeMap;

public class MyDynamicActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView txtTitle;
    /**
     * Made on first use and kept, so later taps reuse the same dialog.
     */
    public PublishDialog publishDialog;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyDynamicActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_dynamic);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        txtTitle.setText(R.string.user_center_broadcast);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment goes into fragment_piazza so that onActivityResult can find it there by id
        // later.
        fragmentTransaction.replace(R.id.fragment_piazza, PiazzaFragment.newInstance(1));
        fragmentTransaction.commit();

    }

    /**
     * Both ids share this handler, which picks the action by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_publish:
                showPublishDialog();
                break;
        }
    }

    public final void showPublishDialog() {
        // tabMode is a static value read from CityFragment. Mode 0 skips the choice dialog and
        // starts the dynamic publish path directly.
        if (CityFragment.tabMode == 0) {
            showMessageDialog("");
            // treeMap holds the single parameter "type" = 1 that is sent with the event report.
            TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("type", 1);
            checkPublishStatus();
            EventCounter.reportWithParams("约会-发布", 4141, treeMap);
        } else {
            if (publishDialog == null) {
                // The listener dismisses the dialog after either choice; any other id only
                // dismisses it.
                publishDialog = new PublishDialog(this, view -> {
                    TreeMap<String, Object> treeMap = new TreeMap<>();
                    switch (view.getId()) {
                        case R.id.fl_dynamic:
                            showMessageDialog("");
                            treeMap.put("type", 1);
                            checkPublishStatus();
                            EventCounter.reportWithParams("约会-发布", 4141, treeMap);
                            break;
                        case R.id.fl_play:
                            PublishPlayActivity.startFromActivity(this);
                            break;
                    }
                    publishDialog.dismiss();
                });
            }
            publishDialog.show();
        }
    }

    public final void startPublishDynamic(int coin) {
        Intent intent = new Intent(MyDynamicActivity.this, PublishDynamicActivity.class);
        // The fee travels as the "fee" extra, and 1001 is the code that onActivityResult waits
        // for.
        intent.putExtra("fee", coin);
        startActivityForResult(intent, 1001);
    }

    /** A dynamic published here (result 1 for request 1001) goes on to the list below, which reloads on it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PiazzaFragment piazza = (PiazzaFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_piazza);
        // Other request codes are passed only to super. A missing piazza or dynamicFragment also
        // means the result is dropped.
        if (requestCode == 1001 && piazza != null && piazza.dynamicFragment != null) {
            piazza.dynamicFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void checkPublishStatus() {
        // The wait dialog shown before this call is closed on both success and error, so neither
        // path leaves it on screen.
        RequestHandle requestHandle = ApiClient.getInstance().checkPublish(1)
                .subscribe(checkPublishBean -> {
                            dismissMessageDialog();
                            startPublishDynamic(checkPublishBean.getCoin());
                        },
                        new ApiCallback("/e3/kozaz/fhvi-wbmznrx") {
                            @Override
                            public void onError(ForestException ex) {
                                dismissMessageDialog();
                                // On an error the publish screen still opens, with a fee of 120
                                // instead of the server's value.
                                startPublishDynamic(120);
                            }
                        });
        disposables.add(requestHandle);
    }
}
