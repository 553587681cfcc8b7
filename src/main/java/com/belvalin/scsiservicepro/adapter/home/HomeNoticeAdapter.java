/*
 * Shows news notices as rows with an image, title, column and release time, and opens a web page
 * for a notice when its row is tapped. It keeps the original list plus a growing copy: the copy
 * starts with one pass of the originals, and refreshAdapter appends another full pass when asked,
 * so the rows repeat the notices. A tap builds the page address from the notice's URL plus the
 * stored user token and the current area code.
 */
package com.belvalin.scsiservicepro.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.home.MultiNoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeAdapter extends BaseAdapter {
    private List<MultiNoticeEntity.NoticeEntity> dataList;
    private List<MultiNoticeEntity.NoticeEntity> values;
    Context context;
    private LayoutInflater inflater;

    /**
     * The values list must not be null, since addAll on it would throw; dataList is a new list, so
     * later appends to it leave values unchanged.
     */
    public HomeNoticeAdapter(Context context, List<MultiNoticeEntity.NoticeEntity> values) {
        dataList = new ArrayList<>();
        this.values = values;
        dataList.addAll(values);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MultiNoticeEntity.NoticeEntity getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_vertical_news, null);
            holder.lin_notice = convertView.findViewById(R.id.lin_notice);
            holder.newsImage =  convertView.findViewById(R.id.news_image);
            holder.newsTitle =  convertView.findViewById(R.id.news_text);
            holder.newsCategory =  convertView.findViewById(R.id.news_category);
            holder.newsTime =  convertView.findViewById(R.id.news_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MultiNoticeEntity.NoticeEntity entity = getItem(position);
        ImageLoader.getInstance().displayImage(
                entity.getImg(), holder.newsImage, MyApplication.getDefaultDisplayImgOption());
        holder.newsTitle.setText(entity.getTitle());
        holder.newsCategory.setText(entity.getColumn());
        holder.newsTime.setText(entity.getReleaseTime());

        // The listener is set again on every bind, so a recycled row opens the notice it now
        // shows, not one captured earlier.
        holder.lin_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parameters are joined with '&', so the notice URL must already carry a query
                // string for the result to parse as intended.
                String url = entity.getUrl()
                        + "&token=" + LocalData.getUserToken(context) + "&areaCode=" + MyApplication.areaEntity.getAreaCode();
                WebSkipUtils.enter(context, entity.getTitle(), url, entity.getShareUrl());
            }
        });

        return convertView;
    }

    /**
     * Appends one more pass of the originals only when i is a multiple of their count; e.g. with 5
     * notices and 10 rows, i = 10 grows the list to 15 while i = 7 does nothing. An empty original
     * list makes the modulo divide by zero and throw.
     */
    public void refreshAdapter(int i){
        if (i % values.size() == 0){
            dataList.addAll(values);
            Log.e("HomeNoticeAdapter", "refreshAdapter:  dataList.size = " + dataList.size());
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        LinearLayout lin_notice;
        ImageView newsImage;//图标
        TextView newsTitle;//文章标题
        TextView newsCategory;//文章栏目
        TextView newsTime;//发布时间
    }
}
