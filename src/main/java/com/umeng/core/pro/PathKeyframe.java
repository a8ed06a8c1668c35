/*
 * Wraps a Lottie point keyframe and builds, once at construction, the Path between its start and
 * end points using the source keyframe's path control points. getPath returns that Path, or null
 * when none was built.
 */
package com.umeng.core.pro;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframe extends Keyframe<PointF> {

    @Nullable
    public Path path;
    /**
     * Kept for its pathCp1 and pathCp2, which the superclass constructor call does not receive.
     */
    public final Keyframe<PointF> sourceKeyframe;

    public PathKeyframe(LottieComposition lottieComposition, Keyframe<PointF> sourceKeyframe) {
        super(lottieComposition, sourceKeyframe.startValue, sourceKeyframe.endValue, sourceKeyframe.interpolator, sourceKeyframe.startFrame, sourceKeyframe.endFrame);
        this.sourceKeyframe = sourceKeyframe;
        createPath();
    }

    public void createPath() {
        boolean isControlPointsSet;
        // isControlPointsSet is true only when both points exist and are equal; for example, start
        // (5,5) and end (5,5) leave path null.
        if (this.endValue != null && this.startValue != null && ((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y)) {
            isControlPointsSet = true;
        } else {
            isControlPointsSet = false;
        }
        // A path is only built when start and end points differ.
        if (this.endValue != null && !isControlPointsSet) {
            PointF value = this.startValue;
            PointF endValue = this.endValue;
            Keyframe<PointF> baseKeyframe = this.sourceKeyframe;
            this.path = Utils.createPath(value, endValue, baseKeyframe.pathCp1, baseKeyframe.pathCp2);
        }
    }

    @Nullable
    public Path getPath() {
        return this.path;
    }
}
