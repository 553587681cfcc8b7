/*
 * Builds a menu grid. setMenu inflates one item per MenuBean, with a title and an image from
 * either a URL string or a resource id. Each item is wrapped in a centered LinearLayout whose
 * click reports the item's position to the listener. onMeasure derives the column width, side
 * padding and row height. onLayout uses them to put child j at row j / mColumnCount and column j %
 * mColumnCount, and onDraw uses them to stroke divider lines around the filled cells. Column
 * count, divider width and color are read from the CustomGridView styleable attributes.
 */
package com.belvalin.baseframework.ui.view.component.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
 * 自定义九宫格菜单
 * <p/>
 * 可以自定义显示多少行
 */
public class CustomGridView extends ViewGroup {
    /**
     * Read at click time, so a listener set after setMenu still gets clicks; while null, clicks
     * are ignored.
     */
    private OnMenuItemClickListener mListener;
    /**
     * 列数
     */
    int mColumnCount = 4;
    /**
     * 单个格子的边长
     */
    int mItemSize;
    /**
     * 最大行数
     */
    int mMaxRowCount = 2;
    /**
     * 控件总宽度
     */
    private int mFullWidth;
    private int mItemWidth;
    /**
     * 分割线大小
     */
    int mDividerSize = 1;
    /**
     * 1行时高度
     */
    int itemHeightDp = 60;
    /**
     * 宽度边距
     */
    private int mPadding;
    /**
     * 分割线颜色
     */
    @ColorInt
    int mDividerColor;
    /**
     * 分割画笔
     */
    Paint mDividerPaint;

    private int mItemHeight; // 创建的view的高

    private List<MenuBean> dataList;
    /**
     * Inflated item views, not their wrappers; setMenu clears and refills it.
     */
    private List<View> childViews = new ArrayList();

    /**
     * 代码中创建
     */
    public CustomGridView(Context context, int height_dip) {
        super(context);
        // height_dip replaces the 60 default row height; the attribute-set constructors keep 60.
        this.itemHeightDp = height_dip;
        // A ViewGroup skips onDraw by default, so without this the divider lines would not be
        // drawn.
        setWillNotDraw(false);
        initialize(context, null);
    }

    /**
     * 直接属性附加
     */
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        initialize(context, attrs);
    }

    /**
     * 带默认样式的构造函数
     */
    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        initialize(context, attrs);
    }

    /**
     * 初始化属性，画笔
     */
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray ta;
        if (attrs == null) {
            // Without an AttributeSet the values come from the context theme, so the defaults
            // below apply unless the theme sets them.
            ta = context.obtainStyledAttributes(R.styleable.CustomGridView);
        } else {
            ta = context.obtainStyledAttributes(attrs, R.styleable.CustomGridView);
        }
        mColumnCount = ta.getInteger(R.styleable.CustomGridView_maxColumn, 4);
        mMaxRowCount = ta.getInteger(R.styleable.CustomGridView_maxRow, 2);
        mDividerSize = ta.getDimensionPixelSize(R.styleable.CustomGridView_dividerSize, 1);
        mDividerColor = ta.getColor(R.styleable.CustomGridView_dividerColor, Color.WHITE);

        // init paint
        mDividerPaint = new Paint();
        mDividerPaint.setColor(mDividerColor);
        // The stroke width is the divider size, so a line at coordinate c covers c - d/2 to c +
        // d/2.
        mDividerPaint.setStrokeWidth(mDividerSize);
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        // Recycled only after every value has been read, since the array must not be used
        // afterwards.
        ta.recycle();
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 先量item
        int parentWidth = getMeasuredWidth();

        // This square cell size is not used for placement or drawing: the width minus one divider
        // per column edge, split evenly. For example, 1080 px, 4 columns and 1 px dividers give
        // (1080 - 5) / 4 = 268 px. Children and dividers use mItemWidth and mItemHeight instead.
        mItemSize = (parentWidth - mDividerSize * (mColumnCount + 1)) / mColumnCount;

        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Column width comes from the spec size whatever its mode; 1080 px over 4 columns gives
        // 270 px.
        mItemWidth = mFullWidth / mColumnCount;
        mItemHeight = DensityUtil.dip2px(getContext(), itemHeightDp);

        // Integer division can leave a few pixels unused, and half go on each side. For example,
        // 1083 px over 4 columns gives 270 px columns and (1083 - 1080) / 2 = 1 px padding.
        mPadding = (mFullWidth - mItemWidth * mColumnCount) / 2;// 边框
        int childCount = getChildCount();
        int rowCount = 0;
        if (childCount > 0) {
            // Rows round up, so 5 children in 4 columns need 2 rows, and no children give a height
            // of 0.
            rowCount = childCount % mColumnCount == 0 ? (childCount / mColumnCount) : (childCount / mColumnCount + 1);
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowCount * mItemHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 元素的摆放
     */
    @Override
    protected void onLayout(boolean b, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        // 控件宽高
        int parentWidth = getMeasuredWidth();
        mItemSize = (parentWidth - mDividerSize * (mColumnCount + 1)) / mColumnCount;
        for (int j = 0; j < childCount; j++) {
            View child = getChildAt(j);
            // 所在行
            int rowIndex = j / mColumnCount;
            // 所在列
            int columnIndex = j % mColumnCount;
            // With 4 columns, child 5 is row 1, column 1. It spans mItemWidth to 2 * mItemWidth
            // across, shifted by mPadding, and mItemHeight to 2 * mItemHeight down.
            child.layout(columnIndex * mItemWidth + mPadding, (int) (rowIndex * mItemHeight), (columnIndex + 1) * mItemWidth + mPadding, (int) ((rowIndex + 1) * mItemHeight));
        }
    }

    /**
     * 设置菜单数据
     */
    public void setMenu(List<MenuBean> menuBeans) {
        this.dataList = menuBeans;
        removeAllViews();
        childViews.clear();
        // Every call replaces all items; a null list throws NullPointerException here, after the
        // old items have been removed.
        for (int j = 0, len = menuBeans.size(); j < len; j++) {
            // Copied into a final local so each anonymous listener reports its own index.
            final int position = j;
            View child = createLayoutMenu(j, menuBeans.get(j));
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onMenuItemClick(position);
                }
            });
            addView(child);
        }
    }

    /**
     * 创建菜单项
     */
    private View createLayoutMenu(int index, MenuBean menuBean) {
        View convertView = View.inflate(getContext(), R.layout.item_home, null);
        childViews.add(convertView);

        TextView menu_title = (TextView) convertView.findViewById(R.id.text_title);

        String title = menuBean.getMenuName();
        ViewGroup.LayoutParams params = menu_title.getLayoutParams();
        // The title width is a fixed 85 dp, whatever the column width.
        params.width = DensityUtil.dip2px(getContext(), 85);
        menu_title.setLayoutParams(params);
        menu_title.setText(title);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        Object imgUrl = menuBean.getMenuIcon();
        displayImg(imageView, imgUrl);
        // The wrapper, not the inflated view, is the grid's child; it fills the cell that onLayout
        // gives it and centers the item horizontally.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(convertView);

        return linearLayout;
    }

    /**
     * 图片显示
     *
     * @param imageView 显示图片的控件
     * @param uri       图片地址或资源id，资源id为-1时隐藏图片
     */
    private void displayImg(ImageView imageView, Object uri) {
        // A String goes to Universal Image Loader with caching options. Any other value is cast to
        // Integer, so null fails with NullPointerException on unboxing and any other type with
        // ClassCastException.
        if (uri instanceof String) {
            String path = (String) uri;
            ImageLoader.getInstance().displayImage(path, imageView, getDefaultDisplayImgOption());
        } else {
            int res = (Integer) uri;
            if (-1 == res) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setImageResource(res);
            }
        }
    }

    /**
     * 默认图片加载option
     *
     * @return 内存与磁盘缓存、RGB_565的加载配置
     */
    private DisplayImageOptions getDefaultDisplayImgOption() {
        // A new options object is built on each call; RGB_565 stores 2 bytes per pixel and has no
        // alpha channel.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 设置菜单监听器
     */
    public void setOnGridMenuClickListener(OnMenuItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    /**
     * 绘制分割线
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int childCount = getChildCount();
        // Strokes are centered on the path, so edge lines are kept half the divider width inside
        // the view, and a stroke of width d at the edge covers 0 to d.
        if (childCount > 0) {
            // With 4 columns and 3 children, the two horizontals span three cells and four
            // verticals each run one row tall.
            if (childCount <= mColumnCount) {
                // 只画一行
                // 画第一条横线
                canvas.drawLine(mPadding, dividerY(0), mPadding + mItemWidth * childCount, dividerY(0), mDividerPaint);
                // 画第二条横线
                canvas.drawLine(mPadding, dividerY(1), mPadding + mItemWidth * childCount, dividerY(1), mDividerPaint);
                // 画竖线，每个格子两侧各一条
                for (int i = 0; i < childCount + 1; i++) {
                    canvas.drawLine(dividerX(i), 0, dividerX(i), mItemHeight, mDividerPaint);
                }
            } else if (childCount % mColumnCount == 0) {
                // 只画满行的
                // 计算行数
                int row = childCount / mColumnCount;
                // 画横线
                for (int i = 0; i < row + 1; i++) {
                    // 画行分割线
                    canvas.drawLine(mPadding, dividerY(i), mPadding + mItemWidth * mColumnCount, dividerY(i), mDividerPaint);
                }
                // 画竖线，i控制竖线的横向位置
                for (int i = 0; i < mColumnCount + 1; i++) {
                    // 8 children in 4 columns give 3 horizontals across the full grid and 5
                    // verticals two rows tall.
                    canvas.drawLine(dividerX(i), 0, dividerX(i), mItemHeight * row, mDividerPaint);
                }
            } else {
                // 先画满行,再加上最后一个缺个数的一行

                // 计算行数
                int row = childCount / mColumnCount;// 取整数
                // For 6 children in 4 columns, row is 1 and space is 2. Lines at rows 0 and 1 run
                // full width, and the line at row 2 spans two cells.
                int space = childCount % mColumnCount;// 取余数
                // 画横线
                for (int i = 0; i < row + 2; i++) {
                    if (i == row + 1) {
                        // 最后一行的底线只画到最后一个格子
                        canvas.drawLine(mPadding, dividerY(i), mPadding + mItemWidth * space, dividerY(i), mDividerPaint);
                    } else {
                        // 画行分割线
                        canvas.drawLine(mPadding, dividerY(i), mPadding + mItemWidth * mColumnCount, dividerY(i), mDividerPaint);
                    }
                }
                for (int i = 0; i < mColumnCount + 1; i++) {
                    // 画竖线，<=space的竖线画到最后一行，其余画到倒数第二行
                    if (i < space + 1) {
                        canvas.drawLine(dividerX(i), 0, dividerX(i), mItemHeight * (row + 1), mDividerPaint);
                    } else {
                        canvas.drawLine(dividerX(i), 0, dividerX(i), mItemHeight * (row), mDividerPaint);
                    }
                }

            }
        }
    }

    private float dividerX(int i) {
        return Math.max(mDividerSize / 2.0f, Math.min(mPadding + mItemWidth * i, getWidth() - mDividerSize / 2.0f));
    }

    private float dividerY(int i) {
        // When the view height equals rows * mItemHeight, as onMeasure requests, the bottom line
        // moves up by half the divider size.
        return Math.max(mDividerSize / 2.0f, Math.min(mItemHeight * i, getHeight() - mDividerSize / 2.0f));
    }
}
