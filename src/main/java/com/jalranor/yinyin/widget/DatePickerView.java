/*
 * Draws a vertical scrolling wheel of strings on a Canvas, with the selected item at the vertical
 * centre and its neighbours spaced minTextSize * 2.8 apart, shrinking and fading with distance.
 * Drag movement builds up in offset. Once offset passes half a row, the wheel moves by one row: in
 * loop mode the items list itself is rotated and selectedIndex stays put, otherwise selectedIndex
 * changes. On release, a Timer task posts a message every 10 ms to the handler, which walks offset
 * back to zero on the UI thread and then reports the centred item to the listener.
 */
package com.jalranor.yinyin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 日期选择的自定义UI
 *
 */

public class DatePickerView extends View {

    /**
     * Rows to draw; in loop mode this same list is rotated in place, so after setData it is the
     * caller's list that gets reordered.
     */
    public List<String> items;
    public int viewWidth;
    public int viewHeight;

    public Paint selectedPaint;
    public Paint unselectedPaint;
    public Timer timer;
    public ScrollTask scrollTask;
    public Context context;
    public boolean isLoop = true;
    public float lastTouchY;
    public float maxTextSize = 80;
    public float minTextSize = 40;
    public float maxAlpha = 255;
    public float minAlpha = 120;
    /**
     * Index in items of the centred row; in loop mode rotation keeps it fixed while the list moves
     * under it.
     */
    public int selectedIndex;
    /**
     * Vertical pixel shift applied to every row; positive moves the wheel down.
     */
    public float offset = 0;
    /**
     * Stays false until the first onMeasure, because drawing needs the measured size and text
     * sizes.
     */
    public boolean measured = false;
    public boolean canScroll = true;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }


    /**
     * Keeps the given list reference and starts at a quarter of the way in; for 12 items
     * selectedIndex becomes 3.
     */
    public void setData(List<String> data) {
        items = data;
        selectedIndex = data.size() / 4;
        invalidate();
    }

    /**
     * In loop mode the list is rotated until the chosen item sits at size / 2. For 10 items and
     * selected 7, distance is -2, so two rotateLeft calls move that item to index 5 while
     * selectedIndex goes 7 → 6 → 5.
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {
            int distance = (items.size() / 2 - selectedIndex);
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateLeft();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotateRight();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * Selects the first item equal to the given text; if nothing matches, the selection is left
     * unchanged.
     */
    public void setSelected(String mSelectItem){
        for (int i = 0;i< items.size();i++){
            if (items.get(i).equals( mSelectItem)){
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Runs from the constructor after context is stored, because the paint colours are resolved
     * from it.
     */
    public final void initView() {
        timer = new Timer();
        items = new ArrayList<>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(ContextCompat.getColor(context,R.color.color_393b42));

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setTextAlign(Paint.Align.CENTER);
        unselectedPaint.setColor(ContextCompat.getColor(context,R.color.color_999999));

    }

    /**
     * Each tick moves offset 10 px toward zero and snaps it to 0 once it is under 10. For example,
     * 35 goes to 25, then 15, then 5, then 0. The null check on scrollTask means the listener is
     * notified only once per fling.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(offset) < 10) {
                offset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                offset = offset - ((offset / Math.abs(offset)) * 10);
            }
            invalidate();
        }
    };

    /**
     * Text sizes follow the measured height: a height of 700 gives a maxTextSize of 100, a
     * minTextSize of 50 and a row spacing of 140.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        maxTextSize = viewHeight / 7.0f;
        minTextSize = maxTextSize / 2.0f;
        measured = true;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured)
            drawItems(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so that the later MOVE and UP events of the gesture keep coming
        // here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                handleTouchDown(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // lastTouchY is updated after every move, so only the change since the previous
                // event is added.
                offset += (event.getY() - lastTouchY);
                // The threshold is half a row: with minTextSize 50 it is 70. An offset of 75
                // rotates one row and becomes 75 - 140 = -65, so the text does not jump. At the
                // top of a non-looping list the drag still builds up offset, and the release
                // animation brings it back.
                if (offset > (minTextSize * 2.8f / 2)) {
                    if (isLoop || selectedIndex != 0) {
                        if (!isLoop) {
                            selectedIndex--;
                        }
                        rotateRight();
                        offset = offset - minTextSize * 2.8f;
                    } else {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                } else if (offset < (-2.8f * minTextSize / 2)) {
                    if (selectedIndex != items.size() - 1) {
                        if (!isLoop) {
                            selectedIndex++;
                        }
                        rotateLeft();
                        offset = offset + minTextSize * 2.8f;
                    } else {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                startInertia();
            }
        }
        return true;
    }

    /**
     * An almost zero offset is snapped without starting a timer, so no selection callback fires in
     * that case. Any running task is cancelled first so only one task feeds the handler.
     */
    public final void startInertia() {
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * A new touch stops any running settle animation, so the drag continues from the current
     * offset.
     */
    public final void handleTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public final void drawItems(Canvas canvas) {
        // The centre row is scaled by its own offset over a quarter of the height, so it is
        // largest and most opaque when offset is 0.
        float scale = calculateScale(viewHeight / 4.0f, offset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        float selectedFontHeight = size - 10;
        AppLogger.debug("gggg", selectedFontHeight + "");
        selectedPaint.setTextSize(selectedFontHeight);
        selectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Moving the baseline up by the average of the font's top and bottom centres the glyphs on
        // y rather than sitting them on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, selectedPaint);
        // Every remaining item is drawn on each side, not only the visible ones; rows beyond a
        // quarter height use the minimum size and alpha.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    public final void drawItem(Canvas canvas, int position, int type) {
        // Because type is ±1, y works out to centre + type * spacing * position + offset, so all
        // rows shift together. For spacing 140, position 1, type -1 and offset 20, d is 120 and
        // the row is drawn 120 px above the centre.
        float d = minTextSize * 2.8f * position + type * offset;
        float scale = calculateScale(viewHeight / 4.0f, d);
        float size = ((maxTextSize - minTextSize) * scale + minTextSize);
        unselectedPaint.setTextSize(size - 10);
        unselectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fmi = unselectedPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + type * position), (float) (viewWidth / 2.0), baseline, unselectedPaint);
    }

    /**
     * Returns 1 - (value / range)², clamped at 0, so the sign of value does not matter. With value
     * = range / 2 the result is 0.75, and at or beyond range it is 0.
     */
    public final float calculateScale(float range, float value) {
        float percent = (float) (1.0 - Math.pow((value / range), 2));
        percent = percent < 0 ? 0 : percent;
        return percent;
    }

    /**
     * Moves the first item to the end, and only in loop mode; on an empty list get(0) throws.
     */
    public final void rotateLeft() {
        if (isLoop) {
            String item = items.get(0);
            items.remove(0);
            items.add(item);
        }
    }

    /**
     * Moves the last item to the front, and only in loop mode.
     */
    public final void rotateRight() {
        if (isLoop) {
            String item = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, item);
        }
    }

    public final void notifySelected() {
        if (selectListener != null) {
            selectListener.onSelect(items.get(selectedIndex));
        }
    }

    public OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }

    /**
     * Runs on the Timer thread and only posts a message, so offset and the list are changed only
     * inside the handler.
     */
    public class ScrollTask extends TimerTask {

        public Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
