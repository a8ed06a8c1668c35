package com.umeng.core.pro;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    /**
     * 创建一个缩放效果 animation
     *
     * @param duration      时长
     * @param fromScale     开始缩放系数
     * @param toScale       结束缩放系数
     * @param startOffset   开始时间偏移量
     * @return animation
     */
    public static ScaleAnimation createScaleAnimation(long duration, float fromScale, float toScale, long startOffset) {
        // Same factor on both axes, pivoting on the view's centre (half its own width and height).
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setStartOffset(startOffset);
        // Decelerate: moves fast at first and slows towards the end.
        DecelerateInterpolator lin = new DecelerateInterpolator();
        scaleAnimation.setInterpolator(lin);
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }

    /**
     * 创建淡入淡出效果的 Animation
     *
     * @param fromAlpha   开始系数
     * @param toAlpha     结束系数
     * @param duration    时长
     * @param startOffset 开始时间偏移量
     * @return Animation
     */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long duration, long startOffset) {
        // Unlike scale and translate, this keeps the default interpolator.
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        return animation;
    }

    /**
     * 创建一个旋转效果的 animation
     *
     * @param duration    时长
     * @param fromDegrees 开始角度
     * @param toDegrees   结束角度
     * @return RotateAnimation
     */
    public static RotateAnimation createRotateAnimation(long duration, int fromDegrees, float toDegrees) {
        RotateAnimation rotateAnimation;
        // Rotates about the view's centre; there is no start offset, so it begins at once.
        rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        return rotateAnimation;
    }

    /**
     * 创建平移效果的 Animation
     *
     * @param duration    时长
     * @param fromXDelta  开始 x 坐标
     * @param toXDelta    结束 x 坐标
     * @param fromYDelta  开始 y 坐标
     * @param toYDelta    结束 y 坐标
     * @param startOffset 开始时间偏移量
     * @return TranslateAnimation
     */
    public static TranslateAnimation createTranslateAnimation(long duration, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long startOffset) {
        // These float deltas are absolute pixel offsets from the view's current position, not
        // fractions of its size.
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setStartOffset(startOffset);
        return animation;
    }
}
