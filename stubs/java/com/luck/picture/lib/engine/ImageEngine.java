// Stand-in for PictureSelector 2.6.x (com.luck.picture.lib): how the picker loads images; the app
// supplies an implementation (GlideImageEngine).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public interface ImageEngine {
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback);

    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView);

    void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /** Thumbnails of the picker's grid. */
    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
