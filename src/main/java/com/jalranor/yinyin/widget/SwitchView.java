/*
 * Draws and animates a pill-shaped toggle made of three parts: a track in the on or off color, an
 * off-colored inner copy of the track that shrinks away when on, and a thumb that slides and
 * stretches between the ends. A tap moves a settled state to a pressed one and calls the state
 * listener, which must settle it through changeState or animateChecked. changeState sets the
 * progress fields to 1. Each onDraw lowers them by ANIM_STEP and redraws until they reach 0.
 * onSizeChanged must run before drawing, since it computes all geometry.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalranor.yinyin.R;

public class SwitchView extends View {
    public final Paint paint = new Paint();
    public final Path trackPath = new Path(); //轨道路径
    public final Path thumbPath = new Path();  //拇指路径
    public final RectF trackRect = new RectF();

    public int offThumbColor, onThumbColor;
    public int onTrackColor, offTrackColor;
    public int borderColor;
    public int borderWidth;

    public int viewWidth, viewHeight;

    public float paddingLeft, contentRight;
    public float paddingTop, contentBottom;
    public float innerWidth, innerHeight;


    public float centerX, centerY;

    public float thumbY;
    public float thumbSize;
    public float arcOffset;

    public float borderGap;
    public float trackLeft, trackRight;
    public float paddingTopPx;
    public float scaleFactor;
    public float maxTravel;

    public float onX;
    public float offX;
    public float trackBottom;

    /**
     * Thumb x in the pressed states; onSizeChanged sets it to 0, the same as offX.
     */
    public float pressedStartX;

    /**
     * Set to 1 by changeState and lowered to 0 frame by frame; it drives the scale and pivot of
     * the inner off-colored box.
     */
    public float pressProgress;

    public float transitionProgress; //过度动画进度

    public float shrinkOffset;

    /**
     * The states are numbered so that state - previousState identifies each transition in
     * getAnimatedOffset; renumbering them changes which motion each switch case applies.
     */
    private static final int STATE_OFF_INIT = 1;
    private static final int STATE_PRESSED_ON = 2;
    private static final int STATE_PRESSED_OFF = 3;
    public static final int STATE_ON_INIT = 4;
    public static final float ANIM_STEP = 0.1F;

    public int state = STATE_OFF_INIT;
    public int previousState = STATE_OFF_INIT;

    /**
     * The default listener settles the view itself; setOnStateChangedListener replaces it and
     * rejects null.
     */
    public OnStateChangedListener stateListener = new OnStateChangedListener() {
        @Override
        public void switchOff() {
            changeState(STATE_OFF_INIT);
        }

        @Override
        public void switchOn() {
            changeState(STATE_ON_INIT);
        }
    };

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);

        offTrackColor = ta.getColor(2, context.getResources().getColor(R.color.color_ECECEC));
        onTrackColor = ta.getColor(3, context.getResources().getColor(R.color.red_FB3F4E));

        offThumbColor = ta.getColor(0, context.getResources().getColor(R.color.white));
        onThumbColor = ta.getColor(1, context.getResources().getColor(R.color.white));
        borderColor = ta.getColor(4, Color.WHITE);
        // A border is drawn only when the border color differs from white. Its width is 1dp
        // truncated after adding 0.5, e.g. density 2.75 gives (int) 3.25 = 3 px; otherwise it
        // stays 0, which also removes the padding in onSizeChanged.
        if (borderColor != Color.WHITE) {
            borderWidth = (int) (context.getResources().getDisplayMetrics().density * 1.0f + 0.5f);
        }

    }

    public int getState() {
        return state;
    }

    public void animateChecked(boolean checked) {
        changeState(checked ? STATE_ON_INIT : STATE_OFF_INIT);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);

        // PRESSED_OFF is reached from on, so it still paints the on colors; PRESSED_ON likewise
        // paints the off colors.
        boolean isOn = state == STATE_ON_INIT || state == STATE_PRESSED_OFF;

        if (borderColor != Color.WHITE) {
            paint.setStyle(Paint.Style.STROKE);//设置非填充
            paint.setStrokeWidth(borderWidth);//边框宽度
            paint.setColor(borderColor);//边框颜色
            canvas.drawPath(trackPath, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOn ? onTrackColor : offTrackColor);

        canvas.drawPath(trackPath, paint);


        // Each frame moves both progress values one step toward 0, so an animation that starts at
        // 1 ends after ten draws.
        pressProgress -= ANIM_STEP;
        pressProgress = pressProgress > 0 ? pressProgress : 0;
        transitionProgress -= ANIM_STEP;
        transitionProgress = transitionProgress > 0 ? transitionProgress : 0;

        // When on, the inner box shrinks from scaleFactor to 0 as pressProgress falls, which
        // reveals the on color, and its pivot slides toward maxTravel + arcOffset. When off, the
        // box grows back to scaleFactor while the pivot returns to centerX.
        float scaleX = scaleFactor * (isOn ? pressProgress : 1.0F - pressProgress);

        float offsetAdjustment = isOn ? (1 - pressProgress) : pressProgress;
        float totalTravel = maxTravel + arcOffset;
        float translateX = (totalTravel - centerX) * offsetAdjustment;  //最终位移

        //里面的框
        canvas.save();
        canvas.scale(scaleX, scaleX, centerX + translateX, centerY);
        paint.setColor(offTrackColor);
        canvas.drawPath(trackPath, paint);
        canvas.restore();

        float offsetX = getAnimatedOffset(transitionProgress);
        canvas.save();

        // The thumbY shift is undone two lines below, so the thumb only moves horizontally.
        canvas.translate(offsetX, thumbY);
        float scaleProgress;
        boolean pressed = state == STATE_PRESSED_OFF || state == STATE_PRESSED_ON;
        // In pressed states the stretch grows as the transition runs; in settled states it
        // relaxes, so the thumb ends as a circle.
        if (pressed) {
            scaleProgress = 1 - transitionProgress;
        } else {
            scaleProgress = transitionProgress;
        }
        buildThumbPath(scaleProgress);
        canvas.translate(0, -thumbY);
        // Drawing the thumb at 90% around its center leaves a gap between the thumb and the track
        // edge.
        canvas.scale(0.9F, 0.9F, thumbSize / 2.0F, thumbSize / 2.0F);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOn ? onThumbColor : offThumbColor);
        canvas.drawPath(thumbPath, paint);
        canvas.restore();

        // reset clears every paint setting, which is why antialiasing is set again at the start of
        // each draw.
        paint.reset();
        if (pressProgress > 0 || transitionProgress > 0) {
            invalidate();
        }
    }

    /**
     * Builds the thumb from a left half circle and a right half circle shifted by scaleProgress *
     * shrinkOffset, so 0 gives a circle and 1 a pill longer by shrinkOffset. It overwrites the
     * left and right of trackRect and relies on the top and bottom set in onSizeChanged.
     */
    public final void buildThumbPath(float scaleProgress) {
        thumbPath.reset();
        RectF rectF = trackRect;
        rectF.left = trackLeft + borderGap / 2;
        rectF.right = trackRight - borderGap / 2;
        thumbPath.arcTo(rectF, 90, 180);
        RectF rectF1 = trackRect;
        rectF1.left = trackLeft + scaleProgress * shrinkOffset + borderGap / 2;
        rectF1.right = trackRight + scaleProgress * shrinkOffset - borderGap / 2;
        thumbPath.arcTo(rectF1, 270, 180);
        thumbPath.close();
    }

    public final float getAnimatedOffset(float progress) {


        // Each case interpolates from a start position at progress 1 to an end position at 0.
        // Example: after a tap from off, previousState is PRESSED_ON (2) and state is ON_INIT (4),
        // a difference of 2, so with pressedStartX = 0 the thumb moves from 0 to maxTravel.
        int stateDiff = state - previousState;
        float current = 0;

        switch (stateDiff) {
            case 2: //按下开到开
                if (state == STATE_ON_INIT) {
                    current = maxTravel - progress * (maxTravel - pressedStartX);
                }
                break;
            case 1: //关到按下开 / 按下关到开
                if (state == STATE_PRESSED_ON) {
                    current = pressedStartX - progress * (pressedStartX - offX);
                } else if (state == STATE_ON_INIT) {
                    current = maxTravel - progress * (maxTravel - onX);
                }
                break;
            case -1: //开到按下关 / 按下开到关
                if (state == STATE_PRESSED_OFF) {
                    current = onX + progress * (maxTravel - onX);
                } else if (state == STATE_OFF_INIT) {
                    current = offX + progress * (pressedStartX - offX);
                }
                break;
            case 3: //关到开
                current = maxTravel - progress * (maxTravel - offX);
                break;
            case -2: //按下关到关 / 开到按下开
                if (state == STATE_OFF_INIT) {
                    current = offX + progress * (onX - offX);
                } else if (state == STATE_PRESSED_ON) {
                    current = pressedStartX + progress * (maxTravel - pressedStartX);
                }
                break;
            case -3: //开到关
                current = offX + progress * (maxTravel - offX);
                break;
        }
        //返回相对关闭位置的偏移
        return current - offX;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever their mode, so wrap_content takes all the space the
        // parent offers.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;


        paddingLeft = borderWidth;
        paddingTop = paddingLeft;
        contentRight = w - borderWidth;
        // Only the top 91% of the height holds the track.
        contentBottom = h * 0.91F;
        innerWidth = contentRight - paddingLeft;
        innerHeight = contentBottom - paddingTop;

        centerX = (paddingLeft + contentRight) / 2.0F;
        centerY = (paddingTop + contentBottom) / 2.0F;

        thumbY = h - contentBottom;
        paddingTopPx = borderWidth;

        trackLeft = paddingTopPx;
        trackRight = contentBottom;
        trackBottom = contentBottom;

        // Example with borderWidth 0, w = 100 and h = 50: contentBottom 45.5, thumbSize 45.5,
        // arcOffset 21.6125, shrinkOffset 4.3225, borderGap 2.275, maxTravel 54.5 and onX 50.1775.
        thumbSize = contentBottom - paddingTopPx;
        float len = contentBottom - paddingTop;

        arcOffset = len / 2 * 0.95F;

        shrinkOffset = arcOffset * 0.2F;


        // borderGap is 5% of the track height; it is the rim left between the outer track and the
        // inner box or thumb.
        borderGap = (len / 2 - arcOffset) * 2;
        maxTravel = innerWidth - thumbSize;
        // onX sits shrinkOffset short of maxTravel, so a fully stretched thumb at onX ends where a
        // circular thumb at maxTravel does.
        onX = maxTravel - shrinkOffset;
        offX = 0.0F;
        pressedStartX = 0.0F;

        // The inner box is smaller than the track by borderGap, e.g. 1 - 2.275 / 45.5 = 0.95.
        scaleFactor = 1.0F - borderGap / innerHeight;

        // The track is a stadium: a half circle in a square at each end, joined by the connecting
        // lines arcTo adds and by close.
        RectF rectF = new RectF(paddingLeft, paddingTop, contentBottom, contentBottom);
        trackPath.arcTo(rectF, 90, 180);
        rectF.left = contentRight - contentBottom;
        rectF.right = contentRight;
        trackPath.arcTo(rectF, 270, 180);
        trackPath.close();

        trackRect.left = trackLeft;
        trackRect.right = trackRight;
        trackRect.top = paddingTopPx + borderGap / 2;
        trackRect.bottom = contentBottom - borderGap / 2;

        // 创建后未使用
        new RadialGradient(thumbSize / 2.0F, thumbSize / 2.0F, thumbSize / 2.0F, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are handled only in a settled state and only once at least one progress value has
        // reached 0, so taps during a toggle animation are ignored. ACTION_DOWN must return true,
        // or the later ACTION_UP would not arrive here.
        if ((state == STATE_ON_INIT || state == STATE_OFF_INIT) && (pressProgress * transitionProgress) == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    previousState = state;
                    // updateState records the settled state as previousState; changeState then
                    // reads it to decide whether to start pressProgress.
                    if (state == STATE_OFF_INIT) {
                        updateState(STATE_PRESSED_ON);
                    } else if (state == STATE_ON_INIT) {
                        updateState(STATE_PRESSED_OFF);
                    }
                    transitionProgress = 1.0F;
                    invalidate();
                    // If the listener does not call changeState or animateChecked, the view stays
                    // in a pressed state and ignores every later tap.
                    if (stateListener != null) {
                        if (state == STATE_PRESSED_ON) {
                            stateListener.switchOn();
                        } else if (state == STATE_PRESSED_OFF) {
                            stateListener.switchOff();
                        }
                    }
                    break;
            }
        }


        return super.onTouchEvent(event);
    }

    public void setOnStateChangedListener(OnStateChangedListener pStateListener) {
        if (pStateListener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        stateListener = pStateListener;
    }

    /**
     * Jumps without setting any progress value and without calling the listener, so no new
     * animation starts.
     */
    public void setState(boolean on) {
        int newState = on ? STATE_ON_INIT : STATE_OFF_INIT;

        if (newState != state) {
            updateState(newState);
        }
    }

    /**
     * Only settled targets are accepted, and a repeat of the current state is ignored.
     * pressProgress restarts only when the change comes from the opposite side; transitionProgress
     * always restarts.
     */
    public final synchronized void changeState(int newState) {
        if (newState == state) {
            return;
        }

        if (newState != STATE_ON_INIT && newState != STATE_OFF_INIT) {
            return;
        }

        if ((newState == STATE_ON_INIT && (previousState == STATE_OFF_INIT || previousState == STATE_PRESSED_ON))
                || (newState == STATE_OFF_INIT && (previousState == STATE_ON_INIT || previousState == STATE_PRESSED_OFF))) {
            pressProgress = 1.0F;
        }

        transitionProgress = 1.0F;
        updateState(newState);
    }


    /**
     * postInvalidate schedules the redraw and may be called from any thread.
     */
    public final void updateState(int newState) {
        previousState = state;
        state = newState;
        postInvalidate();
    }

    public interface OnStateChangedListener {
        void switchOff();

        void switchOn();
    }
}
