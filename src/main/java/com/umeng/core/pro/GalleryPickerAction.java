/*
 * Base action that opens a portrait, image-only gallery picker and turns each picked item into a
 * File for the subclass. onClick starts the picker with an encoded request code. onActivityResult
 * then expects the decoded code 4, reads every selected LocalMedia, resolves its path through
 * CacheCleaner and calls onFileSelected once per file, in selection order.
 */
package com.umeng.core.pro;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalranor.yinyin.R;

import java.io.File;
import java.util.List;

public abstract class GalleryPickerAction extends BaseAction {

    public int maxSelectNum;

    /**
     * maxSelectNum is kept and later passed to the picker as its upper limit.
     */
    public GalleryPickerAction(int iconResId, int titleResId, int maxSelectNum) {
        super(iconResId, titleResId);
        this.maxSelectNum = maxSelectNum;
    }

    public final void openGallery3(int maxSelectNum, int requestCode) {
        // Selection mode follows the limit: 1 gives single mode, 9 gives multiple mode.
        // minSelectNum is 1, the grid has 4 columns, the camera entry and compression are on, and
        // files under 100 are left uncompressed.
        PictureSelectionModel selectionModel = PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.picture_WeChat_style)
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(true)
                .minimumCompressSize(100);

        // The picker reports back through the host's onActivityResult with this request code.
        selectionModel.forResult(requestCode);
    }

    @Override
    public void onClick() {
        // onActivityResult matches the literal 4: the chat screen decodes the encoded code back to
        // 4 before handing the result to this action.
        int requestCode = encodeRequestCode(4);
        openGallery3(maxSelectNum, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only code 4 is handled. Any other code is ignored.
            case 4:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    // The resolved path may differ from the raw media path. Each file is handed to
                    // the subclass as soon as it is resolved.
                    String imagePath = CacheCleaner.getMediaPath(media);
                    onFileSelected(new File(imagePath));
                }
                break;
        }
    }

    public abstract void onFileSelected(File file);
}
