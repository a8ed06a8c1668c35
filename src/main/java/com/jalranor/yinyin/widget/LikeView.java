/*
 * Turns touches on the layout into two gestures. A confirmed single tap reports play/pause. A
 * double tap adds a like icon at the finger and reports a like. The icon is added as a child,
 * animated, and removed once its animation ends. Both listeners are optional.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.AnimationUtils;

import java.util.Random;

public class LikeView extends RelativeLayout {

    /**
     * Side length in pixels of each like icon, also used to position it around the touch point.
     */
    public int likeSize = 330;
    /**
     * One of these three values is picked at random as each icon's rotation.
     */
    public int[] tilts = {-30, 0, 30};


    public GestureDetector gestureDetector;
    public LikeListener likeListener;
    public PlayPauseListener playPauseListener;

    public LikeView(Context context) {
        super(context);
        initGesture();
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture();
    }

    public final void initGesture() {
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            // Fires only once the detector has ruled out a second tap, so a double tap never also
            // toggles play/pause.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (playPauseListener != null) {
                    playPauseListener.onPlayPause();
                }
                return true;
            }

            // Draws the icon before notifying, so the icon appears even when no like listener is
            // set.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showLikeIcon(e);
                if (likeListener != null) {
                    likeListener.onLike();
                }
                return true;
            }
        });
        // Consuming every event keeps the rest of each gesture coming to this view, which the
        // detector needs to recognise taps and double taps.
        setOnTouchListener((v, e) -> {
            gestureDetector.onTouchEvent(e);
            return true;
        });

    }


    public final void showLikeIcon(MotionEvent e) {
        ImageView likeView = new ImageView(getContext());
        likeView.setImageResource(R.mipmap.ic_like);
        addView(likeView);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(likeSize, likeSize);
        // Centres the icon horizontally on the finger with its bottom edge at the touch point: a
        // touch at (500, 800) with likeSize 330 gives a left margin of 335 and a top margin of
        // 470.
        layoutParams.leftMargin = (int) e.getX() - likeSize / 2;
        layoutParams.topMargin = (int) e.getY() - likeSize;
        likeView.setLayoutParams(layoutParams);
        playLikeAnimation(likeView);
    }

    public final void playLikeAnimation(View view) {


        // All parts are combined in one set so they run on the same view with a shared
        // interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(AnimationUtils.createRotateAnimation(0, 0, tilts[new Random().nextInt(3)]));
        set.addAnimation(AnimationUtils.createScaleAnimation(100, 2, 1, 0));
        set.addAnimation(AnimationUtils.createAlphaAnimation(0, 1, 100, 0));
        set.addAnimation(AnimationUtils.createScaleAnimation(500, 1, 1.8f, 300));
        set.addAnimation(AnimationUtils.createAlphaAnimation(1, 0, 500, 300));
        set.addAnimation(AnimationUtils.createTranslateAnimation(500, 0, 0,
                0, -400, 300));

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers removal past the current callback, so the view isn't pulled from
                // its parent while the animation pass is still drawing it.
                new Handler().post(() -> removeView(view));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(set);
    }


    public interface LikeListener {
        void onLike();
    }

    public interface PlayPauseListener {
        void onPlayPause();
    }

    public void setOnLikeListener(LikeListener listener) {
        likeListener = listener;
    }

    public void setOnPlayPauseListener(PlayPauseListener listener) {
        playPauseListener = listener;
    }

}
