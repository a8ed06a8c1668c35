/*
 * Draws the grid and turns touch events into a pattern. ACTION_DOWN clears the old pattern and
 * starts a new one. Each move event runs detectAndAddHit on its batched history and then on the
 * current point. ACTION_UP reports a copy of the pattern, or a clear when no dot was hit, and
 * ACTION_CANCEL clears everything. The pattern list and the drawn matrix always change together,
 * and onDraw paints from both, adding a loose end to the finger while inProgress.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 gesture-lock grid. A drag links dots into a pattern (a dot passed over between two
 * linked dots is linked too, and every dot counts once); lifting the finger hands the pattern to
 * the listener. DisplayMode.Wrong draws it in red until the next touch or clearPattern().
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    /**
     * A dot of the grid, by row and column (0..2); one shared instance per dot.
     */
    public static final class Cell {
        /**
         * Built once in the static block, so Cell.of always returns the same object for a position
         * and cells can be compared with ==; a row or column outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /**
     * The touch handling calls these in order: start on touch down, added after every linked dot
     * (with the live list), then detected with a copy on release, or cleared when nothing was hit
     * or the gesture was cancelled.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    public final ArrayList<Cell> pattern = new ArrayList<>(9);
    /**
     * Mirrors pattern by row and column so checking whether a dot is already used takes constant
     * time; each dot can appear in the pattern once.
     */
    public final boolean[][] drawn = new boolean[3][3];
    public DisplayMode displayMode = DisplayMode.Correct;
    public OnPatternListener onPatternListener;
    /**
     * Read in addCell; when true, every linked dot triggers haptic feedback.
     */
    public boolean tactileFeedbackEnabled = true;
    public boolean inProgress;
    /**
     * The last finger position, drawn as the loose end of the line while inProgress; -1 before any
     * touch.
     */
    public float touchX = -1, touchY = -1;

    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path linePath = new Path();
    public final int colorNormal = Color.parseColor("#D8D8D8");
    public final int colorCorrect = Color.parseColor("#FB3F4E");
    public final int colorWrong = Color.parseColor("#FF0000");

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.onPatternListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        // Also resets Wrong to Correct, so the red state is removed when a new touch starts.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public float cellWidth() {
        // Each of the three columns takes a third of the width inside the padding: 960 px wide
        // with 30 px padding on each side gives 300 px cells.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    public float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    public float centerX(int column) {
        // With those numbers, column 1 is centred at 30 + 300 + 150 = 480.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    public float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square grid as wide as the view may be.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width 900 with an AT_MOST height of 600 measures 900x600, and an UNSPECIFIED height
        // measures 900x900; an EXACTLY height is kept as given.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        int size = Math.min(width, height);
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : size);
    }

    /**
     * The dot whose hit circle (a third of a cell around its centre) holds the point, or null.
     */
    public Cell hitCell(float x, float y) {
        // With 300 px cells the hit radius is 100 px, twice the drawn dot radius, so touches just
        // outside a dot still count. Circles of a third of a cell around centres a cell apart
        // never overlap, so at most one dot matches.
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    public void addCell(Cell cell) {
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    public void detectAndAddHit(float x, float y) {
        Cell cell = hitCell(x, y);
        // Ignores misses and dots already linked, so sliding back over a dot adds nothing.
        if (cell == null || drawn[cell.row][cell.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            // A dot lying exactly between the last dot and this one is linked on the way.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Both offsets must be 0 or ±2: (0,0)→(2,2) adds (1,1) and (0,0)→(0,2) adds (0,1),
            // while (0,0)→(1,2) has no middle dot. Both offsets can't be 0, because the new dot is
            // not drawn yet and the last one is.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                Cell middle = Cell.of(last.row + dRow / 2, last.column + dColumn / 2);
                // A middle dot that is already used is not added a second time.
                if (!drawn[middle.row][middle.column]) {
                    addCell(middle);
                }
            }
        }
        addCell(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view ignores touches and returns false, so the events go on to other
            // handlers.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                inProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                detectAndAddHit(event.getX(), event.getY());
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Processes the batched intermediate points first, so a fast swipe doesn't jump
                // over a dot.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(event.getX(), event.getY());
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                inProgress = false;
                // After release the line ends at the last dot, and the pattern stays on screen
                // until the next touch or clearPattern.
                invalidate();
                if (onPatternListener != null) {
                    if (pattern.isEmpty()) {
                        onPatternListener.onPatternCleared();
                    } else {
                        // Passes a copy, so a later touch that clears the list doesn't change what
                        // the listener keeps.
                        onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                clearPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In Wrong mode, linked dots and the line take colorWrong, otherwise colorCorrect;
        // unlinked dots always use colorNormal.
        int active = displayMode == DisplayMode.Wrong ? colorWrong : colorCorrect;
        // Dots are a sixth of a cell in radius, half the hit radius used by hitCell.
        float radius = Math.min(cellWidth(), cellHeight()) / 6f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(drawn[row][column] ? active : colorNormal);
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
        if (pattern.isEmpty()) {
            return;
        }
        // rewind empties the path but keeps its storage for the next frame.
        linePath.rewind();
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            if (i == 0) {
                linePath.moveTo(centerX(cell.column), centerY(cell.row));
            } else {
                linePath.lineTo(centerX(cell.column), centerY(cell.row));
            }
        }
        if (inProgress) {
            linePath.lineTo(touchX, touchY);
        }
        linePaint.setColor(active);
        canvas.drawPath(linePath, linePaint);
    }
}
