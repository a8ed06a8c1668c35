/*
 * Animates a point whose x and y come from two separate float animations instead of from keyframes
 * of its own. setProgress forwards the progress to both, copies their values into one reused
 * PointF and notifies listeners, so every getValue call returns that same object.
 */
package com.umeng.core.pro;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public final PointF point = new PointF();

    public final BaseKeyframeAnimation<Float, Float> xAnimation;
    public final BaseKeyframeAnimation<Float, Float> yAnimation;


    public SplitPointKeyframeAnimation(BaseKeyframeAnimation<Float, Float> xAnimation,
                                       BaseKeyframeAnimation<Float, Float> yAnimation) {
        super(Collections.<Keyframe<PointF>>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;

        // Syncs the point with the child animations at once, since the empty keyframe list gives
        // this class no values of its own.
        setProgress(getProgress());
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        point.set(xAnimation.getValue(), yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public PointF getValue() {
        return getValue(null, 0);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        return point;
    }
}
