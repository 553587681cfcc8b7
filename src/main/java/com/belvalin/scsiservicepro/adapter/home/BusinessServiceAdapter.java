/*
 * Feeds a list or grid with service entries, each shown as an icon and its event name using the
 * hot-menu item layout. Row views are inflated once and their child views cached in a holder
 * stored on the row's tag, so recycled rows skip the lookups.
 */
package com.belvalin.scsiservicepro.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.home.MultiServiceEntity;

import java.util.List;

public class BusinessServiceAdapter extends BaseAdapter {
	private List<MultiServiceEntity.ServiceEntity> dataList;
	private LayoutInflater inflater;

	Context context;

	public BusinessServiceAdapter(Context context, List<MultiServiceEntity.ServiceEntity> dataList) {
		this.dataList = dataList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public MultiServiceEntity.ServiceEntity getItem(int position) {
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// First use inflates the layout and stores the found views on the row's tag; reused rows
		// read them back from that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_hot_menu, null);
			holder.item_icon = (ImageView) convertView.findViewById(R.id.menu_icon);
			holder.item_title = (TextView) convertView.findViewById(R.id.menu_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MultiServiceEntity.ServiceEntity entity = getItem(position);
		String displayText = entity.getEventName();

		holder.item_title.setText(displayText);
		ImageLoader.getInstance().displayImage(entity.getIcon(), holder.item_icon, MyApplication.getDefaultDisplayImgOption());
		return convertView;
	}

	/**
	 * Breaks text longer than six characters after the sixth, e.g. an eight-character name becomes
	 * six characters, a newline, then the last two; text of six or fewer characters is returned
	 * unchanged. Null text would throw on length().
	 */
	private String getDisplayName(String text) {
		if (text.length() > 6) {
			String part1 = text.substring(0, 6);
			String part2 = text.substring(6);
			return part1 + "\n" + part2;
		} else {
			return text;
		}
	}

	private class ViewHolder {
		private ImageView item_icon;
		private TextView item_title;
	}
}
