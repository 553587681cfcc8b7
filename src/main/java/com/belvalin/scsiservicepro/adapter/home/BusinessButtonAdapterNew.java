/*
 * Adapts a list of BusinessEntity items for an AdapterView, binding each item's name to a text
 * view and its image URL to an icon. The first time a row is used, the item layout is inflated and
 * its views are cached in a ViewHolder kept as the tag. Recycled rows reuse that holder and are
 * rebound in place.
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
import com.belvalin.scsiservicepro.entity.common.BusinessEntity;

import java.util.List;

public class BusinessButtonAdapterNew extends BaseAdapter {

    private List<BusinessEntity> dataList;
    private LayoutInflater inflater;
    Context context;


    public BusinessButtonAdapterNew(Context contexts, List<BusinessEntity> dataList) {
        super();
        this.dataList = dataList;
        this.context = contexts;
        this.inflater = LayoutInflater.from(contexts);

    }

    @Override
    public int getCount() {
        // Null data counts as zero items rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public BusinessEntity getItem(int position) {
        // Gives null only when the whole list is null; a bad position in a real list throws.
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated and searched only when no recycled view is offered; otherwise the
        // cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_business_button, null);
            holder.item_icon = (ImageView) convertView.findViewById(R.id.menu_icon);
            holder.item_title = (TextView) convertView.findViewById(R.id.menu_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusinessEntity entity = getItem(position);

        // Title and icon are overwritten on every call, so a recycled row never keeps the previous
        // item's values.
        String itemTitle = entity.getName();
        holder.item_title.setText(itemTitle);
        ImageLoader.getInstance().displayImage(entity.getImg(), holder.item_icon, MyApplication.getDefaultDisplayImgOption());

        return convertView;
    }

    @SuppressWarnings("unused")
    private String getDisplayName(String content) {
        return content.length() > 6 ? content.substring(0, 6) + "\n" + content.substring(6) : content;
    }

    private class ViewHolder {
        private ImageView item_icon;
        private TextView item_title;
    }
}
