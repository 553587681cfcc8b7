/*
 * Builds a vertical menu of clickable rows and spacer strips from a list of MenuBean, stacking
 * them at full width the same way a plain column would. setMenuList inflates a row per menu bean
 * and a spacer per other bean and keeps the rows, without spacers, in menuViewList. Row clicks and
 * setNoticeText both use that row-only index. Icons come either from a URL through Universal Image
 * Loader or from a resource id.
 */
package com.belvalin.baseframework.ui.view.scene.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.listener.OnMenuItemClickListener;
import com.belvalin.baseframework.base.pojo.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单列表类
 */
public class CustomMenuListView extends ViewGroup {

    /**
     * Row views only, in list order; position n in clicks and setNoticeText maps to entry n here.
     */
    private List<View> menuViewList = new ArrayList<View>();
    private int mFullWidth;
    private OnMenuItemClickListener menuItemClickListener;

    public CustomMenuListView(Context context) {
        super(context);
    }

    public CustomMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnMenuClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setMenuList(List<MenuBean> menuList) {
        // Null or empty input returns before clearing, so the previous rows remain.
        if (menuList == null || menuList.size() == 0) {
            return;
        }
        menuViewList.clear();
        removeAllViews();
        for (int i = 0; i < menuList.size(); i++) {
            MenuBean menuBean = menuList.get(i);
            View itemView;
            boolean dividerVisible;
            // A true flag hides the row's divide line below. Here the last row gets false and
            // keeps its line, and a row directly before a spacer hides its line.
            if (i + 1 == menuList.size()) {
                // 是否为最后一项
                dividerVisible = false;
            } else {
                // 是否为分割线
                dividerVisible = menuBean.isMenu() ? !menuList.get(i + 1).isMenu() : false;
            }
            if (menuBean.isMenu()) {
                itemView = View.inflate(getContext(), R.layout.layout_list_menu, null);
                ImageView menuIcon = (ImageView) itemView.findViewById(R.id.item_icon);
                Object menuIconObject = menuBean.getMenuIcon();
                // A String icon is treated as an image URL and loaded asynchronously; any other
                // value is unboxed as an Integer, so a non-Integer, non-String icon would throw
                // ClassCastException.
                if (menuIconObject instanceof String) {
                    String imgUrl=(String)menuIconObject;
                    ImageLoader.getInstance().displayImage(imgUrl, menuIcon,getDefaultDisplayImgOption());
                }else {
                    int menuIconRes=(Integer)menuIconObject;
                    // -1 means no icon, and the view is removed from the row's layout with GONE.
                    if (-1 == menuIconRes) {
                        menuIcon.setVisibility(GONE);
                    } else {
                        menuIcon.setImageResource(menuIconRes);
                    }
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
                // Read before the add at the end of this branch, so it skips spacers. For [menu,
                // spacer, menu], the rows report 0 and 1.
                final int position=menuViewList.size();
                // The whole row is the click target, unlike the label list, which listens only on
                // the row's parts.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener != null){
                            menuItemClickListener.onMenuItemClick(position);
                        }
                    }
                });
                menuViewList.add(itemView);
            } else {
                // Spacers keep the height from their layout, have no listener and get no index.
                itemView = View.inflate(getContext(),R.layout.layout_divide_line, null);
            }
            addView(itemView);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mFullWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            height+=getChildAt(i).getMeasuredHeight();
        }
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stacks children from the top of this view, each ending where the next begins, at the
        // width saved in onMeasure.
        int currentT=0;
        int currentB=0;
        for (int i = 0; i < getChildCount(); i++) {
            View child=getChildAt(i);
            currentB+=child.getMeasuredHeight();
            child.layout(0,currentT,mFullWidth,currentB);
            currentT=currentB;
        }
    }

    public void setNoticeText(String noticeText,int index){
        View view = menuViewList.get(index);
        TextView tvNotice=(TextView) view.findViewById(R.id.item_notice);
        // Null or empty text hides the notice; any other text shows it.
        if(TextUtils.isEmpty(noticeText)){
            tvNotice.setVisibility(View.GONE);
        }else {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(noticeText);
        }
    }

    /**
     * Caches images in memory and on disk and decodes them as RGB_565, two bytes per pixel without
     * alpha, to save memory for small icons.
     */
    private DisplayImageOptions getDefaultDisplayImgOption(){
        return  new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
