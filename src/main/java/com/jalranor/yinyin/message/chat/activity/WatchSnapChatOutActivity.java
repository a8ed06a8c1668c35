/*
 * Shows a snap image in full, unblurred, with no countdown or read tracking. The message arrives
 * in the intent, and onStart decodes its attachment at a size reduced toward the screen and puts
 * it in the photo view. The back icon closes the screen. No download is started here; the
 * attachment path is decoded as it is.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.PhotoView;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.message.chat.attachment.SnapChatAttachment;
import com.umeng.core.pro.DimensionUtils;

public class WatchSnapChatOutActivity extends BaseActivity {
    @BindView(R.id.photo_view)
    public PhotoView photoView;

    public SnapChatAttachment attachment;

    public IMMessage message;

    /**
     * Reassigned on each start; it is null when the file cannot be decoded.
     */
    public Bitmap decodedBitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_snapchatout_activity);
        ButterKnife.bind(this);

        message = (IMMessage) getIntent().getSerializableExtra(IMMessage.class.getSimpleName());
        if (message == null) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen decodes the file again.
        attachment = (SnapChatAttachment) message.getAttachment();
        if (attachment == null) {
            finish();
            return;
        }
        decodeAndShowImage();
    }

    public final void decodeAndShowImage() {
        //获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodedBitmap = BitmapFactory.decodeFile(attachment.getPath(), options);
        int screenW = DimensionUtils.getScreenWidth();
        int screenH = DimensionUtils.getScreenHeight();
        float picW = options.outWidth;
        float picH = options.outHeight;
        int inSampleSize = 1;
        // Same downsampling as the received-snap viewer; for example, on a 1080x1920 screen a
        // 4000x3000 image gets 4000/1080, which is 3, and the decoder applies it as 2.
        if (picW > screenH && picW > screenW) {
            inSampleSize = (int) (picW / screenW);
        } else if (picW < screenH && picH > screenH) {
            inSampleSize = (int) (picH / screenH);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        //根据尺寸计算注意处理OOM
        decodedBitmap = BitmapFactory.decodeFile(attachment.getPath(), options);

        photoView.setImageBitmap(decodedBitmap);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}
