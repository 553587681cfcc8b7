/*
 * Grid of menu items laid out in fixed-height rows of mColumnCount equal-width cells, with divider
 * lines drawn around the filled cells. setMenu builds one centered wrapper child per MenuBean.
 * onMeasure derives cell width, side padding and row count from the width and the number of
 * children. onLayout places children row by row, and onDraw draws dividers from the same fields,
 * clamped by dividerX and dividerY to stay inside the view.
 */
package com.belvalin.scsiservicepro.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.listener.OnMenuItemClickListener;
import com.belvalin.baseframework.base.pojo.MenuBean;
import com.belvalin.baseframework.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 全屏展示4列
 *
 */
public class CustomRectangleView extends ViewGroup {
    /**
     * Columns per row; the attribute value read in initialize replaces this default.
     */
    int mColumnCount = 4;
    int mMaxRowCount = 2;
    /**
     * Divider stroke width in px, also used by dividerX and dividerY to keep lines inside the
     * view.
     */
    int mDividerSize = 1;
    @ColorInt
    int mDividerColor;
    Paint mDividerPaint;
    int mItemSize;
    /**
     * 每个菜单项的高度(dp)
     */
    final int HEIGHT_SIZE = 80;

    private List<MenuBean> dataList;

    /**
     * Holds each inflated item view, not the LinearLayout wrappers that are actually added as
     * children; cleared in setMenu.
     */
    private List<View> childViews = new ArrayList<View>();
    /**
     * Half of the width left over after splitting it into equal columns; it offsets both the cells
     * and the dividers.
     */
    private int mPadding;
    private int mItemWidth;
    private int mItemHeight;
    private int mFullHeight;
    private int mFullWidth;
    private OnMenuItemClickListener mListener;

    public CustomRectangleView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; without this the dividers would not be painted.
        setWillNotDraw(false);
        initialize(context, null);
    }

    public CustomRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        initialize(context, attrs);
    }

    public CustomRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        initialize(context, attrs);
    }

    /**
     * Reads the CustomGridView attributes by raw index (0 color, 1 divider size, 2 columns, 3 max
     * rows), so these indices must match the attribute order in that styleable. Without attrs,
     * only theme values and the defaults apply.
     */
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        if (attrs == null) {
            typedArray = context.obtainStyledAttributes(R.styleable.CustomGridView);
        } else {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomGridView);
        }
        mColumnCount = typedArray.getInteger(2, 4);
        mMaxRowCount = typedArray.getInteger(3, 2);
        mDividerSize = typedArray.getDimensionPixelSize(1, 1);
        mDividerColor = typedArray.getColor(0, 0xFFFFFFFF);
        mDividerPaint = new Paint();
        mDividerPaint.setColor(mDividerColor);
        // The stroke is centered on each line, which is why dividerX and dividerY inset by half
        // its width.
        mDividerPaint.setStrokeWidth(mDividerSize);
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * 重新计算每个item的宽高以及margin
         * 如果gridview的宽度是固定值，则取出来的宽度是准确的
         * 如果布局是wrap_content，那么取出来的宽度的parent的宽度，不准确
         */
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square cell size, not used for placement or drawing. For example, width 1080, 4 columns
        // and a 1 px divider give (1080 - 5) / 4 = 268.
        mItemSize = (getMeasuredWidth() - (mColumnCount + 1) * mDividerSize) / mColumnCount;
        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Columns get equal widths by integer division, and the leftover pixels become side
        // padding. Example: width 1083 with 4 columns gives 270 px cells and (1083 - 1080) / 2 = 1
        // px of padding.
        mItemWidth = mFullWidth / mColumnCount;
        // Row height is fixed at HEIGHT_SIZE dp, whatever the item content.
        mItemHeight = DensityUtil.dip2px(getContext(), HEIGHT_SIZE);
        mPadding = (mFullWidth - mColumnCount * mItemWidth) / 2;
        int size = getChildCount();
        int rowSize = 0;
        if (size > 0) {
            // Rows round up: 5 children in 4 columns need 2 rows, and with no children rowSize
            // stays 0.
            rowSize = size % mColumnCount == 0 ? size / mColumnCount : size / mColumnCount + 1;
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The height argument is built from the row count times mItemHeight, so the view's height
        // follows the number of menu items rather than the parent's height.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * rowSize, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = getChildCount();
        //四边绘制
        if (count > 0) {
            // Single row: horizontal lines at its top and bottom across the filled cells only, and
            // one vertical line at each cell edge.
            if (count <= mColumnCount) {

                canvas.drawLine(mPadding, dividerY(0), mPadding + mItemWidth * count, dividerY(0), mDividerPaint);
                canvas.drawLine(mPadding, dividerY(1), mPadding + mItemWidth * count, dividerY(1), mDividerPaint);
                for (int i = 0; i < count + 1; i++) {
                    canvas.drawLine(dividerX(i), 0, dividerX(i), mItemHeight, mDividerPaint);
                }
            } else {
                // Only full rows: row + 1 horizontal lines and mColumnCount + 1 vertical lines
                // spanning every row.
                if (count % mColumnCount == 0) {
                    int row = count / mColumnCount;
                    for (int i = 0; i < row + 1; i++) {
                        canvas.drawLine(mPadding, dividerY(i), mPadding + mItemWidth * mColumnCount, dividerY(i), mDividerPaint);
                    }
                    for (int i = 0; i < mColumnCount + 1; i++) {
                        canvas.drawLine(dividerX(i), 0, dividerX(i), mItemHeight * (row), mDividerPaint);
                    }

                } else {
                    // Partial last row. With 6 items and 4 columns, row is 1 and column is 2.
                    // Horizontal lines are drawn at 0, h and 2h, with the last one two cells long.
                    // Verticals 0 to 2 reach 2h, while 3 and 4 stop at h.
                    int row = count / mColumnCount;
                    int column = count % mColumnCount;

                    for (int i = 0; i < row + 2; i++) {
                        if (i == row + 1) {
                            canvas.drawLine(mPadding, dividerY(i), mPadding + mItemWidth * column, dividerY(i), mDividerPaint);
                        } else {
                            canvas.drawLine(mPadding, dividerY(i), mPadding + mItemWidth * mColumnCount, dividerY(i), mDividerPaint);
                        }
                    }

                    for (int j = 0; j < mColumnCount + 1; j++) {
                        if (j < column + 1) {
                            canvas.drawLine(dividerX(j), 0, dividerX(j), mItemHeight * (row + 1), mDividerPaint);
                        } else {
                            canvas.drawLine(dividerX(j), 0, dividerX(j), mItemHeight * row, mDividerPaint);
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // Recomputed here, though only mItemWidth and mItemHeight position the children and the
        // dividers.
        mItemSize = (getMeasuredWidth() - (mColumnCount + 1) * mDividerSize) / mColumnCount;
        // Row-major placement: index 5 with 4 columns lands in row 1, column 1, with left at
        // mPadding + mItemWidth and top at mItemHeight.
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            final int row = i / mColumnCount;
            final int pos = i % mColumnCount;
            view.layout(mPadding + pos * mItemWidth,
                    row * mItemHeight, mPadding + (pos + 1) * mItemWidth,
                    (row + 1) * mItemHeight
            );
        }
    }

    /**
     * 设置菜单
     *
     * @param data
     */
    public void setMenu(List<MenuBean> data) {
        // Replaces all children, and data must not be null. Each item's click reports its list
        // index. The listener is read at click time, so it may be set before or after this call.
        this.dataList = data;
        removeAllViews();
        childViews.clear();
        final int len = data.size();
        for (int i = 0; i < len; i++) {

            View view = createLayoutMenu(i, data.get(i));
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMenuItemClick(position);
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * 构建菜单项，并包一层水平居中的LinearLayout
     *
     * @param position
     * @param data
     * @return
     */
    private View createLayoutMenu(int position, MenuBean data) {
        View view = inflate(getContext(), com.belvalin.scsiservicepro.R.layout.item_hot_menu, null);
        childViews.add(view);
        TextView menuTextView = (TextView) view.findViewById(com.belvalin.scsiservicepro.R.id.menu_text);
        String menuName = data.getMenuName();
        LayoutParams layoutParams = menuTextView.getLayoutParams();
        // Fixes the label width at 88 dp, overriding the layout's width for menu_text.
        layoutParams.width = DensityUtil.dip2px(getContext(), 88);
        menuTextView.setLayoutParams(layoutParams);
        menuTextView.setText(menuName);
        displayImg((ImageView) view.findViewById(com.belvalin.scsiservicepro.R.id.menu_icon), data.getMenuIcon());
        // The wrapper fills its cell and centers the item horizontally; this wrapper, not the
        // inflated view, becomes the child.
        LinearLayout relativeLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        relativeLayout.addView(view);
        return relativeLayout;
    }

    /**
     * A String is loaded as an image URL through ImageLoader. Any other value must be an Integer
     * resource id, and -1 hides the icon instead.
     */
    private void displayImg(ImageView imageView, Object imgPath) {
        if (imgPath instanceof String) {
            String imgUrl = (String) imgPath;
            ImageLoader.getInstance().displayImage(imgUrl, imageView, getDefaultDisplayImgOption());
        } else {
            Integer imgResourceId = (Integer) imgPath;
            if (-1 == imgResourceId) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setImageResource(imgResourceId);
            }
        }
    }

    private DisplayImageOptions getDefaultDisplayImgOption() {
        // Built anew on each call; caches in memory and on disk and decodes as RGB_565, two bytes
        // per pixel with no alpha.
        return new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * The listener receives the index in the list last passed to setMenu.
     */
    public void setOnGridMenuClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    private float dividerX(int i) {
        return Math.max(mDividerSize / 2.0f, Math.min(mPadding + mItemWidth * i, getWidth() - mDividerSize / 2.0f));
    }

    /**
     * Applies the same clamp on y, so the top and bottom rules are not half clipped by the view
     * edges.
     */
    private float dividerY(int i) {
        return Math.max(mDividerSize / 2.0f, Math.min(mItemHeight * i, getHeight() - mDividerSize / 2.0f));
    }
}
