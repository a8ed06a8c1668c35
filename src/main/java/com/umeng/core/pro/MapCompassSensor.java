/*
 * Turns orientation-sensor headings into a rotation for a map marker and, in follow mode, for the
 * map camera bearing. Events are dropped within 100 ms of the last applied update or while the map
 * engine has animations running; the rest are handled on TaskExecutor. The heading is corrected
 * for screen rotation, folded into about -180..180, and ignored unless it moved 3 degrees or more.
 * A marker must be set before anything rotates, and startListening should be paired with
 * stopListening.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

public class MapCompassSensor implements SensorEventListener
{

    public SensorManager sensorManager;
    public Sensor sensor;

    public Context context;

    public long lastUpdateTime = 0;

    public float lastAngle;

    public IAMapDelegate mapDelegate;

    public boolean followMap = true;

    public Marker marker;

    public MapCompassSensor(Context context, IAMapDelegate mapDelegate)
    {
        // Only the application context is stored, so this long-lived listener holds no
        // shorter-lived context; it is used later for display-rotation lookups.
        this.context = context.getApplicationContext();

        this.mapDelegate = mapDelegate;

        try
        {
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

            if (this.sensorManager != null)
            {
                // If the device has no orientation sensor, sensor stays null and startListening
                // and stopListening do nothing.
                this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            }

        } catch (Throwable e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 for a null context, a missing window manager or any failure reading the rotation.
     * ROTATION_270 maps to -90, which is the same angle modulo 360.
     */
    public static int getRotationDegrees(Context context)
    {
        int degrees = 0;

        if (context != null)
        {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            if (windowManager != null)
            {
                Display display = windowManager.getDefaultDisplay();

                try
                {
                    int rotation = display.getRotation();

                    switch (rotation)
                    {
                        case Surface.ROTATION_0:
                            degrees = 0;
                            break;
                        case Surface.ROTATION_90:
                            degrees = 90;
                            break;
                        case Surface.ROTATION_180:
                            degrees = 180;
                            break;
                        case Surface.ROTATION_270:
                            degrees = -90;
                            break;
                    }
                } catch (Throwable t)
                {

                }

            }
        }

        return degrees;
    }

    /**
     * 开始监听方向传感器
     */
    public void startListening()
    {
        if (this.sensorManager != null && this.sensor != null)
        {
            this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 停止监听方向传感器
     */
    public void stopListening()
    {
        if (this.sensorManager != null && this.sensor != null)
        {
            this.sensorManager.unregisterListener(this, this.sensor);
        }
    }

    /**
     * 设置地图是否跟着转
     *
     * @param followMap true 地图跟着转的模式 false - 图标转动模式
     */
    public void setFollowMap(boolean followMap)
    {
        this.followMap = followMap;
    }

    public void setMarker(Marker marker)
    {
        this.marker = marker;
    }

    @Override
    public void onSensorChanged(final SensorEvent event)
    {
        try
        {
            // lastUpdateTime is only written at the end of a task, so this throttle counts from
            // the last applied update, not from the last event.
            if ((System.currentTimeMillis() - lastUpdateTime) < 100)
            {
                return;
            }

            // Sensor-driven bearing changes are skipped while the map engine reports running
            // animations, so they are not applied during a running animation.
            if (this.mapDelegate.getGLMapEngine() != null && this.mapDelegate.getGLMapEngine().getAnimateionsCount() > 0)
            {
                return;
            }

            TaskExecutor.getInstance().execute(new Runnable()
            {

                @Override
                public void run()
                {
                    if (event.sensor.getType() != Sensor.TYPE_ORIENTATION)
                    {
                        return;
                    }


                    // Example: a raw heading of 350 on a display rotated 90 gives 440 % 360 = 80.
                    float angle = (event.values[0] + getRotationDegrees(context)) % 360;

                    // Example: a raw heading of 270 with no display rotation becomes 270 - 360 =
                    // -90.
                    if (angle > 180)
                    {
                        angle = angle - 360;
                    } else if (angle < -180)
                    {
                        angle = 360 + angle;
                    }

                    // A NaN angle fails this test, because a comparison with NaN is false, so it
                    // goes on and is stored as 0 below.
                    if (Math.abs(lastAngle - angle) < 3)
                    {
                        return;
                    }


                    lastAngle = Float.isNaN(angle) ? 0 : angle;

                    if (marker != null)
                    {
                        try
                        {
                            // In follow mode the camera bearing takes the heading and the marker
                            // is rotated by its negative. Otherwise only the marker turns, by 360
                            // minus the heading.
                            if (followMap)
                            {
                                mapDelegate.moveCamera(CameraUpdateFactory2.changeBearing(lastAngle));
                                marker.setRotateAngle(-lastAngle);
                            } else
                            {
                                marker.setRotateAngle(360 - lastAngle);
                            }
                        } catch (Throwable throwable)
                        {
                            throwable.printStackTrace();
                        }
                    }

                    // Updates rejected by the 3-degree filter return early and do not refresh this
                    // timestamp.
                    lastUpdateTime = System.currentTimeMillis();
                }
            });

        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }
}
