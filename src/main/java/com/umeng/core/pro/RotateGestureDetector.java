/*
 * Specializes TwoFingerGestureDetector for rotation. getAngle measures how far the line between
 * the two fingers has turned since the previous event. OnRotateGestureListener maps the generic
 * begin, move and end callbacks to rotation callbacks.
 */
package com.umeng.core.pro;

import android.content.Context;

public class RotateGestureDetector extends TwoFingerGestureDetector {

    /**
     * @return Angle of rotation between the two finger vectors, in degrees.
     */
    public float getAngle() {
        // atan2 gives each finger vector's direction in radians, and the difference is previous
        // minus current. Example: previous (1,0) at 0 and current (0,1) at pi/2 give -pi/2, which
        // returns -90 degrees. The difference is not normalized, so results range from -360 to
        // 360.
        double diffRrad = Math.atan2(getPrevFingerDiffY(), getPrevFingerDiffX()) - Math.atan2(getCurrFingerDiffY(), getCurrFingerDiffX());
        return (float) (180 * diffRrad / Math.PI);
    }

    public RotateGestureDetector(Context context,
                                 OnRotateGestureListener rotateListener) {
        super(context, rotateListener);
    }

    /**
     * Each generic callback casts its detector to RotateGestureDetector. The cast throws
     * ClassCastException if another detector type calls it.
     */
    public static abstract class OnRotateGestureListener implements TwoFingerGestureDetector.OnTwoFingerGestureListener {
        public abstract boolean onRotate(RotateGestureDetector detector);

        public abstract boolean onRotateBegin(RotateGestureDetector detector);

        public abstract void onRotateEnd(RotateGestureDetector detector);

        @Override
        public boolean onGesture(TwoFingerGestureDetector detector) {
            return onRotate((RotateGestureDetector) detector);
        }

        @Override
        public boolean onGestureBegin(TwoFingerGestureDetector detector) {
            return onRotateBegin((RotateGestureDetector) detector);
        }

        @Override
        public void onGestureEnd(TwoFingerGestureDetector detector) {
            onRotateEnd((RotateGestureDetector) detector);
        }
    }
}
