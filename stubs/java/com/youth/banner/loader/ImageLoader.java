// Stand-in for youth Banner 1.4.x (com.youth.banner): makes each page's ImageView and shows the
// image for one of the objects given to Banner.setImages; the app supplies a subclass.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
