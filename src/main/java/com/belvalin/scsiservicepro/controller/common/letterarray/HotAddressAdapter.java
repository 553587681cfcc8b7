/*
 * Adapts the header entries of the area picker, showing only each entry's name and sending taps to
 * OnClickItemListener.clickSBJ. AreaCityListActivity creates it inside the list header, registers
 * itself as the listener and passes the extracted 省本级 entries to setData.
 */
package com.belvalin.scsiservicepro.controller.common.letterarray;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区的头
 */
public class HotAddressAdapter extends BaseAdapter {
    /**
     * setData clears and refills this list and treats null or empty input as no rows; getData
     * returns this same live list.
     */
    private List<AreaEntity> mList = new ArrayList<>();
    private LayoutInflater inflater;
    Context mContext;
    OnClickItemListener mOnClickItemListener;

    public HotAddressAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setData(List<AreaEntity> datas) {
        mList.clear();
        if (datas != null&&datas.size()>0) {
            mList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<AreaEntity> getData() {
        return mList;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row caches its views in a ViewHolder stored as the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hot_address, null);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.text_friendname);
            holder.lin = (LinearLayout)convertView.findViewById(R.id.lin_hot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = mList.get(position).getName();
        holder.tv_name.setText(name);

        // The click handler is replaced on each bind so it reports the row's current position. A
        // tap before setOnClickItemListener has been called throws NullPointerException.
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickItemListener.clickSBJ(
                        v,
                        mList.get(position));
            }
        });
        return convertView;
    }
    /**
     * 头部刷列表点击事件
     */
    public interface OnClickItemListener {
        /**
         * A method name distinct from AddressAdapter's click lets one activity implement both
         * listeners and tell header taps from list taps.
         */
        void clickSBJ(View view, AreaEntity addrEntity);
    }

    private class ViewHolder {
        private TextView tv_name;// 昵称
        private LinearLayout lin;// item
    }


}
