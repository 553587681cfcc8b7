/*
 * Builds rows for service entries showing the event name, theme name, usage count, a star rating,
 * a hot badge and an icon loaded by the shared image loader. Rows are inflated from the
 * multi-service layout once and their views cached in a holder on the row's tag. Each bind sets
 * every line count and visibility it touches in both branches, so a recycled row carries nothing
 * over from the entry it showed before.
 */
package com.belvalin.scsiservicepro.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.ui.view.component.indicator.StarIndicator;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.home.MultiServiceEntity;

import java.util.List;

public class HomeMyServiceAdapter extends BaseAdapter {
    private List<MultiServiceEntity.ServiceEntity> dataList;
    private LayoutInflater inflater;

    Context context;

    public HomeMyServiceAdapter(Context context, List<MultiServiceEntity.ServiceEntity> dataList) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_multi_service, null);
            holder.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_intro = (TextView) convertView.findViewById(R.id.item_intro);
            holder.layout_hint = (LinearLayout) convertView.findViewById(R.id.layout_hint);
            holder.star_indicator = (StarIndicator) convertView.findViewById(R.id.star_indicator);
            holder.user_num = (TextView) convertView.findViewById(R.id.user_num);
            holder.hot_flag = (ImageView) convertView.findViewById(R.id.hot_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MultiServiceEntity.ServiceEntity entity = getItem(position);

        holder.item_title.setText(entity.getEventName());
        holder.item_intro.setText(entity.getThemeName());
        holder.user_num.setText(entity.getUseNum());
        // Star text that is null or not a whole number falls back to five stars; e.g. "3" shows
        // three, while "4.5" throws and shows five.
        try {
            holder.star_indicator.setStar(Integer.parseInt(entity.getStar()));
        } catch (Exception e) {
            holder.star_indicator.setStar(5);
        }
        // Type "2" gives the title two lines and hides the hint row while keeping its space
        // (INVISIBLE, not GONE); any other type, null included, shows one line plus the hint.
        if ("2".equals(entity.getType())) {
            holder.item_title.setLines(2);
            holder.layout_hint.setVisibility(View.INVISIBLE);
        } else {
            holder.item_title.setLines(1);
            holder.layout_hint.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" shows the hot badge; otherwise the badge is hidden but still
        // takes its space.
        if ("1".equals(entity.getIsHot())){
            holder.hot_flag.setVisibility(View.VISIBLE);
        }else {
            holder.hot_flag.setVisibility(View.INVISIBLE);
        }
        ImageLoader.getInstance().displayImage(entity.getIcon(), holder.item_icon, MyApplication.getDefaultDisplayImgOption());
        return convertView;
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 before truncating so the result
     * rounds to nearest; e.g. 3dp at density 1.5 is 4.5, which becomes 5.
     */
    public static int dp2px(Context context, float dpVal){
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private class ViewHolder {
        private ImageView item_icon;
        private TextView item_title;
        private TextView item_intro;
        private LinearLayout layout_hint;
        private StarIndicator star_indicator;
        private TextView user_num;
        private ImageView hot_flag;
    }
}
