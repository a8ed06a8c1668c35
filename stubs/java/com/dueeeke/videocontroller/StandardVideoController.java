// Stand-in for DKPlayer 3.2.x (com.dueeeke.videocontroller): the controller laid over a VideoView.
// A tap shows or hides the controls (they hide again after 4 s), a double tap plays or pauses, a
// spinner shows while preparing, a lock button keeps the controls hidden, progress is pushed to the
// components every second while playing, and with orientation enabled the device's tilt turns the
// activity to landscape or portrait.
package com.dueeeke.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.player.VideoView;
import com.jalranor.yinyin.R;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout implements View.OnClickListener {
    protected ControlWrapper mControlWrapper;
    @Nullable
    protected Activity mActivity;
    protected OrientationHelper mOrientationHelper;
    protected ImageView mLockButton;
    private ProgressBar mLoading;
    private final List<IControlComponent> mComponents = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private boolean mShowing = true;
    private boolean mLocked;
    private boolean mEnableOrientation;
    private final Runnable mFadeOut = this::hide;
    private final Runnable mProgressTicker = new Runnable() {
        @Override
        public void run() {
            setProgress((int) mControlWrapper.getCurrentPosition(), (int) mControlWrapper.getDuration());
            // Ticks every 1000 ms flat until the next play state. The library aligns each tick to
            // the next whole second of playback, divides it by the play speed, and stops once
            // playback stops.
            postDelayed(this, 1000);
        }
    };

    /** Reports the device's rotation in degrees to its listener. */
    public static class OrientationHelper extends OrientationEventListener {
        private OnOrientationChangeListener listener;

        public interface OnOrientationChangeListener {
            void onOrientationChanged(int orientation);
        }

        public OrientationHelper(Context context) {
            super(context);
        }

        public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (listener != null && orientation != ORIENTATION_UNKNOWN) listener.onOrientationChanged(orientation);
        }
    }

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) base = ((ContextWrapper) base).getBaseContext();
        mActivity = base instanceof Activity ? (Activity) base : null;
        mOrientationHelper = new OrientationHelper(context);
        // Only taps are handled. The library's GestureVideoController also turns horizontal swipes
        // into seeking and vertical swipes into volume or brightness.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return StandardVideoController.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only the lock is checked here. The library also needs the player to be in a
                // playback state before a double tap plays or pauses.
                if (!mLocked) togglePlay();
                return true;
            }
        });
        initView();
    }

    protected void initView() {
        mLoading = new ProgressBar(getContext());
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLockButton = new ImageView(getContext());
        mLockButton.setId(R.id.lock);
        mLockButton.setImageResource(android.R.drawable.ic_lock_lock);
        mLockButton.setOnClickListener(this);
        addView(mLockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lock) mControlWrapper.toggleLockState();
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            mComponents.add(component);
            if (mControlWrapper != null) component.attach(mControlWrapper);
            addView(component.getView());
        }
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mComponents) component.attach(mControlWrapper);
        mOrientationHelper.setOnOrientationChangeListener(orientation -> {
            if (mActivity == null) return;
            // Any reading outside 60–120 or 240–300 asks for portrait, so 45 gives portrait and
            // 270 gives sensor landscape; the lock is ignored. The library acts only near 0, 90
            // and 270, skips this while locked, and enters or leaves VideoView full screen with
            // the turn.
            boolean landscape = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
            mActivity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        });
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnableOrientation) mOrientationHelper.enable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOrientationHelper.disable();
        removeCallbacks(mFadeOut);
        removeCallbacks(mProgressTicker);
    }

    /** Called by VideoView with its player state (VideoView.PLAYER_NORMAL). */
    public void setPlayerState(int playerState) {
        onPlayerStateChanged(playerState);
    }

    protected void onPlayerStateChanged(int playerState) {
    }

    /** Called by VideoView with each play state (VideoView.STATE_*). */
    public void setPlayState(int playState) {
        mLoading.setVisibility(playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
        for (IControlComponent component : mComponents) component.onPlayStateChanged(playState);
        removeCallbacks(mProgressTicker);
        if (playState == VideoView.STATE_PLAYING) post(mProgressTicker);
    }

    /** Milliseconds; goes to the components. */
    protected void setProgress(int position, int duration) {
        for (IControlComponent component : mComponents) component.setProgress(duration, position);
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Toggles in every play state here. The library does so only while the player is in a
        // playback state.
        mControlWrapper.toggleShowState();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public void show() {
        mShowing = true;
        onVisibilityChanged(true, fade(true));
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, 4000);
    }

    public void hide() {
        mShowing = false;
        removeCallbacks(mFadeOut);
        onVisibilityChanged(false, fade(false));
    }

    private static Animation fade(boolean in) {
        Animation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        return animation;
    }

    public void toggleShowState() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    /** Shows or hides the lock button, and the components unless the controls are locked. */
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        mLockButton.setVisibility(isVisible ? VISIBLE : GONE);
        mLockButton.startAnimation(anim);
        for (IControlComponent component : mComponents) component.onVisibilityChanged(isVisible && !mLocked);
    }

    public void toggleLockState() {
        mLocked = !mLocked;
        mLockButton.setSelected(mLocked);
        show();
    }

    public void togglePlay() {
        mControlWrapper.togglePlay();
    }

    /** Turns the activity between portrait and landscape. */
    public void toggleFullScreen() {
        // Only the requested orientation changes here. The library's toggleFullScreen also makes
        // the VideoView enter or leave full screen.
        if (mActivity == null) return;
        boolean landscape = mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected boolean hasCutout() {
        return getCutoutHeight() > 0;
    }

    /** The display cutout's depth in pixels (0 without a cutout). */
    protected int getCutoutHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || mActivity == null) return 0;
        WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetLeft());
    }
}
