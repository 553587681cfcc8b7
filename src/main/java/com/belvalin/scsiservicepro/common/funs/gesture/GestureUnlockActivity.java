/*
 * Lets the user draw an unlock gesture and runs one of three flows chosen by the mode extra. Check
 * compares the drawing with the stored gesture, create asks for a new gesture twice, and modify
 * checks the old gesture and then continues as create. The layout is built in code. PatternView
 * turns touches into a digit string and passes it to onPatternDrawn, which moves through the steps
 * using the verifying flag and firstPattern. Results go back both through the listeners held by
 * GestureUnlock and through setResult before finish.
 */
package com.belvalin.scsiservicepro.common.funs.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.baseframework.base.utils.DensityUtil;
import com.belvalin.baseframework.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码页：在 3×3 的点阵上绘制手势，手势记为依次连接的点序号（0–8）组成的字符串。
 * 验证时与 GestureUtils 保存的手势比较；设置时需至少连接 4 个点并绘制两次一致。
 */
public class GestureUnlockActivity extends BaseActivity {
    static final String EXTRA_MODE = "mode";
    static final int MODE_CHECK = 0;
    static final int MODE_CREATE = 1;
    static final int MODE_MODIFY = 2;
    private static final int MIN_POINTS = 4;
    private static final int COLOR_NORMAL = Color.rgb(0x1b, 0x7a, 0xe2);
    private static final int COLOR_ERROR = Color.RED;

    private int mode;
    /**
     * 为 true 时绘制的手势用于验证原手势，否则用于设置新手势
     */
    private boolean verifying;
    /**
     * First drawing of a new gesture. It stays null until a drawing of at least MIN_POINTS points
     * is accepted, and it is reset to null when the second drawing differs.
     */
    private String firstPattern;
    private TextView mHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to check mode.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_CHECK);
        // Check and modify both begin by verifying the stored gesture; only create starts at the
        // new-gesture step.
        verifying = mode != MODE_CREATE;

        int padding = DensityUtil.dip2px(this, 24);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding * 2, padding, padding);

        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setTextColor(Color.BLACK);
        title.setText(mode == MODE_CHECK ? "手势密码解锁" : mode == MODE_CREATE ? "设置手势密码" : "修改手势密码");
        layout.addView(title);

        mHint = new TextView(this);
        mHint.setPadding(0, padding, 0, padding);
        layout.addView(mHint);
        showHint(mode == MODE_CREATE ? "请绘制手势密码，至少连接4个点" : mode == MODE_CHECK ? "请绘制手势密码" : "请绘制原手势密码", false);

        PatternView patternView = new PatternView(this);
        patternView.listener = new PatternView.OnPatternListener() {
            @Override
            public void onPattern(String pattern) {
                onPatternDrawn(pattern);
            }
        };
        layout.addView(patternView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * Handles one drawing at a time. A wrong gesture only shows an error hint, and there is no
     * limit on attempts. In modify mode a correct old gesture clears verifying, so the next
     * drawing goes to the create steps below. Creating needs two equal drawings: the first is kept
     * in firstPattern, a match saves it and reports "1", and a mismatch drops the first so the
     * user starts over.
     */
    private void onPatternDrawn(String pattern) {
        if (verifying) {
            if (!pattern.equals(GestureUtils.getGesturePass(this))) {
                showHint("手势密码错误，请重新绘制", true);
            } else if (mode == MODE_CHECK) {
                GestureCheckResultListener listener = GestureUnlock.getInstance().checkResultListener;
                if (listener != null) {
                    listener.onResult(true);
                }
                setResult(RESULT_OK);
                finish();
            } else {
                verifying = false;
                showHint("请绘制新手势密码，至少连接4个点", false);
            }
        } else if (firstPattern == null) {
            // Each point adds one digit, so the string length equals the number of points; "0124"
            // passes and "012" does not.
            if (pattern.length() < MIN_POINTS) {
                showHint("至少连接4个点，请重新绘制", true);
            } else {
                firstPattern = pattern;
                showHint("请再次绘制手势密码", false);
            }
        } else if (firstPattern.equals(pattern)) {
            GestureUtils.setGesturePass(this, pattern);
            showToast("手势密码设置成功");
            GestureStateChangeListener listener = GestureUnlock.getInstance().stateChangeListener;
            if (listener != null) {
                listener.onStateChanged("1");
            }
            setResult(RESULT_OK);
            finish();
        } else {
            firstPattern = null;
            showHint("两次绘制不一致，请重新绘制", true);
        }
    }

    private void showHint(String text, boolean error) {
        mHint.setText(text);
        mHint.setTextColor(error ? COLOR_ERROR : Color.DKGRAY);
    }

    @Override
    public void onBackPressed() {
        // Only check mode reports a give-up; backing out of create or modify calls no listener.
        // The default back handling finishes the activity without a result set, which the caller
        // receives as RESULT_CANCELED.
        if (mode == MODE_CHECK && GestureUnlock.getInstance().checkResultListener != null) {
            GestureUnlock.getInstance().checkResultListener.onResult(false);
        }
        super.onBackPressed();
    }

    /**
     * 3×3 点阵，按下后经过的点依次选中（跨过的中间点一并选中），抬起时回报手势
     */
    static class PatternView extends View {
        interface OnPatternListener {
            void onPattern(String pattern);
        }

        /**
         * Set by the activity before the view gets touches, and checked for null before each
         * report.
         */
        OnPatternListener listener;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Integer> selected = new ArrayList<>();
        /**
         * The latest finger position, used both for hit testing and for the trailing line drawn to
         * the finger.
         */
        private float touchX;
        private float touchY;
        /**
         * Side of one grid cell in pixels. It stays zero until the first size change, and select
         * ignores touches until then.
         */
        private float cell;

        PatternView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Height is set equal to width so the 3×3 grid has square cells.
            int size = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            cell = w / 3f;
        }

        /**
         * A point index maps to column index%3 and row index/3. Point 5 is column 2, row 1, so its
         * centre is 2.5 cells across and 1.5 cells down.
         */
        private float centerX(int point) {
            return cell * (point % 3) + cell / 2;
        }

        private float centerY(int point) {
            return cell * (point / 3) + cell / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Dot radius is a sixth of a cell, and line width is a third of the radius.
            float radius = cell / 6;
            paint.setColor(COLOR_NORMAL);
            paint.setStrokeWidth(radius / 3);
            for (int i = 1; i < selected.size(); i++) {
                canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                        centerX(selected.get(i)), centerY(selected.get(i)), paint);
            }
            // Trailing segment from the last chosen point to the finger. After ACTION_UP the list
            // is empty, so the segment disappears.
            if (!selected.isEmpty()) {
                int last = selected.get(selected.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
            }
            // Dots are drawn after the lines so they cover the line ends; chosen dots are filled
            // and the others are outlined.
            for (int i = 0; i < 9; i++) {
                boolean on = selected.contains(i);
                paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(on ? COLOR_NORMAL : Color.LTGRAY);
                canvas.drawCircle(centerX(i), centerY(i), radius, paint);
            }
            paint.setStyle(Paint.Style.FILL);
        }

        /**
         * Returning true keeps the view receiving the rest of the gesture.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new press starts a fresh pattern.
                    selected.clear();
                    select();
                    break;
                case MotionEvent.ACTION_MOVE:
                    select();
                    break;
                // The release point is tested too. The pattern is then emitted as digits in the
                // order chosen and the list is cleared; a press that touched no dot reports
                // nothing.
                case MotionEvent.ACTION_UP:
                    select();
                    StringBuilder pattern = new StringBuilder();
                    for (int point : selected) {
                        pattern.append(point);
                    }
                    selected.clear();
                    if (pattern.length() > 0 && listener != null) {
                        listener.onPattern(pattern.toString());
                    }
                    break;
                // Other actions, such as a cancel, drop the pattern without reporting it.
                default:
                    selected.clear();
                    break;
            }
            invalidate();
            return true;
        }

        /**
         * Adds the point under the finger only if the finger lies within a third of a cell of its
         * centre (squared distance against cell²/9) and the point is not already chosen, so each
         * point appears at most once.
         */
        private void select() {
            if (cell <= 0) {
                return;
            }
            int col = (int) (touchX / cell);
            int row = (int) (touchY / cell);
            // Touches outside the grid are ignored, including those below it when the view is
            // taller than wide.
            if (col < 0 || col > 2 || row < 0 || row > 2) {
                return;
            }
            int point = row * 3 + col;
            float dx = touchX - centerX(point);
            float dy = touchY - centerY(point);
            if (selected.contains(point) || dx * dx + dy * dy > cell * cell / 9) {
                return;
            }
            if (!selected.isEmpty()) {
                int last = selected.get(selected.size() - 1);
                // Two points have a point midway between them exactly when both the row sum and
                // the column sum are even, and that midpoint is added first if it is not yet
                // chosen. From 0 to 8 the sums are 2 and 2, giving middle 1*3+1 = 4. From 0 to 2
                // they are 0 and 2, giving 1. From 0 to 5 the row sum is 1, so nothing is added.
                int middleRow = last / 3 + row;
                int middleCol = last % 3 + col;
                int middle = middleRow / 2 * 3 + middleCol / 2;
                if (middleRow % 2 == 0 && middleCol % 2 == 0 && !selected.contains(middle)) {
                    selected.add(middle);
                }
            }
            selected.add(point);
        }
    }
}
