/*
 * Shows common service menu entries as icon-and-name tiles using the hot-menu item layout, loading
 * icons through the shared image loader. Each row view is inflated once with a tag-held holder,
 * and on every bind it is given full width and a fixed height of 100dp.
 */
package com.belvalin.scsiservicepro.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.home.CommonServiceMenu;

import java.util.List;

public class HotServiceAdapter extends BaseAdapter {
	private List<CommonServiceMenu> dataList;
	private LayoutInflater inflater;

	Context context;

	public HotServiceAdapter(Context context, List<CommonServiceMenu> dataList) {
		this.dataList = dataList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public CommonServiceMenu getItem(int position) {
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_hot_menu, null);
			holder.menu_icon = (ImageView) convertView.findViewById(R.id.menu_icon);
			holder.menu_text = (TextView) convertView.findViewById(R.id.menu_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommonServiceMenu entity = getItem(position);

		holder.menu_text.setText(entity.getName());
		ImageLoader.getInstance().displayImage(
				entity.getImg(), holder.menu_icon, MyApplication.getDefaultDisplayImgOption());

		// The height is computed in pixels from 100dp, e.g. 300 pixels at density 3.0; AbsListView
		// params are the type a list or grid parent expects for its children.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp2px(context,100));
		convertView.setLayoutParams(params);

		return convertView;
	}

	/**
	 * Rounds to nearest by adding 0.5 before the int cast; e.g. 100dp at density 1.5 gives 150.
	 */
	public static int dp2px(Context context, float dpVal){
		return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	private class ViewHolder {
		private ImageView menu_icon;
		private TextView menu_text;
	}
}
