/*
 * Shows one bitmap in a scalable image view over a translucent dark window background. The bitmap
 * must be set through setBitmap2 before onCreate. Only then does the page wait for the first
 * global layout, unregister itself, and post setBitmap, so the view already has its laid-out size
 * when it gets the image.
 */
package com.umeng.core.pro;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.mob.tools.gui.ScaledImageView;

public class ImagePreviewPage extends ShareFakeActivity implements ViewTreeObserver.OnGlobalLayoutListener {

	public Bitmap bitmap;
	public ScaledImageView imgView;

	public ImagePreviewPage(PageContext pageContext) {
		super(pageContext);
	}

	public void setBitmap2(Bitmap bm) {
		this.bitmap = bm;
	}


	@Override
	public void onCreate() {
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(0x4C000000));

		imgView = new ScaledImageView(activity);
		imgView.setScaleType(ImageView.ScaleType.MATRIX);

		activity.setContentView(imgView);


		if (bitmap != null) {
			imgView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		}
	}

	@Override
	public void onGlobalLayout() {
		imgView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		imgView.post(new Runnable() {
			@Override
			public void run() {
				imgView.setBitmap(bitmap);
			}
		});
	}
}
