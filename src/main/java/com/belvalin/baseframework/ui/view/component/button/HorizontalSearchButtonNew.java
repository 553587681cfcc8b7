/*
 * Search bar view that inflates one layout, adds it as its only child and forwards taps to a
 * listener. The constructors run initView, which turns a 35dp item height and a 15dp vertical
 * margin into pixels. onMeasure records the offered width and asks for the item height plus both
 * margins. onLayout then places the inflated child inside that box using the recorded width.
 */
package com.belvalin.baseframework.ui.view.component.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.utils.DensityUtil;

public class HorizontalSearchButtonNew extends LinearLayout {

	int mItemHeight;

	int mFullWidth;

	int verticalMargin;

	int horizontalMargin;

	LinearLayout layoutSearch;

	ImageView searchIcon;

	TextView searchText;

	Button searchBt;

	/**
	 * The listener is read when a tap happens, so it may be set or replaced at any time after
	 * construction.
	 */
	public void setOnHorizontalSearchListener(OnHorizontalSearchListener listener) {
		this.listener = listener;
	}

	private OnHorizontalSearchListener listener;

	public HorizontalSearchButtonNew(Context context) {
		super(context, null);
		initView(context);
	}

	public HorizontalSearchButtonNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HorizontalSearchButtonNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		horizontalMargin = 0;
		verticalMargin = DensityUtil.dip2px(context, 15);
		mItemHeight = DensityUtil.dip2px(context, 35);
		View mRootView = View.inflate(context, R.layout.layout_search_button_new, null);
		layoutSearch = (LinearLayout) mRootView.findViewById(R.id.layout_search);

		searchIcon = (ImageView) mRootView.findViewById(R.id.search_tip);

		searchText = (TextView) mRootView.findViewById(R.id.search_hint);

		searchBt = (Button) mRootView.findViewById(R.id.bt_search);
		layoutSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search area and the button both send the same fixed string, and do nothing
				// while no listener is set.
				if(null!=listener){
					listener.onDataReceived("222");
				}
			}
		});
		searchBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null!=listener){
					listener.onDataReceived("222");
				}
			}
		});
		addView(mRootView);
	};

	public void refreshUI(int searchIconId, int textColor, int search_drawable) {
		searchIcon.setImageResource(searchIconId);
		// textColor is a color resource id, not a color value, and is resolved through the
		// resources here.
		searchText.setTextColor(getResources().getColor(textColor));
		layoutSearch.setBackgroundResource(search_drawable); // 设置搜索框背景
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Saved for onLayout, which the framework runs after measuring.
		mFullWidth = MeasureSpec.getSize(widthMeasureSpec);

		// At density 2 this is 70 + 2 * 30 = 130 px, requested as an exact size.
		int passHeightSpec = MeasureSpec.makeMeasureSpec(mItemHeight + verticalMargin * 2,
				MeasureSpec.EXACTLY);
		setMeasuredDimension(widthMeasureSpec, passHeightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// 按照刚才定的位置，顺次定位子 View

		View search = getChildAt(0);
		// The right edge reduces to mFullWidth - horizontalMargin, so with the margin of 0 the
		// child spans the full recorded width. Vertically it sits between the two margins.
		search.layout(horizontalMargin, verticalMargin, mFullWidth - horizontalMargin * 2
				+ horizontalMargin, verticalMargin + mItemHeight);
	}

	public interface OnHorizontalSearchListener {
		void onDataReceived(String data);
	}
}
