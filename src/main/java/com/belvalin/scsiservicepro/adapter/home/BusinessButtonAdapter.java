/*
 * Feeds a list or grid with one image tile per business entry, loading each image from the entry's
 * image address through the shared image loader. Tiles are plain ImageViews, created on demand and
 * reused when the list passes one back.
 */
package com.belvalin.scsiservicepro.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.entity.common.BusinessEntity;

import java.util.List;

public class BusinessButtonAdapter extends BaseAdapter {
	private List<BusinessEntity> dataList;
	private LayoutInflater inflater;

	Context context;

	public BusinessButtonAdapter(Context context, List<BusinessEntity> dataList) {
		this.dataList = dataList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows nothing instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public BusinessEntity getItem(int position) {
		return dataList == null ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views were built here as ImageViews, so the cast below holds; only new rows
		// need creating.
		if (convertView == null) {
			ImageView childView = new ImageView(context);
			childView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			convertView = childView;
		}
		ImageView itemIcon = (ImageView) convertView;
		BusinessEntity entity = getItem(position);
		ImageLoader.getInstance().displayImage(
				entity.getImg(), itemIcon, MyApplication.getDefaultDisplayImgOption());
		return convertView;
	}

	private class ViewHolder {
		private ImageView item_icon;
	}
}
