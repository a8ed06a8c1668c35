/*
 * Converts the default display's rotation to degrees and combines it with a camera sensor
 * orientation and facing into a compensation angle from 0 to 359.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DisplayRotation {
    public static Display getDefaultDisplay2(Context context) {
        return ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
    }

    public static int getDisplayRotation(Context context) {
        Display display = getDefaultDisplay2(context);
        int orientation = display.getOrientation();
        return orientationToDegrees(orientation);
    }

    /**
     * Values 1, 2 and 3 map to 90, 180 and 270, and any other value, including 0, gives 0.
     */
    public static int orientationToDegrees(int orientation) {
        switch (orientation) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }

    public static int computeRotation(CameraFacing cameraFacing, int displayRotationDegrees, int sensorOrientationDegrees) {
        int rotationCompensation;
        if (cameraFacing == CameraFacing.FRONT) {
            // Front cameras add the two angles and then mirror the result: sensor 270 with display
            // 0 gives 270, then 90.
            rotationCompensation = (sensorOrientationDegrees + displayRotationDegrees) % 360;
            rotationCompensation = (360 - rotationCompensation) % 360;
        } else {
            // Adding 360 keeps the difference non-negative before the modulo, so sensor 90 with
            // display 270 gives 180.
            rotationCompensation = (sensorOrientationDegrees - displayRotationDegrees + 360) % 360;
        }

        return rotationCompensation;
    }
}
