/*
 * Draws a vertical column of 28 index labels (a hot-list label, A to Z and "#") and turns touches
 * on it into a selected label. onMeasure splits the height into equal rows. onDraw paints each
 * label in its row, with the selected one in the app colour. onTouchEvent maps the touch y to a
 * row, updates touchIndex, notifies the listener, shows the label in the attached TextView and
 * redraws. The listener is only called once setTextView has supplied a TextView.
 */
package com.belvalin.scsiservicepro.controller.common.letterarray;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvalin.baseframework.base.utils.DensityUtil;
import com.belvalin.scsiservicepro.R;

/**
 * 右侧按字母排列的侧边栏
 */
public class SideBar extends View {


    /**
     * Order matters here: a label's index is its row, and onMeasure divides by 28, which is this
     * array's length.
     */
    private String[] words = new String[]{"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private TextView mTextWords;
    //控件宽高
    private int itemWidth, itemHeight;

    private onWordsChangeListener listener;

    private Paint wordsPaint;
    private Paint bgPaint;

    /**
     * Row of the highlighted label. It starts at the first row and can move past the last row when
     * a touch lands below the labels.
     */
    private int touchIndex = 0;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView mTextWords) {
        this.mTextWords = mTextWords;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        itemWidth = getMeasuredWidth();
        // Reserves 10 px and splits the rest into 28 rows with integer division, e.g. a 570 px
        // view gives (570 - 10) / 28 = 20 px per row.
        itemHeight = (getMeasuredHeight() - 10) / 28;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < words.length; i++) {
            if (touchIndex == i) {

                // The paint is shared across labels. It is recreated in the highlight colour at 12
                // sp when the loop reaches the selected row, and later labels reuse it in gray at
                // the same size.
                wordsPaint = new Paint();
                wordsPaint.setColor(getResources().getColor(R.color.base_color));
                wordsPaint.setTextSize(DensityUtil.sp2px(getContext(), 12));
            } else {
                wordsPaint.setColor(Color.GRAY);
            }
            Rect target = new Rect();
            // Measures only the first character, so the width used for the two-character first
            // label is that of one character.
            wordsPaint.getTextBounds(words[i], 0, 1, target);
            int width = target.width();
            float x = itemWidth / 2 - width / 2;
            // The baseline of row i is half the view width plus i rows, e.g. a 40 px wide view
            // with 20 px rows puts row 2 at 20 + 40 = 60.
            float y = (itemWidth / 2 + itemHeight * i);

            // The first label is shifted left by a whole character width instead of half, since it
            // is two characters wide.
            if (i == 0) {
                canvas.drawText(words[i], itemWidth / 2 - width, y, wordsPaint);
                continue;
            }
            canvas.drawText(words[i], x, y, wordsPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Integer row from the touch y, e.g. with 20 px rows a touch at y = 45 gives row
                // 2, "B".
                int pos = (int) (event.getY() / itemHeight);

                if (pos != touchIndex) {
                    touchIndex = pos;
                }
                // Out-of-range rows skip the callback and the TextView update but still trigger a
                // redraw.
                if (listener != null && touchIndex >= 0 && touchIndex <= words.length - 1) {
                    if (mTextWords != null) {
                        listener.wordsChange(words[touchIndex]);
                        mTextWords.setText(words[touchIndex]);
                        mTextWords.setVisibility(VISIBLE);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mTextWords != null) {
                    mTextWords.setVisibility(INVISIBLE);
                }
                break;
        }
        // Returning true consumes the down event, so move and up events keep arriving here.
        return true;
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    public interface onWordsChangeListener {

        void wordsChange(String words);
    }
}
