/*
 * Builds a vertical form of label rows and spacer strips from a list of LabelBean, then lets
 * callers read and write each row's text field by row index. setMenuList inflates one row per menu
 * bean and one spacer per other bean, adds them as children in list order and records only the
 * rows in menuViewList. onMeasure and onLayout stack the children top to bottom at full width.
 * Every index-based accessor and every click callback counts rows only, so spacers never take an
 * index.
 */
package com.belvalin.baseframework.ui.view.scene.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.listener.OnMenuItemClickListener;
import com.belvalin.baseframework.base.pojo.LabelBean;
import com.belvalin.baseframework.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomLabelListView extends ViewGroup {

    /**
     * Holds the inflated row views in list order, without spacers, so index n here is the nth menu
     * bean, not the nth child.
     */
    private List<View> menuViewList = new ArrayList<View>();
    /**
     * Width taken from the last measure pass; onLayout gives every child this width, so it depends
     * on onMeasure having run first.
     */
    private int mFullWidth;
    private OnMenuItemClickListener menuItemClickListener;

    public CustomLabelListView(Context context) {
        super(context);
    }

    public CustomLabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLabelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnMenuClickListener(OnMenuItemClickListener menuItemClickListener){
        this.menuItemClickListener=menuItemClickListener;
    }

    /**
     * A null or empty list returns early without clearing, so the rows shown before stay on screen
     * and stay indexed.
     */
    public void setMenuList(List<LabelBean> menuList){
        if (menuList==null||menuList.size()==0){
            return;
        }
        removeAllViews();
        menuViewList.clear();
        for (int i = 0; i < menuList.size(); i++) {
            LabelBean menuBean = menuList.get(i);
            View itemView;
            boolean dividerVisible;
            // When the flag is true the row's divide line is made INVISIBLE below, so the last row
            // and any row followed by a spacer hide their line. For example, with [menu, menu,
            // spacer, menu], rows 0, 1 and 3 get false, true and true, so only row 0 shows its
            // line.
            if (i + 1 == menuList.size()) {
                // 是否为最后一项
                dividerVisible = true;
            } else {
                // 是否为分割线
                dividerVisible = menuBean.isMenu() ? !menuList.get(i + 1).isMenu() : false;
            }
            if (menuBean.isMenu()) {
                itemView = View.inflate(getContext(), R.layout.layout_list_label, null);
                ImageView menuIcon = (ImageView) itemView.findViewById(R.id.item_icon);
                // An icon value of -1 hides the icon view; any other value is used as a drawable
                // resource id.
                if (-1 == (int) menuBean.getMenuIcon()) {
                    menuIcon.setVisibility(GONE);
                } else {
                    menuIcon.setImageResource((int) menuBean.getMenuIcon());
                }
                TextView menuName = (TextView) itemView.findViewById(R.id.item_menu);
                menuName.setText(menuBean.getMenuName());
                TextView tvNotice = (TextView) itemView.findViewById(R.id.item_notice);
                tvNotice.setVisibility(View.GONE);
                View divideLine = itemView.findViewById(R.id.divide_line);
                if (dividerVisible) {
                    divideLine.setVisibility(INVISIBLE);
                } else {
                    divideLine.setVisibility(VISIBLE);
                }
                final EditText etContent=(EditText) itemView.findViewById(R.id.edit_content);
                etContent.setVisibility(View.VISIBLE);
                etContent.setHint(menuBean.getHintText());
                // A non-editable field stays visible and clickable but cannot take focus, so it
                // cannot be typed into while its click listener still fires.
                if(menuBean.isEditable()){
                    etContent.setEnabled(true);
                }else {
                    etContent.setFocusable(false);
                    etContent.setFocusableInTouchMode(false);
                }
                ImageView imgChooseLabel=(ImageView)itemView.findViewById(R.id.choose_icon);
                if (menuBean.isChooseLabel()){
                    imgChooseLabel.setVisibility(View.VISIBLE);
                    // Taken before this row is added, so it equals the row's index in
                    // menuViewList. For [menu, spacer, menu], the second row reports 1 although it
                    // is child 2.
                    final int position=menuViewList.size();
                    menuName.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (menuItemClickListener != null){
                                menuItemClickListener.onMenuItemClick(position);
                            }
                        }
                    });
                    // Both the name and the field report the same position, so a tap anywhere on
                    // the text part of a choose row gives one callback.
                    etContent.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (menuItemClickListener != null){
                                menuItemClickListener.onMenuItemClick(position);
                            }
                        }
                    });
                }else {
                    imgChooseLabel.setVisibility(View.GONE);
                }
                RelativeLayout mLayoutCheck=(RelativeLayout)itemView.findViewById(R.id.layout_check);
                if (menuBean.isCheckLabel()){
                    mLayoutCheck.setVisibility(View.VISIBLE);
                    // Same row index as the choose listeners, so a row can be both choose and
                    // check and report one position for either tap.
                    final int position=menuViewList.size();
                    mLayoutCheck.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (menuItemClickListener != null){
                                menuItemClickListener.onMenuItemClick(position);
                            }
                        }
                    });
                }else {
                    mLayoutCheck.setVisibility(View.GONE);
                }
                menuViewList.add(itemView);
            } else {
                itemView = View.inflate(getContext(),R.layout.layout_divide_line, null);
                FrameLayout mLayoutLine= (FrameLayout) itemView.findViewById(R.id.layout_line);
                LayoutParams layoutParams=mLayoutLine.getLayoutParams();
                // Sets the spacer strip's height to 10 passed through DensityUtil.dip2px instead
                // of the height from its layout.
                layoutParams.height= DensityUtil.dip2px(getContext(),10F);
                mLayoutLine.setLayoutParams(layoutParams);
            }
            addView(itemView);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured with this view's own specs, and their heights are then summed for
        // the total.
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            height+=getChildAt(i).getMeasuredHeight();
        }
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed in relative coordinates from y = 0 and the l, t, r, b bounds are not
        // used. With heights 48, 10 and 48, the tops are 0, 48 and 58, and the last child ends at
        // 106.
        int currentT=0;
        int currentB=0;
        for (int i = 0; i < getChildCount(); i++) {
            View child=getChildAt(i);
            currentB+=child.getMeasuredHeight();
            child.layout(0,currentT,mFullWidth,currentB);
            currentT=currentB;
        }
    }

    /**
     * The index counts rows only; an out-of-range index makes List.get throw
     * IndexOutOfBoundsException.
     */
    public void setEditContent(int index,String editText){
        View view = menuViewList.get(index);
        EditText etContent=(EditText) view.findViewById(R.id.edit_content);
        etContent.setVisibility(VISIBLE);
        etContent.setText(editText);
    }
    /**
     * Changes the label_right_icon image inside the row's layout, not the choose or item icon.
     */
    public void setCheckIcon(int index,int bgRes){
        View view = menuViewList.get(index);
        ImageView imgCheck=(ImageView)view.findViewById(R.id.label_right_icon);
        imgCheck.setImageResource(bgRes);
    }
    /**
     * Returns the text with leading and trailing whitespace trimmed.
     */
    public String getEditContent(int index){
        View view = menuViewList.get(index);
        EditText etContent=(EditText) view.findViewById(R.id.edit_content);
        return etContent.getText().toString().trim();
    }
    /**
     * Returns the live field so callers can add watchers or change input settings directly.
     */
    public EditText getEditView(int index){
        View view = menuViewList.get(index);
        EditText etContent=(EditText) view.findViewById(R.id.edit_content);
        return etContent;
    }
}
