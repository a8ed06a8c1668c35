// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): the picker screen. It lists the
// device's images or videos from MediaStore in a grid (newest first), lets the user pick them (or
// take one with the device's camera), and returns them as LocalMedia to the caller's
// onActivityResult (read with PictureSelector.obtainMultipleResult).
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static PictureSelectionModel options;
    private static final int REQUEST_CAPTURE = 909;

    private PictureSelectionModel config;
    private final List<LocalMedia> media = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView done;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = options;
        if (config != null && config.themeId != 0) setTheme(config.themeId);
        super.onCreate(savedInstanceState);
        if (config == null) {
            finish();
            return;
        }
        setRequestedOrientation(config.requestedOrientation);
        if (config.cameraOnly) {
            capture();
            return;
        }
        setContentView(buildContent());
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) load();
    }

    private boolean isVideo() {
        return config.chooseMode == PictureMimeType.ofVideo();
    }

    private View buildContent() {
        PictureParameterStyle style = config.style;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        ImageView back = new ImageView(this);
        back.setImageResource(style != null && style.pictureLeftBackIcon != 0 ? style.pictureLeftBackIcon : android.R.drawable.ic_menu_close_clear_cancel);
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        // The title is fixed text here and the grid has no folders, so everything load() finds
        // goes into one list; in PictureSelector the title names the current folder and a tap on
        // it opens the folder list.
        title.setText(isVideo() ? "所有视频" : "所有图片");
        title.setGravity(Gravity.CENTER);
        done = new TextView(this);
        done.setOnClickListener(v -> finishWith(selected));
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        if (style != null) {
            bar.setBackgroundColor(style.pictureTitleBarBackgroundColor);
            title.setTextColor(style.pictureTitleTextColor);
            root.setBackgroundColor(style.pictureContainerBackgroundColor);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(config.imageSpanCount);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position - cameraCells()));
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        refreshDone();
        return root;
    }

    private int cameraCells() {
        return config.isCamera ? 1 : 0;
    }

    /** Reads the device's images or videos (videos within videoMinSecond..videoMaxSecond). */
    private void load() {
        Uri collection = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] args = null;
        if (isVideo() && (config.videoMinSecond > 0 || config.videoMaxSecond > 0)) {
            selection = MediaStore.Video.VideoColumns.DURATION + " >= ? AND " + MediaStore.Video.VideoColumns.DURATION + " <= ?";
            long max = config.videoMaxSecond > 0 ? config.videoMaxSecond * 1000L : Long.MAX_VALUE;
            args = new String[]{String.valueOf(config.videoMinSecond * 1000L), String.valueOf(max)};
        }
        media.clear();
        try (Cursor cursor = getContentResolver().query(collection, null, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                media.add(toMedia(ContentUris.withAppendedId(collection, cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID))), cursor));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private LocalMedia toMedia(Uri uri, Cursor cursor) {
        String file = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        int durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
        long duration = durationColumn < 0 ? 0 : cursor.getLong(durationColumn);
        boolean q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
        return new LocalMedia(q ? uri.toString() : file, file, q ? file : null, mimeType, duration, config.chooseMode);
    }

    private void onCellClick(int index) {
        if (index < 0) {
            capture();
            return;
        }
        LocalMedia item = media.get(index);
        if (config.selectionMode == PictureConfig.SINGLE) {
            finishWith(Collections.singletonList(item));
            return;
        }
        // A tap anywhere on a cell toggles its selection here because this picker has no preview
        // screen; PictureSelector opens its preview on a tap outside the check mark when preview
        // is enabled.
        if (!selected.remove(item)) {
            if (selected.size() >= config.maxSelectNum) {
                Toast.makeText(this, "你最多可以选择" + config.maxSelectNum + (isVideo() ? "个视频" : "张图片"), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        refreshDone();
    }

    private void refreshDone() {
        boolean enabled = !selected.isEmpty() && selected.size() >= config.minSelectNum;
        done.setEnabled(enabled);
        done.setText(config.selectionMode == PictureConfig.SINGLE ? "" : "完成(" + selected.size() + "/" + config.maxSelectNum + ")");
        PictureParameterStyle style = config.style;
        if (style != null) done.setTextColor(enabled ? style.pictureCompleteTextColor : style.pictureUnCompleteTextColor);
    }

    private void finishWith(List<LocalMedia> result) {
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, new ArrayList<>(result)));
        finish();
    }

    /** Takes a photo into MediaStore, or records a video (the recorder stores it). */
    private void capture() {
        Intent intent = new Intent(isVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (config.cameraOnly) finish();
            return;
        }
        if (isVideo()) {
            if (config.recordVideoSecond > 0) intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.recordVideoSecond);
        } else {
            captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) return;
        Uri uri = data != null && data.getData() != null ? data.getData() : captureUri;
        LocalMedia taken = null;
        if (resultCode == RESULT_OK && uri != null) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) taken = toMedia(uri, cursor);
            }
        }
        if (taken != null && isVideo() && taken.getDuration() < config.recordVideoMinSecond * 1000L) {
            Toast.makeText(this, "视频不能少于" + config.recordVideoMinSecond + "秒", Toast.LENGTH_SHORT).show();
            taken = null;
        }
        if (taken != null) {
            finishWith(Collections.singletonList(taken));
        } else if (config.cameraOnly) {
            finish();
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cameraCells() + media.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : media.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = getResources().getDisplayMetrics().widthPixels / config.imageSpanCount;
            FrameLayout cell = new FrameLayout(PictureSelectorActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(PictureSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LocalMedia item = (LocalMedia) getItem(position);
            if (item == null) {
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                return cell;
            }
            if (config.imageEngine != null) {
                config.imageEngine.loadGridImage(PictureSelectorActivity.this, item.getPath(), image);
            } else {
                image.setImageURI(Uri.parse(item.getPath()));
            }
            if (config.selectionMode != PictureConfig.SINGLE) {
                TextView check = new TextView(PictureSelectorActivity.this);
                int order = selected.indexOf(item);
                check.setText(order < 0 ? "" : String.valueOf(order + 1));
                check.setGravity(Gravity.CENTER);
                check.setSelected(order >= 0);
                PictureParameterStyle style = config.style;
                if (style != null && style.pictureCheckedStyle != 0) check.setBackgroundResource(style.pictureCheckedStyle);
                int mark = size / 4;
                cell.addView(check, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
