package com.umeng.core.pro;

import android.view.Choreographer;

import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * Animates a frame value between a start frame and an end frame of a composition.
 */
public class FrameAnimator extends ValueAnimatorCompat implements
        Choreographer.FrameCallback {

    // 【变量】----------------------------------------------------------------------

    @Nullable
    public AnimationComposition composition;
    /**
     * Frames advance at speed times the composition frame rate. A negative speed plays in reverse,
     * and zero gives an infinite frame duration, so the frame stays put.
     */
    public float speed = 1f;
    /**
     * This records a direction flip made by REVERSE repeat mode, so setRepeatMode can undo it.
     */
    public boolean reversing = false;
    /**
     * Zero means there is no previous tick, so the next doFrame advances by nothing.
     */
    public long lastFrameTime = 0;
    public float frame = 0;
    public int currentIteration = 0;
    // 【最小帧数 / 最大帧数】(frame)
    public float minFrame = Integer.MIN_VALUE, maxFrame = Integer.MAX_VALUE;
    /**
     * Set by play and resume and cleared by stop; doFrame and postFrameCallback2 do nothing while
     * it is false.
     */
    @VisibleForTesting
    public boolean running = false;

    // 【方法】-----------------------------------------------------------------------

    public void setFrame(float frame) {
        // Setting an equal frame sends no update, which is why setComposition first sets the frame
        // to 0.
        if (this.frame == frame) {
            return;
        }
        this.frame = MathUtils.clamp(frame, getMinFrame(), getMaxFrame());
        // A jump restarts the elapsed-time measurement, so time from before the jump is not added.
        lastFrameTime = 0;
        notifyUpdate();
    }

    public void reverseAnimationSpeed() {
        setSpeed(-getSpeed());
    }

    public float getMaxFrame() {
        if (composition == null) {
            return 0f;
        }
        // Integer.MAX_VALUE marks an unset maximum, which means the composition's end frame.
        return maxFrame == Integer.MAX_VALUE ? composition.getEndFrame() : maxFrame;
    }

    public final boolean isReversed() {
        return getSpeed() < 0;
    }

    @MainThread
    public void endAnimation() {
        stopAnimation();
    }

    /**
     * Gets the animator frame.
     *
     * Similar to {@link #getAnimatedValue()} but returns frame instead of progress. In the
     * range [minFrame, maxFrame].
     */
    public float getFrame() {
        return frame;
    }

    @FloatRange(from = 0, to = 1)
    public float getCompositionFraction() {
        if (composition == null) {
            return 0f;
        }
        // This fraction covers the whole composition, not the min/max range. For example, start 0,
        // end 60 and frame 15 give 0.25.
        return (frame - composition.getStartFrame()) / (composition.getEndFrame() - composition
                .getStartFrame());
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @MainThread
    @Override
    public void cancel() {
        notifyCancel();
        stopAnimation();
    }

    /**
     * doFrame is called by the {@link Choreographer} and gives us the current nanoTime of
     * when the frame is.
     * <ul>
     *     <li>Calculate the currently elapsed time</li>
     *     <li>Calculate the currently progress using the start time, duration and repeat count</li>
     *     <li>If the animation is over, stop it </li>
     * </ul>
     */
    @Override
    public void doFrame(long frameTimeNanos) {
        // The next callback is posted first to keep the loop going, and posting does nothing once
        // running is false.
        postFrameCallback2();
        if (composition == null || !isRunning()) {
            return;
        }
        Trace.beginSection("LottieValueAnimator#doFrame");
        long timeSinceFrame = lastFrameTime != 0 ? frameTimeNanos - lastFrameTime : 0;
        // For example, 30 fps at speed 2 gives about 16.67 ms per frame, so a 33.3 ms gap advances
        // 2 frames.
        float framesSinceLastFrame = timeSinceFrame / getFrameDurationNs();
        frame += isReversed() ? -framesSinceLastFrame : framesSinceLastFrame;
        // Bounds are tested before clamping, because clamping would hide the overshoot that marks
        // the end of a pass.
        boolean frameInBounds = MathUtils.isInRange(frame, getMinFrame(), getMaxFrame());
        frame = MathUtils.clamp(frame, getMinFrame(), getMaxFrame());
        lastFrameTime = frameTimeNanos;
        notifyUpdate();
        if (!frameInBounds) {
            // INFINITE loops forever. Otherwise the count is extra passes, so a count of 2 plays
            // three times.
            if (getRepeatCount() == INFINITE || currentIteration < getRepeatCount()) {
                notifyRepeat();
                currentIteration++;
                // REVERSE flips the speed sign so the next pass runs back from the boundary it
                // reached. Other modes jump to the start of the current direction.
                if (getRepeatMode() == REVERSE) {
                    reversing = !reversing;
                    reverseAnimationSpeed();
                } else {
                    frame = isReversed() ? getMaxFrame() : getMinFrame();
                }
                // Timing restarts at this tick, so time spent past the boundary is not carried
                // into the next pass.
                lastFrameTime = frameTimeNanos;
            } else {
                frame = this.speed < 0 ? getMinFrame() : getMaxFrame();
                stopAnimation();
                notifyEnd(isReversed());
            }
        }
        // This throws if the frame left [minFrame, maxFrame], comparing the raw fields rather than
        // the getters.
        validateFrame();
        Trace.endSection("LottieValueAnimator#doFrame");
    }

    /**
     * Returns the animator progress in the range 0.0 to 1.0.
     */
    @FloatRange(from = 0, to = 1)
    @Override
    public float getAnimatedFraction() {
        if (composition == null) {
            return 0f;
        }
        if (isReversed()) {
            // Reversed progress counts down from the max frame, so it still runs 0 to 1 in play
            // order. With min 10, max 30 and frame 25, the result is 0.25.
            return (getMaxFrame() - frame) / (getMaxFrame() - getMinFrame());
        } else {
            return (frame - getMinFrame()) / (getMaxFrame() - getMinFrame());
        }
    }

    @Override
    public Object getAnimatedValue() {
        return getCompositionFraction();
    }

    @Override
    public long getDuration() {
            return composition == null ? 0 : (long) composition.getDuration();
    }

    @MainThread
    public void removeFrameCallback2(boolean removeRunningFlag) {
        // Leaving running set lets postFrameCallback2 re-post without stopping the animation.
        Choreographer.getInstance().removeFrameCallback(this);
        if (removeRunningFlag) {
            running = false;
        }
    }

    @MainThread
    public void resumeAnimation() {
        running = true;
        postFrameCallback2();
        lastFrameTime = 0;
        // Resuming at the end of the current direction wraps to the other end instead of finishing
        // at once.
        if (isReversed() && getFrame() == getMinFrame()) {
            frame = getMaxFrame();
        } else if (!isReversed() && getFrame() == getMaxFrame()) {
            frame = getMinFrame();
        }
    }

    @MainThread
    public void reverseAnimation() {
        stopAnimation();
        notifyEnd(isReversed());
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public float getSpeed() {
        return speed;
    }

    public final void validateFrame() {
        // Make sure that the frame is (inclusively) between the min and max frames.
        if (composition == null) {
            return;
        }
        if (frame < minFrame || frame > maxFrame) {
            throw new IllegalStateException(
                    String.format(
                            "Frame must be [%f,%f]. It is %f",
                            minFrame, maxFrame, frame));
        }
    }

    @MainThread
    public void stopAnimation() {
        removeFrameCallback2(true);
    }

    /**
     * Sets the maximum frame that this animator can get to.
     */
    public void setMaxFrame(float maxFrame) {
        setMinAndMaxFrames(minFrame, maxFrame);
    }

    /**
     * Posts the {@link #doFrame(long frameTimeNanos)}
     * callback to {@link Choreographer} while the animation is running, replacing a
     * previously posted one.
     */
    public void postFrameCallback2() {
        if (isRunning()) {
            // Removing first keeps at most one callback pending.
            removeFrameCallback2(false);
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void clearComposition() {
        composition = null;
        // The unset markers are restored so the next setComposition treats the range as new.
        minFrame = Integer.MIN_VALUE;
        maxFrame = Integer.MAX_VALUE;
    }

    @Override
    public void setRepeatMode(int mode) {
        super.setRepeatMode(mode);
        // Leaving REVERSE mode partway through a reversed pass restores the original speed sign.
        if (mode != REVERSE && reversing) {
            reversing = false;
            reverseAnimationSpeed();
        }
    }

    /**
     * @return The number of nanoseconds each frame takes to render.
     */
    public final float getFrameDurationNs() {
        if (composition == null) {
            return Float.MAX_VALUE;
        }
        // For example, 24 fps at speed 1 gives about 41.67 ms per frame.
        return 1e9f / composition.getFrameRate() / Math.abs(speed);
    }

    /**
     * Updates the animation state for the composition bounds.
     * If no composition was set before, the current min and max frames are limited to the
     * composition bounds. Otherwise, the min and max frames are set to the composition bounds.
     *
     * Then, the current frame will be clamped.
     *
     * @param composition The new composition is being set.
     */
    public void setComposition(AnimationComposition composition) {
        // The first composition narrows any range set earlier, and later ones reset it to full
        // bounds. Both cases truncate the bounds to int.
        boolean minAndMaxNotSet = this.composition == null;
        this.composition = composition;
        if (minAndMaxNotSet) {
            setMinAndMaxFrames((int) Math.max(minFrame, composition.getStartFrame()),
                    (int) Math.min(maxFrame, composition.getEndFrame()));
        } else {
            setMinAndMaxFrames((int) composition.getStartFrame(), (int) composition.getEndFrame());
        }
        // Force the frame to update to ensure that if the frame has changed that clients
        // will receive the frame update notification.
        float prevFrame = frame;
        frame = 0;
        // If the previous frame truncates to 0, setFrame sends nothing, and the explicit
        // notifyUpdate below still reports it.
        setFrame((int) prevFrame);
        notifyUpdate();
    }

    /**
     * Sets the minimum and maximum frames that the animation will play between.
     */
    public void setMinAndMaxFrames(float minFrame, float maxFrame) {
        // The check uses the requested values, before they are clamped to the composition.
        if (minFrame > maxFrame) {
            throw new IllegalArgumentException(
                    String.format("minFrame (%s) must be <= maxFrame (%s)", minFrame, maxFrame));
        }
        float compMinFrame;
        float compMaxFrame;
        if (composition == null) {
            // The composition hasn't been set yet.
            compMinFrame = -Float.MAX_VALUE;
        } else {
            compMinFrame = composition.getStartFrame();
        }

        if (composition == null) {
            // The composition hasn't been set yet.
            compMaxFrame = Float.MAX_VALUE;
        } else {
            compMaxFrame = composition.getEndFrame();
        }

        this.minFrame = MathUtils.clamp(minFrame, compMinFrame, compMaxFrame);
        this.maxFrame = MathUtils.clamp(maxFrame, compMinFrame, compMaxFrame);
        // setFrame clamps again against getMinFrame and getMaxFrame, so the stored frame ends up
        // inside the clamped range.
        setFrame((int) MathUtils.clamp(this.frame, minFrame, maxFrame));
    }

    /**
     * Sets the minimum frame that the animation will start from when playing or looping.
     */
    public void setMinFrame(int minFrame) {
        setMinAndMaxFrames(minFrame, (int) this.maxFrame);
    }

    @MainThread
    public void playAnimation() {
        running = true;
        setReverseInternal(isReversed());
        // Playback starts from the end that matches the direction: the max frame when reversed,
        // otherwise the min frame.
        setFrame((int) (isReversed() ? getMaxFrame() : getMinFrame()));
        lastFrameTime = 0;
        currentIteration = 0;
        postFrameCallback2();
    }

    /**
     * Gets the minimum frame set by {@link #setMinFrame(int)}.
     */
    public float getMinFrame() {
        // Integer.MIN_VALUE marks an unset minimum, and 0 is returned while there is no
        // composition.
        return composition == null ? 0 :
                minFrame == Integer.MIN_VALUE ? composition.getStartFrame() : minFrame;
    }
}
