// Stand-in for MobTools' com.mob.tools.gui.ScaledImageView: an ImageView showing a bitmap.
package com.mob.tools.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ScaledImageView extends ImageView {
    public ScaledImageView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
