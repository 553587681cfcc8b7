/*
 * Supplies an AdapterView with one menu cell per MultiServiceEntity.ServiceEntity, showing the
 * entry's event name and an icon loaded from its URL. getView reuses the convertView the
 * AdapterView hands back and keeps the looked-up views in a ViewHolder stored as that view's tag.
 * The icon goes to ImageLoader with the display options shared through MyApplication.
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

/**
 * 首页服务办事的adapter
 */
public class ServiceForHandlingAffairsAdapter extends BaseAdapter {
    /**
     * Kept by reference and allowed to be null, which the count and item lookups treat as an empty
     * list.
     */
    private List<MultiServiceEntity.ServiceEntity> dataList;
    private LayoutInflater inflater;
    Context context;

    public ServiceForHandlingAffairsAdapter(Context context, List<MultiServiceEntity.ServiceEntity> dataList) {
        this.dataList = dataList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView requests no views.
        if (dataList == null)
            return 0;
        return dataList.size();
    }

    @Override
    public MultiServiceEntity.ServiceEntity getItem(int position) {
        // getView asks only for positions below getCount, so it never receives this null.
        if (dataList == null)
            return null;
        return dataList.get(position);
    }

    /**
     * The position doubles as the id, so ids follow positions rather than entries.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout params declared on the item layout's root
            // are not applied.
            convertView = inflater.inflate(R.layout.item_business_service, null);
            holder.item_icon = (ImageView) convertView.findViewById(R.id.menu_icon);
            holder.item_title = (TextView) convertView.findViewById(R.id.menu_text);
            // The holder travels with the view as its tag, so the recycled branch below skips the
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MultiServiceEntity.ServiceEntity item = getItem(position);
        String eventName = item.getEventName();
        holder.item_title.setText(eventName);
        // The icon is loaded and cached by ImageLoader with the shared options, so the cell is
        // returned before the image arrives.
        ImageLoader.getInstance().displayImage(item.getIcon(), holder.item_icon,
                MyApplication.getDefaultDisplayImgOption());
        return convertView;
    }

    private class ViewHolder {
        private ImageView item_icon;
        private TextView item_title;
    }

    private String getDisplayName(String name) {
        if (name.length() > 6) {
            StringBuffer sb = new StringBuffer(name);
            sb.insert(6, "\n");
            return sb.toString();
        }
        return name;

    }
}
