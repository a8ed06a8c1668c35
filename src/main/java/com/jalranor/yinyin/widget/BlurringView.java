/*
 * Renders a blurred copy of another view, given by setBlurredView, beneath an overlay colour. On
 * each draw, prepareBlur sizes a downscaled bitmap pair and RenderScript allocations, and the
 * target view is drawn into the input bitmap. blur then runs the intrinsic blur into
 * blurredBitmap, and onDraw scales that back up at the target's offset. lastWidth, lastHeight and
 * dirty decide when the allocations must be rebuilt. The RenderScript context is destroyed on
 * detach and recreated on attach.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.jalranor.yinyin.R;

public class BlurringView extends View {

    public Allocation blurInput, blurOutput;
    /**
     * Set when the downsample factor changes or the RenderScript context is recreated, so the next
     * prepareBlur rebuilds its canvas and allocations.
     */
    public boolean dirty;
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public View blurredView;
    public Bitmap blurredBitmap, inputBitmap;
    public Canvas blurCanvas;
    public int lastWidth, lastHeight;
    public int overlayColor;
    public int downsampleFactor;
    public int blurRadius;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Default values
        Resources res = getResources();
        int defaultRadius = res.getInteger(R.integer.default_blur_radius);
        int defaultFactor = res.getInteger(R.integer.default_downsample_factor);
        int defaultOverlayColor = res.getColor(R.color.default_overlay_color);

        // This must run before setBlurRadius below, which calls into blurScript.
        initRenderScript(context);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PxBlurringView);
        setBlurRadius(a.getInt(0, defaultRadius));
        setDownsampleFactor(a.getInt(1, defaultFactor));
        setOverlayColor(a.getColor(2, defaultOverlayColor));
        a.recycle();

    }

    public boolean prepareBlur() {
        int width = blurredView.getWidth();
        int height = blurredView.getHeight();

        // Rebuilds only on first use, after dirty is set, or when the blurred view's size has
        // changed since the last build.
        if (blurCanvas == null || dirty || lastWidth != width || lastHeight != height) {
            dirty = false;
            lastWidth = width;
            lastHeight = height;

            // Bitmap dimensions are padded to a multiple of 4
            width = width / downsampleFactor;
            height = height / downsampleFactor;

            // Rounds down to a multiple of 4 and then adds 4, so the size always grows. With 1080
            // px and a factor of 4, 270 becomes 270 - 2 + 4 = 272, and an exact 268 also becomes
            // 272.
            width = width - width % 4 + 4;
            height = height - height % 4 + 4;


            // The bitmaps are reallocated only when the padded size differs; otherwise the
            // existing pair is reused.
            if (!(blurredBitmap != null && blurredBitmap.getWidth() == width && blurredBitmap.getHeight() == height)) {
                inputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (inputBitmap == null) {
                    return false;
                }

                blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (blurredBitmap == null) {
                    return false;
                }
            }


            blurCanvas = new Canvas(inputBitmap);
            // Anything drawn through this canvas is shrunk by the downsample factor to fit the
            // small bitmap.
            blurCanvas.scale(1f / downsampleFactor, 1f / downsampleFactor);
            blurInput = Allocation.createFromBitmap(renderScript,
                    inputBitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            blurOutput = Allocation.createTyped(renderScript, blurInput.getType());
        }
        return true;
    }

    public void blur() {
        // Relies on a successful prepareBlur, which creates the bitmaps and allocations used here.
        blurInput.copyFrom(inputBitmap);
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(blurredBitmap);
    }

    public final void initRenderScript(Context context) {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (renderScript == null) {
            initRenderScript(getContext());
            // The new context's script lacks the stored radius, and the old allocations belong to
            // the destroyed context, so the radius is reapplied and dirty forces a rebuild.
            blurScript.setRadius(blurRadius);
            dirty = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (blurredView != null) {
            if (prepareBlur()) {
                if (blurredView.getBackground() != null && blurredView.getBackground() instanceof ColorDrawable) {
                    // Pre-filling with the target's solid background colour keeps transparent
                    // pixels from darkening the blurred edges.
                    inputBitmap.eraseColor(((ColorDrawable) blurredView.getBackground()).getColor());
                } else
                    inputBitmap.eraseColor(Color.TRANSPARENT);
                blurredView.draw(blurCanvas);
                blur();
                canvas.save();
                // Offsets by the difference between the two views' positions, then scales up by
                // the factor so the small bitmap covers the target's full area.
                canvas.translate(blurredView.getX() - this.getX(), blurredView.getY() - this.getY());
                canvas.scale(downsampleFactor, downsampleFactor);
                canvas.drawBitmap(blurredBitmap, 0f, 0f, null);
                canvas.restore();
            }
            // The overlay is painted across this whole view even when prepareBlur failed.
            canvas.drawColor(overlayColor);
        }
    }


    public void setBlurRadius(int radius) {
        blurScript.setRadius(radius);
        blurRadius = radius;
    }

    public void setDownsampleFactor(int factor) {
        // Zero is rejected because prepareBlur divides by the factor.
        if (factor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }

        if (downsampleFactor != factor) {
            downsampleFactor = factor;
            dirty = true;
        }
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }
}
