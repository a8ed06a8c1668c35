/*
 * Draws the text one character at a time so that every wrapped line except the last of each
 * paragraph is stretched to the full content width. Paragraph-final lines are placed left, centred
 * or right. On the first draw, and again after each setText, layoutText splits the text at
 * newlines and breaks each paragraph into lines by measured width. It compares that line count
 * with the count a plain TextView would wrap to, and enlarges the bottom padding to fit the extra
 * lines. onDraw then places each character using the shared lines, paragraphEndLines,
 * avgLineHeight and lineSpacing fields, and can recolour a range of characters counted across the
 * whole text.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalranor.yinyin.R;

import java.util.ArrayList;
import java.util.List;

public class AlignTextView extends AppCompatTextView {

    // 文本对齐方式的枚举
    public enum Alignment {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    /**
     * Extra vertical space added per line index, derived in layoutText from the XML spacing
     * attributes.
     */
    public float lineSpacing = 0.0f;
    public List<String> lines = new ArrayList<>();
    /**
     * Indices into lines of the last line of each non-empty paragraph; these lines are not
     * stretched.
     */
    public List<Integer> paragraphEndLines = new ArrayList<>();
    public Alignment alignment = Alignment.ALIGN_LEFT;
    /**
     * Set by setText and cleared by layoutText, so splitting and padding are recomputed only when
     * the text changes.
     */
    public boolean needsLayout = true;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public int measuredTextHeight = 0;
    public int lineCount = 0;
    public float avgLineHeight;
    /**
     * Bottom padding as set from outside, kept apart from the extra space layoutText adds on top
     * of it.
     */
    public int paddingBottom = 0;
    // 高亮显示相关的属性
    public int highlightColor;
    public int highlightStart;
    public int highlightEnd;
    /**
     * True only between layoutText and its own setPadding call, so that call does not overwrite
     * paddingBottom.
     */
    public boolean paddingAdjusting = false;
    /**
     * Content width in px, shared by layoutText and splitParagraph and recomputed in onDraw.
     */
    public int measuredWidth;

    public AlignTextView(Context context) {
        super(context);
        setTextIsSelectable(false);
    }


    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(false);
        // 获取系统属性对应的值
        int[] attrsArray = new int[]{
                android.R.attr.lineSpacingExtra, //index 0
                android.R.attr.lineSpacingMultiplier //index 1
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        // Read in px from the standard attributes; extra defaults to 0 and the multiplier to 1,
        // which together add no spacing.
        lineSpacingExtra = ta.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = ta.getFloat(1, 1);
        paddingBottom = getPaddingBottom();
        ta.recycle();

        // 获取自定义属性对应的值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // 获取对齐方式的值并赋值
        int alignmentValue = a.getInt(0, 0);
        // Attribute value 1 selects centre, 2 selects right, and anything else or an unset value
        // gives left.
        switch (alignmentValue) {
            case 1:
                alignment = Alignment.ALIGN_CENTER;
                break;
            case 2:
                alignment = Alignment.ALIGN_RIGHT;
                break;
            default:
                alignment = Alignment.ALIGN_LEFT;
        }
        // 高亮部分属性的值，三者都设置时才生效
        if (a.hasValue(1) &&
                a.hasValue(2) &&
                a.hasValue(3)) {
            highlightColor = a.getColor(1, 0);
            highlightStart = a.getInteger(2, 0);
            highlightEnd = a.getInteger(3, 0);
        }
        a.recycle();
    }

    /**
     * 通过 TextView 来计算行数和文本高度
     */
    public final void measureLines(String text, float mTextSize, int textWidth) {
        // A throwaway TextView with the same text and pixel size wraps at exactly textWidth with
        // unbounded height, giving the platform's own line count and height.
        TextView tempTextView = new TextView(getContext());
        // 设置文本内容
        tempTextView.setText(text);
        // 设置文本大小
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // 测量 TextView
        tempTextView.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // 计算行数
        lineCount = tempTextView.getLineCount();
        //计算 text 的高度
        measuredTextHeight = tempTextView.getMeasuredHeight();
    }

    public final void layoutText() {
        if (needsLayout) {
            // 获取 视图 的宽度
            measuredWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

            String text = getText().toString();
            // 获取画笔
            TextPaint textPaint = getPaint();
            lines.clear();
            paragraphEndLines.clear();
            // Splitting at newlines drops trailing empty strings, so "a\n\n" yields one paragraph,
            // while "a\n\nb" yields an empty middle paragraph.
            String[] paragraphs = text.split("\\n");
            for (String para : paragraphs) {
                // 按行将内容解析成文本数组
                splitParagraph(textPaint, para);
            }
            // 测量文本行数、高度
            measureLines(text, textPaint.getTextSize(), measuredWidth);
            // 计算平均行高，用于算出这个View应该占用的高度，再通过底部内边距补足
            avgLineHeight = measuredTextHeight * 1f / (lineCount);
            // With an extra of 10 px, a multiplier of 1.5 and avgLineHeight 40, lineSpacing is 10
            // + 0.5 * 40 = 30.
            lineSpacing = lineSpacingExtra + ((lineSpacingMultiplier - 1) * avgLineHeight);
            // Only lines beyond the platform's count add height: 7 own lines against 5 platform
            // lines, with spacing 30 and line height 40, add (30 + 40) * 2 = 140 px. A lower own
            // count gives a negative value.
            int height = (int) ((lineSpacing + avgLineHeight) * (lines.size() - lineCount));
            // 调整底部内边距
            paddingAdjusting = true;
            // Built from the stored base paddingBottom, so repeated layouts do not pile up extra
            // space.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom + height);
            needsLayout = false;
        }
    }

    /**
     * 按指定宽度，将文本内容拆分为字符串数组
     */
    public final void splitParagraph(Paint textPaint, String text) {
        // An empty paragraph becomes a one-character "\n" line and is not recorded in
        // paragraphEndLines.
        if (text.length() == 0) {
            lines.add("\n");
            return;
        }

        // The width of one CJK character sets an estimate of characters per line, for example 300
        // px / 30 px = 10; narrower characters fit more and are appended one by one below.
        float textSize = textPaint.measureText("中");
        int textBreakCharCount = (int) (measuredWidth / textSize);

        int startPos = 0;
        int curPos = startPos + textBreakCharCount;
        StringBuilder builder = new StringBuilder();
        builder.append(text.substring(startPos, Math.min(curPos, text.length())));
        while (curPos < text.length()) {
            // Checks whether the line plus the character at curPos would overflow; if not, that
            // character is appended and the scan moves on.
            if (textPaint.measureText(text.substring(startPos, curPos + 1)) > measuredWidth) { // 单行文字超过指定宽度
                lines.add(builder.toString());
                builder = new StringBuilder();
                // When no more characters than the estimate remain, the rest becomes the
                // paragraph's last line whole and the loop ends, leaving builder empty.
                if (text.length() - curPos <= textBreakCharCount) {
                    lines.add(text.substring(curPos));
                    break;
                }
                startPos = curPos;
                curPos += textBreakCharCount;
                builder.append(text.substring(startPos, curPos));
                // 下一轮从新行已取内容之后的第一个字符继续
                curPos -= 1;
            } else {
                builder.append(text.charAt(curPos));
            }
            curPos += 1;
        }
        if (builder.length() > 0) {
            lines.add(builder.toString());
        }
        paragraphEndLines.add(lines.size() - 1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layout is deferred to drawing because it needs the measured width.
        layoutText();
        // 获取画笔
        TextPaint textPaint = getPaint();
        textPaint.drawableState = getDrawableState();
        // Width is reread and then reduced by horizontal padding, matching the width
        // splitParagraph uses.
        measuredWidth = getMeasuredWidth();
        // 获取当前View的度量属性信息
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // 默认使用 textSize 作为字体大小计算间距值，不计算上下边距
        float fontSize = getTextSize() - (fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top);
        float startY = fontSize;
        // 取重力中的 0x1000 标志位
        int gravity = getGravity() & 0x1000;
        // 平均行高与字体高度之差的一半
        float gap = (avgLineHeight - fontSize) / 2;
        // 未设置该标志位时，文字在行高内居中
        if (gravity == 0) {
            startY = startY + gap;
        }

        // 计算内容的左右边距偏移量
        int marginTop = getPaddingTop();
        int marginLeft = getPaddingLeft();
        int marginRight = getPaddingRight();

        measuredWidth = measuredWidth - marginLeft - marginRight;

        //记录改高亮的字符分段处理后的计数索引
        int highlightIndex = 0;
        //绘制文本内容
        for (int i = 0; i < lines.size(); i++) {
            // y坐标根据 行序号 进行偏移
            float startHeight = i * avgLineHeight + startY;

            float offsetX = marginLeft;
            String str = lines.get(i);
            // 计算偏移后每个文字的间距
            float d = measuredWidth - textPaint.measureText(str);
            // 文本内容数量-1，按照该数量进行平均分配间距
            float gapCount = str.length() - 1;
            // With 11 characters, those 20 px spread over 10 gaps add 2 px after each character.
            float signHeight = d / gapCount;
            // 段落最后一行不分配间距，按对齐方式处理
            if (paragraphEndLines.contains(i)) { // 手动换行，处理对齐方式
                // At paragraph ends the leftover instead shifts the line: 10 px for centre and 20
                // px for right in the example above, and none for left.
                signHeight = 0;
                if (alignment == Alignment.ALIGN_CENTER) {
                    offsetX = offsetX + d / 2;
                } else if (alignment == Alignment.ALIGN_RIGHT) {
                    offsetX = offsetX + d;
                }
            }
            // 根据当前行数文本内容 定位 Y ，根据 索引增加行间距累加值
            for (int j = 0; j < str.length(); j++) {
                //当前索引从0开始，所以要加1
                highlightIndex++;
                // x is the natural width of the preceding characters plus j added gaps.
                float offsetTextWidth = textPaint.measureText(str.substring(0, j)) + (j * signHeight);
                // The colour is changed only when a colour, a positive start and an end beyond
                // start are all set. Characters at 1-based positions start+1 through end, counted
                // over all lines, get it; start 2 and end 5 colour the 3rd to 5th characters.
                if (highlightColor != 0 && highlightStart > 0 && highlightEnd > highlightStart) {
                    if (highlightIndex > highlightStart && highlightIndex <= highlightEnd) {
                        textPaint.setColor(highlightColor);
                    } else {
                        textPaint.setColor(getCurrentTextColor());
                    }
                }
                canvas.drawText(str.substring(j, j + 1), offsetTextWidth + offsetX,
                        marginTop + startHeight + lineSpacing * i, textPaint);
            }
        }
    }

    /**
     * 设置对齐方式
     *
     * @param alignment 对齐方式
     */
    public void setAlign(Alignment alignment) {
        this.alignment = alignment;
        // Alignment only affects drawing, so a redraw is enough and the line split is kept.
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Outside calls define the base bottom padding; the internal call from layoutText is
        // skipped once and the flag is reset.
        if (!paddingAdjusting) {
            paddingBottom = bottom;
        }
        paddingAdjusting = false;
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Forces layoutText to split and re-pad on the next draw.
        needsLayout = true;
        super.setText(text, type);
    }
}
