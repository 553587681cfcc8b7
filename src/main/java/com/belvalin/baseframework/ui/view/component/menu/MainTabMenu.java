/*
 * Builds a bottom tab bar from a list of MenuBean items and lays them out in one row of
 * equal-width cells, with a fixed height of 49dp. setTabMenu must run before the first measure
 * pass, because onMeasure divides the width by the item count. Menu items become radio buttons
 * nested inside an inflated layout. Other items become a centered icon, and a click on it goes to
 * onButtonClick. buttonIdList maps a checked button id back to that button's rank among menu
 * items, and this rank is the position used by onMenuSelected, setMenuNotice and selectMenu.
 */
package com.belvalin.baseframework.ui.view.component.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.listener.OnBottomMenuClickListener;
import com.belvalin.baseframework.base.pojo.MenuBean;
import com.belvalin.baseframework.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MainTabMenu extends RadioGroup {

    public MainTabMenu(Context context) {
        super(context, null);
    }

    public MainTabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cell width, bar height, total width and left offset are all recomputed in onMeasure and read
     * by onLayout.
     */
    private int mItemWidth;
    private int mItemHeight;
    private int mFullWidth;
    private int mPadding;

    /**
     * Holds only the inflated menu-item views, in data order, so an index here counts menu items
     * and skips icon-only entries.
     */
    private List<View> childViews = new ArrayList<>();
    /**
     * Radio button ids in the same order as childViews. The index of an id here is the position
     * reported to the listener. Example: data [menu, icon, menu] gives ids 11000 and 11002, and
     * 11002 maps to position 1.
     */
    private List<Integer> buttonIdList = new ArrayList<>();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);
        mItemHeight = DensityUtil.dip2px(getContext(), 49);
        // Integer division, so a null or empty dataList throws here.
        mItemWidth = mFullWidth / dataList.size();

        // Splits the pixels left over by the division so the row is centered. Example: 1083px and
        // 4 items give 270px cells, 3px left over and a left offset of 1px.
        mPadding = (mFullWidth - mItemWidth * dataList.size()) / 2;

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Height is always exactly 49dp, whatever height the parent asks for.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Replaces RadioGroup's linear layout: children are placed side by side from the left
        // offset, each one cell wide and full height, whatever size they measured.
        int left = mPadding;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).layout(left, 0, left + mItemWidth, mItemHeight);
            left += mItemWidth;
        }
    }


    private List<MenuBean> dataList;

    /**
     * 初始化菜单
     *
     * @param data 数据
     */
    public void setTabMenu(List<MenuBean> data) {
        dataList = data;
        // Clearing the views and both lists first makes a repeated call rebuild the bar instead of
        // appending to it.
        removeAllViews();
        childViews.clear();
        buttonIdList.clear();
        for (int i = 0, size = data.size(); i < size; i++) {
            MenuBean bean = data.get(i);
            View view = null;
            // isMenu picks between a checkable radio item and a plain icon that never becomes
            // checked.
            if (bean.isMenu()) {
                view = createLayoutMenu(i, bean);
            } else {
                view = createImageMenu(bean);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onButtonClick();
                        }
                    }
                });
            }
            addView(view);
        }
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids not in buttonIdList, such as the -1 the group reports when its check is
                // cleared, are ignored.
                if (buttonIdList.contains(checkedId)) {
                    if (mListener != null)
                        mListener.onMenuSelected(getPosition(checkedId));
                }
            }
        });
    }

    private View createLayoutMenu(int i, MenuBean bean) {
        View view = View.inflate(getContext(), R.layout.item_main_menu, null);
        childViews.add(view);

        RadioButton button = (RadioButton) view.findViewById(R.id.menu_button);
        // The id is built from the data index i, while its slot in buttonIdList is the rank among
        // menu items; the two differ once icon items come earlier.
        final int buttonId = i + 11000;
        buttonIdList.add(buttonId);

        button.setId(buttonId);
        button.setText(bean.getMenuName());
        button.setTextColor(getResources().getColorStateList(bean.getMenuColor()));
        // getMenuIcon must hold an Integer drawable id here. The icon is sized to 22dp square and
        // drawn above the text.
        Drawable img = getResources().getDrawable((Integer) bean.getMenuIcon());
        img.setBounds(0, 0, DensityUtil.dip2px(getContext(), 22), DensityUtil.dip2px(getContext(), 22));
        button.setCompoundDrawables(null, img, null, null);
        // The button sits inside the inflated item rather than directly under this group, so a
        // check is forwarded to check(buttonId). The group then unchecks the previously checked id
        // and fires the listener set in setTabMenu.
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    MainTabMenu.this.check(buttonId);
            }
        });
        return view;
    }

    private View createImageMenu(MenuBean bean) {
        ImageView imageView = new ImageView(getContext());
        // The icon stays 40dp square, and the wrapping LinearLayout centers it inside whatever
        // cell onLayout gives it.
        int size = DensityUtil.dip2px(getContext(), 40);
        RadioGroup.LayoutParams params = new LayoutParams(size, size);
        imageView.setLayoutParams(params);
        imageView.setImageResource((Integer) bean.getMenuIcon());

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(imageView);
        return layout;
    }

    private OnBottomMenuClickListener mListener;

    public void setOnBottomMenuClickListener(OnBottomMenuClickListener listener) {
        mListener = listener;
    }

    /**
     * 显示底部菜单有效的提示标记
     *
     * @param position 索引
     * @param note     提示字符
     */
    public void setMenuNotice(int position, String note) {
        // position counts menu items only, matching childViews, and must be in range.
        View view = childViews.get(position);
        TextView tipView = (TextView) view.findViewById(R.id.menu_tip);
        // An empty or null note hides the badge, "0" shows an 8dp dot with no text, and any other
        // text shows a 15dp badge holding that text.
        if (TextUtils.isEmpty(note)) {
            tipView.setVisibility(GONE);
        } else {
            tipView.setVisibility(VISIBLE);
            if (!note.equals("0")) {
                ViewGroup.LayoutParams lp = tipView.getLayoutParams();
                lp.width = DensityUtil.dip2px(getContext(), 15);
                lp.height = DensityUtil.dip2px(getContext(), 15);
                tipView.setLayoutParams(lp);
                tipView.setText(note);
            } else {
                ViewGroup.LayoutParams lp = tipView.getLayoutParams();
                lp.width = DensityUtil.dip2px(getContext(), 8);
                lp.height = DensityUtil.dip2px(getContext(), 8);
                tipView.setLayoutParams(lp);
                tipView.setText("");
            }
        }
    }

    /**
     * @param position 按钮索引
     */
    public void selectMenu(int position) {
        ((RadioButton) findViewById(buttonIdList.get(position))).setChecked(true);
    }

    /**
     * Linear search of buttonIdList. Returns 0 for an unknown id, though the checked-change
     * listener only calls this for ids it has found in the list.
     */
    private int getPosition(int buttonId) {
        for (int i = 0; i < buttonIdList.size(); i++) {
            if (buttonId == buttonIdList.get(i)) {
                return i;
            }
        }
        return 0;
    }
}
