/*
 * Collects a dynamic's text, photos and two switches and sends them to the server. Photos are
 * uploaded right after they are picked, so photos (the grid's tiles) and uploadedKeys (what gets
 * published) grow together index by index. An add tile is kept last while fewer than MAX_PHOTOS
 * are held. publish sends the text, the keys as a JSON array and the switch values. onPublished
 * then either ends the screen or, when a fee is due, hands over to payFee, which ends it once the
 * payment succeeds.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.WithPictureAdapter;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.PublishBean;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.EditTextWithScrollView;
import com.jalranor.yinyin.widget.PayDialog;
import com.jalranor.yinyin.widget.SwitchView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UploadConfig;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Publish a dynamic: text, up to six photos uploaded as they are picked, "hide from my own
 * gender" and "no comments" switches. The "fee" extra (coins, from checkPublish) is shown as the
 * cost; when the server answers that this publish must be paid (pay 1) the pay dialog takes the
 * fee and the dynamic goes out once paid. Published: result 1 (request 1001).
 */
public class PublishDynamicActivity extends BaseActivity implements UploadConfig {
    /**
     * Cap on uploaded photos. The add tile disappears when it is reached, and pickPhotos stops
     * opening the picker.
     */
    public static final int MAX_PHOTOS = 6;
    public static final int REQUEST_PHOTOS = 909;

    public Toolbar mToolbar;
    public TextView mTvTitle;
    public ImageView mIvImage;
    public EditTextWithScrollView etPublishInstruction;
    public RecyclerView rcvPublishPhotos;
    public SwitchView svPublishHide;
    public SwitchView svPublishForbid;
    public TextView tvPublilshCostTips;
    public Button btPublilshSure;

    public WithPictureAdapter photoAdapter;
    /** The picked photos (uploaded keys in url, the local file for display in host ""), then the add tile. */
    public List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Uploaded image URLs in the same order as the photo tiles, so a tile's index is also its
     * key's index.
     */
    public List<String> uploadedKeys = new ArrayList<>();
    /**
     * Coins from the "fee" extra, used only for the cost tip. A value of 0 hides the tip.
     */
    public int fee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);
        ButterKnife.bind(this);
        fee = getIntent().getIntExtra("fee", 0);
        mTvTitle.setText(R.string.screens_publish_dynamic_title);
        if (fee > 0) {
            tvPublilshCostTips.setText(getString(R.string.screens_publish_dynamic_fee, fee));
            tvPublilshCostTips.setVisibility(View.VISIBLE);
        } else {
            tvPublilshCostTips.setVisibility(View.GONE);
        }
        // The grid starts with just the add tile.
        photos.add(addTile());
        photoAdapter = new WithPictureAdapter(this, R.layout.item_with_picture, photos, DimensionUtils.getScreenWidth());
        photoAdapter.setListener(new WithPictureAdapter.OnPictureListener() {
            @Override
            public void onPictureClick(PhotoInfo media, int position) {
                if ("add".equals(media.getHost())) {
                    pickPhotos();
                }
            }

            @Override
            public void onDeleteClick(PhotoInfo media) {
                // Removing the same index from photos and uploadedKeys drops the tile and its key
                // together and keeps the two lists aligned.
                int index = photos.indexOf(media);
                if (index >= 0) {
                    photos.remove(index);
                    uploadedKeys.remove(index);
                    // A full grid of six has no add tile, so after one photo is removed the tile
                    // comes back at the end.
                    if (!"add".equals(photos.get(photos.size() - 1).getHost())) {
                        photos.add(addTile());
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
        // Three tiles per row.
        rcvPublishPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        rcvPublishPhotos.setAdapter(photoAdapter);
    }

    /**
     * The "add" host marks the tile that opens the picker. Its empty url gives it no image.
     */
    public static PhotoInfo addTile() {
        PhotoInfo add = new PhotoInfo();
        add.setHost("add");
        add.setUrl("");
        return add;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                finish();
                break;
            case R.id.tv_publilsh_sure:
                publish();
                break;
            default:
                break;
        }
    }

    public final void pickPhotos() {
        // Room left, which becomes the picker's limit. For example, 4 uploaded leaves 2, so one
        // pick can never push the count past six.
        int left = MAX_PHOTOS - uploadedKeys.size();
        if (left <= 0) {
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(left)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isCompress(true)
                .forResult(REQUEST_PHOTOS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTOS || resultCode != RESULT_OK) {
            return;
        }
        // Paths of all picked items go up in one batch. An empty pick starts nothing and shows no
        // dialog.
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(CacheCleaner.getMediaPath(media));
        }
        if (!paths.isEmpty()) {
            showProgressDialog();
            OssUploader.getInstance(this).uploadFiles(UploadFileType.DETAIL, paths);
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
        // Failed files are only reported. The successful ones are still added below.
        if (failCount > 0) {
            ToastUtil.showError(App.getContext(), "有" + failCount + "张图片上传失败");
        }
        // The add tile is taken off while the new photos go in, and back on while there is room.
        photos.remove(photos.size() - 1);
        for (OSSImageBean image : images) {
            // The cap is checked again for each image, so any beyond six are dropped.
            if (uploadedKeys.size() >= MAX_PHOTOS) {
                break;
            }
            PhotoInfo photo = new PhotoInfo();
            photo.setHost("");
            // The tile shows the image's path, while its URL goes into uploadedKeys at the same
            // index and is what gets published.
            photo.setUrl(image.getPath());
            photos.add(photo);
            uploadedKeys.add(image.getUrl());
        }
        // Re-adds the add tile only while room is left. For example, 4 existing plus 2 new fill
        // the grid and leave it off.
        if (uploadedKeys.size() < MAX_PHOTOS) {
            photos.add(addTile());
        }
        photoAdapter.notifyDataSetChanged();
    }

    public final void publish() {
        // Text is trimmed, so whitespace alone counts as empty. A dynamic needs text or at least
        // one photo.
        String content = etPublishInstruction.getText() == null ? "" : etPublishInstruction.getText().toString().trim();
        if (TextUtils.isEmpty(content) && uploadedKeys.isEmpty()) {
            ToastUtil.show(this, getString(R.string.screens_publish_dynamic_empty));
            return;
        }
        // Keys go out as a JSON array string; for example, two keys k1 and k2 become ["k1","k2"].
        // With no photos an empty string is sent.
        String img = uploadedKeys.isEmpty() ? "" : new JSONArray(uploadedKeys).toString();
        // Comments are open (1) unless the "no comments" switch is on.
        int commentStatus = svPublishForbid.getState() == SwitchView.STATE_ON_INIT ? 0 : 1;
        // Hide-from-own-gender is 1 when that switch is on and 0 otherwise.
        int genderStatus = svPublishHide.getState() == SwitchView.STATE_ON_INIT ? 1 : 0;
        // The button is off while the request runs, so a second tap cannot send the dynamic twice.
        // Both outcomes turn it back on.
        btPublilshSure.setEnabled(false);
        showMessageDialog("");
        RequestHandle handle = ApiClient.getInstance().publishDynamic(content, img, commentStatus, genderStatus)
                .subscribe(this::onPublished, new ApiCallback("/e3/kozaz/wbmznrx") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        btPublilshSure.setEnabled(true);
                        ToastUtil.showError(App.getContext(), e.getMessage());
                    }
                });
        disposables.add(handle);
    }

    public final void onPublished(PublishBean bean) {
        dismissMessageDialog();
        btPublilshSure.setEnabled(true);
        // A fee is taken only when the server asks for payment and also supplies the payment info.
        // Otherwise the dynamic is already published.
        if (bean.getPay() == 1 && bean.getPaymentInfo() != null) {
            payFee(bean);
            return;
        }
        ToastUtil.show(App.getContext(), getString(R.string.publish_suceess));
        setResult(1);
        finish();
    }

    /** The dynamic waits on the server until its fee order (for this plaza) is paid. */
    public final void payFee(PublishBean bean) {
        // The order is built from the server's payment info: its type, its coin count as a float
        // amount, and the plaza id the dynamic belongs to.
        RequestOrder order = new RequestOrder();
        order.setType(bean.getPaymentInfo().getType());
        order.setAmount((float) bean.getPaymentInfo().getCoin());
        order.plazaId = bean.getPlazaId();
        PayDialog payDialog = new PayDialog(this, disposables);
        payDialog.pay(order, (from, code, msg) -> {
            // Only a successful payment reports result 1 and ends the screen. Any other code
            // leaves it open.
            if (code == LoginBroadcast.RESULT_SUCCESS) {
                ToastUtil.show(App.getContext(), getString(R.string.publish_suceess));
                setResult(1);
                finish();
            }
        });
        payDialog.show();
    }

    @Override
    public void onDestroy() {
        // The uploader taken with getInstance(this) is released before the activity is destroyed.
        OssUploader.release();
        super.onDestroy();
    }
}
