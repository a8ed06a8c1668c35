package com.jalranor.yinyin.activity;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.PersonalDetailReportAdapter;
import com.jalranor.yinyin.adapter.ReportListAdapter;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.ReportPhoto;
import com.jalranor.yinyin.bean.SelectBean;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.exception.ForestException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UploadConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Anonymous report of a user (profile "more" and account dialogs, appraisal page): a reason, an
 * optional text and up to three screenshots, sent with the user's "uid" extra. Like ReportActivity,
 * the reason goes as its list index and the first reason starts selected.
 */
public class PersonalDetailReportActivity extends BaseActivity implements UploadConfig {
    public static final int REQUEST_PHOTOS = 909;

    public TextView mTvTitle;
    public TextView mBtnRight;
    public RecyclerView mRvList;
    public RecyclerView mRvPhotos;
    public EditText mEtInputMessage;
    public ReportListAdapter reasonAdapter;
    public PersonalDetailReportAdapter photoAdapter;
    public List<SelectBean> selectList = new ArrayList<>();
    public int selectedIndex = 0;
    public int uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail_report);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnRight = findViewById(R.id.btn_right);
        mRvList = findViewById(R.id.rv_list);
        mRvPhotos = findViewById(R.id.rv_photos);
        mEtInputMessage = findViewById(R.id.et_input_message);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mBtnRight.setOnClickListener(v -> submitReport());
        mTvTitle.setText(R.string.anonymous_reporting);
        mBtnRight.setText(R.string.submit);
        uid = getIntent().getIntExtra("uid", 0);

        reasonAdapter = new ReportListAdapter(this, R.layout.item_report, selectList);
        reasonAdapter.setOnItemClickListener((a, view, position) -> selectReason(position));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(reasonAdapter);

        photoAdapter = new PersonalDetailReportAdapter(this, this::pickPhotos);
        mRvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        mRvPhotos.setAdapter(photoAdapter);
        loadReasons();
    }

    public final void selectReason(int position) {
        selectedIndex = position;
        for (int i = 0; i < selectList.size(); i++) {
            selectList.get(i).setSelect(i == position);
        }
        reasonAdapter.notifyDataSetChanged();
    }

    public final void loadReasons() {
        RequestHandle handle = ApiClient.getInstance().getReportReasons(1)
                .subscribe(list -> {
                    for (int i = 0; i < list.size(); i++) {
                        SelectBean bean = new SelectBean();
                        bean.setSelect(i == selectedIndex);
                        bean.setContent(list.get(i));
                        selectList.add(bean);
                    }
                    reasonAdapter.notifyDataSetChanged();
                }, new ApiCallback("/e3/ivklig/ivklig-orhg") {
                    @Override
                    public void onError(ForestException ex) {
                        ToastUtil.show(App.getAppContext(), ex.getMessage());
                        // No report can be made without the reasons.
                        finish();
                    }
                });
        disposables.add(handle);
    }

    public final void pickPhotos() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(photoAdapter.getRemainingSlots())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)
                .forResult(REQUEST_PHOTOS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTOS || resultCode != RESULT_OK) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(CacheCleaner.getMediaPath(media));
        }
        if (!paths.isEmpty()) {
            showProgressDialog();
            OssUploader.getInstance(this).uploadFiles(UploadFileType.APPEAL, paths);
        }
    }

    @Override
    public void onProgress(int percent) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress(percent);
        }
    }

    @Override
    public void onComplete(List<OSSImageBean> images, int failCount) {
        dismissProgressDialog();
        if (failCount > 0) {
            ToastUtil.show(this, "有" + failCount + "张图片上传失败");
        }
        List<ReportPhoto> photos = new ArrayList<>();
        for (OSSImageBean image : images) {
            ReportPhoto photo = new ReportPhoto();
            photo.localPath = image.getPath();
            photo.objKey = image.getUrl();
            photos.add(photo);
        }
        if (!photos.isEmpty()) {
            photoAdapter.addPhotos(photos);
        }
    }

    public final void submitReport() {
        String remarks = mEtInputMessage.getText().toString().trim();
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance()
                .reportUserDetail(uid, selectedIndex, remarks, photoAdapter.getObjKeysJson())
                .subscribe(result -> {
                    dismissMessageDialog();
                    ToastUtil.showRes(App.getAppContext(), R.string.report_success_tips);
                    finish();
                }, new ApiCallback("/e3/ivklig/fhvi-ivklig") {
                    @Override
                    public void onError(ForestException ex) {
                        dismissMessageDialog();
                        if (!TextUtils.isEmpty(ex.getMessage())) {
                            ToastUtil.show(App.getAppContext(), ex.getMessage());
                        }
                    }
                });
        disposables.add(handle);
    }

    @Override
    public void onDestroy() {
        OssUploader.release();
        super.onDestroy();
    }
}
