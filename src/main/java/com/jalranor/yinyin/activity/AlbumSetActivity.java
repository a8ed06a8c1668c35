/*
 * Lets the user pick one photo from the album list passed in the intent and sends that photo's new
 * type to the server. onCreate reads the "photoInfos" extra, keeps the photos that pass a fire and
 * review filter, and shows them in a four-column grid. The confirm button copies the chosen
 * photo's type back into the full list and calls updatePhotoType. On success PhotoUpdateConsumer
 * stores that full list in UserManager, returns RESULT_OK and finishes. On failure it shows a
 * toast and finishes without setting a result.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.AlbumSetAdapter;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.GridDecoration;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AlbumSetActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.btn_right)
    public TextView mBtnRight;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.empty_view)
    public LinearLayout mLlEmptyView;
    @BindView(R.id.tv_emptyContent)
    public TextView mTvEmptyContent;

    /**
     * Holds the filtered list; its getSelectedPhoto supplies the photo that the confirm button
     * sends.
     */
    public AlbumSetAdapter adapter;
    /**
     * The full, unfiltered list from the intent; this is what the success handler saves, not the
     * adapter's filtered copy.
     */
    public ArrayList<PhotoInfo> photos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_set);
        ButterKnife.bind(this);
        mTxtTitle.setText("设置红包照片");
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);
        mBtnRight.setText("确定");
        mBtnRight.setTextColor(ContextCompat.getColor(this, R.color.red_FB3F4E));
        mBtnRight.setVisibility(View.VISIBLE);
        // If the extra is missing, a toast is shown and the screen finishes; return keeps the grid
        // setup from running on a null list.
        photos = getIntent().getParcelableArrayListExtra("photoInfos");
        if (photos == null) {
            ToastUtil.show(App.getAppContext(), "数据异常");
            finish();
            return;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addItemDecoration(new GridDecoration());
        mRecycler.setHasFixedSize(true);

        // A photo is shown only if fire is not 1 and review status is exactly 1. For example, fire
        // 0 with review 1 is kept, while fire 0 with review 2 or fire 1 with review 1 is skipped.
        ArrayList<PhotoInfo> arrayList = new ArrayList<>();
        for (PhotoInfo photoInfo : photos) {
            if (photoInfo.getFire() == 1 || photoInfo.getReviewStatus() != 1) {
                continue;
            }
            arrayList.add(photoInfo);
        }
        // When nothing passes the filter, the empty view is shown, but the adapter is still
        // attached with the empty list.
        if (arrayList.isEmpty()) {
            mTvEmptyContent.setText("没有可以设置的照片");
            mLlEmptyView.setVisibility(View.VISIBLE);
        }
        adapter = new AlbumSetAdapter(this, arrayList, mRecycler);
        mRecycler.setAdapter(adapter);
    }

    @OnClick({R.id.iv_image, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.btn_right:
                // The event is recorded before the selection is checked, so it counts taps even
                // when no photo is selected.
                EventCounter.recordEvent("红包照片更新", 32);
                PhotoInfo photo = adapter.getSelectedPhoto();
                // With no selection, confirm behaves like back and sends no request.
                if (photo == null) {
                    onBackPressed();
                    return;
                }
                // Matching by id puts the change into the full list that the success handler
                // saves. Only the first entry with that id is updated.
                for (PhotoInfo photoInfo : photos) {
                    if (photoInfo.getPhotoId() == photo.getPhotoId()) {
                        photoInfo.setType(photo.getType());
                        break;
                    }
                }
                // The id is narrowed to int for the request; the third argument passed on is fixed
                // at -1.
                updatePhotoType((int) photo.getPhotoId(), photo.getType());
                break;
        }
    }

    public final void updatePhotoType(int photoId, int type) {
        RequestHandle disposable = ApiClient.getInstance().updatePhotoType(photoId, type, -1)
                .subscribe(new PhotoUpdateConsumer(this), new ApiCallback("/e3/fhvi/kslgl-hvg") {
                    @Override
                    public void onError(ForestException ex) {
                        ToastUtil.show(App.getAppContext(), "设置失败");
                        finish();
                    }
                });
        // The handle is kept in the inherited disposables collection with the activity's other
        // subscriptions.
        disposables.add(disposable);
    }

    /**
     * Static, and holds the activity only weakly, so a pending request does not keep a closed
     * screen alive. If the activity is already gone, the result is ignored.
     */
    public static class PhotoUpdateConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<AlbumSetActivity> activityRef;

        public PhotoUpdateConsumer(AlbumSetActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject result) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Sends the whole list, including photos the filter hid, with the one updated type.
            UserManager.getInstance().updatePhotos(activityRef.get().photos);
            activityRef.get().setResult(RESULT_OK);
            activityRef.get().finish();
        }
    }
}
