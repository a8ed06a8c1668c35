/*
 * Shows the user's photos in a four-column grid where items can be dragged to reorder. It previews
 * a tapped photo, and saves and uploads the new order. Reorders from the adapter are pushed into
 * photoSubject; subscribePhotos throttles them by one second and hands the list to
 * saveAndUploadSort, which stores it through UserManager and sends each photo's index to the
 * server. hasChanged records that the album changed, by a reorder or by an OK result from the
 * preview, so that leaving the screen returns RESULT_OK to the caller.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.MyAlbumAdapter;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.listener.SimpleItemTouchHelperCallback;
import com.jalranor.yinyin.widget.GridDecoration;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiObservable;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.Subject;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyAlbumListActivtiy extends BaseActivity {

    @BindView(R.id.rv_album)
    public RecyclerView mRecycler;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    /**
     * Carries each reordered list from the adapter to the throttled save. onCreate creates it
     * before the adapter can emit.
     */
    public Subject<List<PhotoInfo>> photoSubject;
    public MyAlbumAdapter albumAdapter;
    /**
     * Set after a reorder or a successful preview, and read only in onBackPressed.
     */
    public boolean hasChanged;

    /**
     * The result comes back to the given fragment's onActivityResult under requestCode. It is
     * RESULT_OK only when hasChanged is set.
     */
    public static void startFromFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MyAlbumListActivtiy.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 22 is the request code onPhotoClick passes to the preview, so only an OK result from the
        // preview reloads the list from UserManager.
        if (requestCode == 22) {
            refreshPhotoList();
            hasChanged = true;
        }
    }

    @Override
    public void onBackPressed() {
        // If nothing changed, no result is set, so the caller sees the default result.
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    public MyAlbumAdapter.PhotoActionListener actionListener = new MyAlbumAdapter.PhotoActionListener() {
        // Left empty, so tapping the add item does nothing on this screen.
        @Override
        public void onAddClick() {
        }

        @Override
        public void onPhotoClick(ArrayList<PhotoInfo> photos, int position) {
            AlbumPreviewActivity.startPreviewForResult(MyAlbumListActivtiy.this, 22, photos, position);
        }

        @Override
        public void onPhotoOrderChanged(List<PhotoInfo> data) {
            // Each move is pushed at once; the throttle in subscribePhotos decides when it is
            // saved.
            photoSubject.onNext(data);
            hasChanged = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_list);
        ButterKnife.bind(this);
        mTvTitle.setText("我的相册");
        // The subject must exist before subscribePhotos subscribes to it at the end of onCreate,
        // and before any reorder reaches actionListener.
        photoSubject = Subject.create();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addItemDecoration(new GridDecoration());
        mRecycler.setHasFixedSize(true);
        albumAdapter = new MyAlbumAdapter(this, actionListener);
        // The callback is built around the adapter, and the same ItemTouchHelper is attached to
        // the list and also handed to the adapter.
        SimpleItemTouchHelperCallback itemTouchHelperCallback = new SimpleItemTouchHelperCallback(albumAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mRecycler);
        albumAdapter.setItemTouchHelper(itemTouchHelper);
        mRecycler.setAdapter(albumAdapter);
        subscribePhotos();
    }

    public final void saveAndUploadSort(List<PhotoInfo> photos) {
        // The order is saved locally through UserManager first; the upload then runs as a separate
        // request.
        UserManager.getInstance().savePhotos(photos, true);
        RequestHandle requestHandle = ApiObservable.fromList(photos)
                .flatMap(photoList -> {
                    // Builds a JSON object mapping each photo id to its new position
                    StringBuilder sortStr = new StringBuilder().append("{");
                    // Each photo's sort is set to its index, and the same pair is written into the
                    // JSON text. For example, ids 7 and 9 in that order give {"7":"0","9":"1"}.
                    for (int i = 0; i < photoList.size(); i++) {
                        PhotoInfo photo = photoList.get(i);
                        photo.setSort(String.valueOf(i));
                        sortStr.append("\"").append(photo.getPhotoId()).append("\":")
                                .append("\"").append(i).append("\",");
                    }
                    // Drops the trailing comma left by the last entry before the closing brace is
                    // added.
                    sortStr.deleteCharAt(sortStr.length() - 1);
                    sortStr.append("}");
                    return ApiClient.getInstance().setSortOrder(sortStr.toString());
                })
                .subscribe();
        // The request handle joins the activity's other handles in disposables.
        disposables.add(requestHandle);
    }

    public final void refreshPhotoList() {
        List<PhotoInfo> photoList = UserManager.getInstance().getPhotoList();
        // albumAdapter is null until onCreate builds it, so a call before then loads nothing.
        if (albumAdapter != null) {
            albumAdapter.setData(photoList);
        }
    }

    public final void subscribePhotos() {
        // throttleWithTimeout with one second sits between reorders and saveAndUploadSort, so
        // quick repeated moves do not each trigger a save. Errors go to an ApiCallback.
        RequestHandle disposable = photoSubject.throttleWithTimeout(1, TimeUnit.SECONDS)
                .subscribe(this::saveAndUploadSort, new ApiCallback(""));
        disposables.add(disposable);
        // The first load of the grid happens here, after the subscription is in place.
        refreshPhotoList();
    }
}
