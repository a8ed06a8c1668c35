/*
 * Draws a one-shot guide overlay on top of an activity's content. show() attaches a full-size
 * GuideLayout to android.R.id.content and moves each highlight's overlay view into it. The layout
 * positions the overlays in onLayout and paints the dim layer and the holes in onDraw; both
 * compute each target's rectangle afresh through targetRect(). dismiss() detaches the layout and
 * notifies the listener.
 */
package com.umeng.core.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A newcomer guide over the whole screen: a dimmed layer with the highlighted views cut out and
 * each highlight's overlay next to it. A tap anywhere closes it.
 */
public class HighLightGuide {

    public final Activity activity;
    public final List<HighLight> highLights = new ArrayList<>();
    /**
     * Default dim: 0x80000000 is black with alpha 0x80, that is 128 of 255, about half opacity.
     */
    public int backgroundColor = 0x80000000;
    public OnDismissListener onDismissListener;
    public GuideLayout guideLayout;

    public static HighLightGuide create(Activity activity) {
        return new HighLightGuide(activity);
    }

    public HighLightGuide(Activity activity) {
        this.activity = activity;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void addHighLight(HighLight... highLights) {
        // Highlights accumulate and are laid out and drawn in the order they were added.
        Collections.addAll(this.highLights, highLights);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        guideLayout = new GuideLayout(activity);
        // The listener on the full-size layer gets every tap that no overlay consumes.
        guideLayout.setOnClickListener(v -> dismiss());
        content.addView(guideLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (HighLight highLight : highLights) {
            if (highLight.overlay != null) {
                // A view can have only one parent and addView throws otherwise, so an overlay
                // still attached elsewhere is detached first.
                if (highLight.overlay.getParent() != null) {
                    ((ViewGroup) highLight.overlay.getParent()).removeView(highLight.overlay);
                }
                // Added with wrap-content size; its position comes from onLayout, not from these
                // params.
                guideLayout.addView(highLight.overlay, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void dismiss() {
        // Dismissing before show(), or a second time, does nothing, so the listener fires at most
        // once per shown layout.
        if (guideLayout == null || guideLayout.getParent() == null) {
            return;
        }
        ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(guideLayout);
        }
    }

    /**
     * The target's bounds within the guide, widened by the highlight's padding.
     */
    public RectF targetRect(HighLight highLight) {
        RectF rect = new RectF();
        // The target is looked up in the activity by id, so the first view with that id wins. A
        // missing target yields an empty rect at 0,0.
        View target = activity.findViewById(highLight.targetId);
        if (target == null) {
            return rect;
        }
        int[] targetPos = new int[2];
        int[] guidePos = new int[2];
        target.getLocationInWindow(targetPos);
        // Both positions are window coordinates, so their difference maps the target into the
        // guide's own coordinates whatever bars or toolbars sit above it.
        guideLayout.getLocationInWindow(guidePos);
        float left = targetPos[0] - guidePos[0];
        float top = targetPos[1] - guidePos[1];
        // Example: a target at 100,200 in the guide, 50×40 px, with padding 10 on each side gives
        // the rect from 90,190 to 160,250.
        rect.set(left - highLight.padding.left, top - highLight.padding.top,
                left + target.getWidth() + highLight.padding.right,
                top + target.getHeight() + highLight.padding.bottom);
        return rect;
    }

    @SuppressLint("ViewConstructor")
    public class GuideLayout extends FrameLayout {
        public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public GuideLayout(Context context) {
            super(context);
            // A ViewGroup skips onDraw by default; this turns it back on so the dim layer is
            // painted.
            setWillNotDraw(false);
            // A software layer makes CLEAR punch holes in this view's own layer rather than in the
            // window behind it. BlurMaskFilter also needs software rendering.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // CLEAR makes the covered pixels fully transparent, whatever the paint's colour.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // FrameLayout places the children first; the loop below then overrides each overlay's
            // position.
            super.onLayout(changed, l, t, r, b);
            // Each overlay sits beside its target on the side its gravity names.
            for (HighLight highLight : highLights) {
                View overlay = highLight.overlay;
                if (overlay == null) {
                    continue;
                }
                RectF rect = targetRect(highLight);
                // The measured sizes come from FrameLayout's measure pass with the wrap-content
                // params.
                int w = overlay.getMeasuredWidth();
                int h = overlay.getMeasuredHeight();
                int x;
                int y;
                switch (highLight.gravity) {
                    case HighLight.LEFT:
                        // LEFT puts the overlay's right edge against the rect's left edge, with
                        // the tops aligned.
                        x = (int) rect.left - w;
                        y = (int) rect.top;
                        break;
                    case HighLight.TOP:
                        x = (int) rect.left;
                        // With the rect 90,190–160,250 and a 120×30 overlay, TOP places it at
                        // 90,160, so its bottom touches the rect.
                        y = (int) rect.top - h;
                        break;
                    case HighLight.RIGHT:
                        x = (int) rect.right;
                        y = (int) rect.top;
                        break;
                    default:
                        // BOTTOM, and any unknown gravity, puts the overlay below the rect with
                        // the left edges aligned.
                        x = (int) rect.left;
                        y = (int) rect.bottom;
                        break;
                }
                overlay.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // drawColor fills the whole canvas first, then each target's rect is cleared out of
            // it.
            canvas.drawColor(backgroundColor);
            for (HighLight highLight : highLights) {
                // Rects are recomputed on every draw, so the holes follow moved targets only when
                // the guide is redrawn.
                RectF rect = targetRect(highLight);
                if (highLight.shape != null) {
                    highLight.shape.draw(canvas, rect, clearPaint);
                } else {
                    canvas.drawRect(rect, clearPaint);
                }
            }
        }
    }

    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
