// Stand-in for WeBank cloud face SDK's upload wave (com.webank.facelight.ui.component.DynamicWave): a band that
// rises from the bottom of the head frame while the page uploads; stopping it calls back after the delay given.
package com.webank.facelight.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DynamicWave extends View {
    public interface WaveEndListener {
        void onWaveEnd();
    }

    public interface OnWaveFinishListener {
        void onWaveFinish();
    }

    private final Paint paint = new Paint();
    private float initHeight, endHeight, level;
    private ValueAnimator animator;

    public DynamicWave(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#66409eff"));
    }

    public void setInitHeight(float height) {
        initHeight = height;
    }

    public void setEndHeight(float height) {
        endHeight = height;
    }

    /** Rises from the init height towards the end height over duration ms, up to the share given. */
    public void startWave(int duration, float share) {
        animator = ValueAnimator.ofFloat(0f, share);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void startAnim(int duration, float share) {
        startWave(duration, share);
    }

    public void stopWave(int delay, final WaveEndListener listener) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animator != null) {
                    animator.cancel();
                }
                listener.onWaveEnd();
            }
        }, delay);
    }

    public void endWave(int delay, WaveEndListener listener) {
        stopWave(delay, listener);
    }

    public void finishWave(int delay, final OnWaveFinishListener listener) {
        stopWave(delay, new WaveEndListener() {
            @Override
            public void onWaveEnd() {
                listener.onWaveFinish();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - initHeight;
        canvas.drawRect(0, bottom - endHeight * level, getWidth(), bottom, paint);
    }
}
