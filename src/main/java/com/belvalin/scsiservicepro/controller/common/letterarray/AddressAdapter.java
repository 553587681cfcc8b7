/*
 * Adapts a list of AreaEntity items for a ListView, showing each item's name and its header
 * letter. The letter is shown only on the first item of a run of equal header words, and the
 * divider appears only between two items of the same run. This means the list must already be
 * sorted by header word, as AreaCityListActivity does before calling setData. A tap on a row hands
 * the tapped entity to the registered OnClickItemListener.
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
 * 地区适配器
 *
 */
public class AddressAdapter extends BaseAdapter {
    /**
     * Owned list: setData clears and refills it, and getData returns this same live list rather
     * than a copy.
     */
    private List<AreaEntity> mList = new ArrayList<>();
    private LayoutInflater inflater;
    Context mContext;
    OnClickItemListener mOnClickItemListener;

    public AddressAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setData(List<AreaEntity> datas) {
        mList.clear();
        // Null or empty input leaves the list empty and still notifies, so all rows are cleared.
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
        // Inflated rows keep their ViewHolder in the tag, so the findViewById lookups run once per
        // row view and recycled views skip them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_address, null);
            holder.tv_word = (TextView) convertView.findViewById(R.id.text_catalog);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.text_friendname);
            holder.view_driver = convertView.findViewById(R.id.view_driver);
            holder.frienditem =

                    (LinearLayout) convertView.findViewById(R.id.frienditem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String headerWord = mList.get(position).getHeaderWord();

        String name = mList.get(position).getName();
        holder.tv_word.setText(headerWord);
        holder.tv_name.setText(name);

        // Example with header words A, A, B: row 0 shows A, row 1 hides its letter because row 0
        // is also A, and row 2 shows B. headerWord must be non-null, or equals throws.
        if (position == 0) { // 根据相邻条目首字母进行比较
            // 如果是第一个是首字母要显示
            holder.tv_word.setVisibility(View.VISIBLE);
        } else {
            String lastWord = mList.get(position - 1).getHeaderWord();
            if (headerWord.equals(lastWord)) {
                holder.tv_word.setVisibility(View.GONE);
            } else {
                holder.tv_word.setVisibility(View.VISIBLE);
            }
        }
        // In the same example the divider shows on row 0 only: row 1 is followed by B, and row 2
        // is last.
        if (position < mList.size() - 1) { // 根据相邻条目首字母进行比较
            String lastWord = mList.get(position + 1).getHeaderWord();
            if (headerWord.equals(lastWord)) {
                holder.view_driver.setVisibility(View.VISIBLE);
            } else {
                holder.view_driver.setVisibility(View.GONE);
            }
        } else {
            holder.view_driver.setVisibility(View.GONE);
        }

        // The handler is replaced on every bind, so a recycled row reports its current position.
        // mOnClickItemListener must be set before any tap, or the call throws
        // NullPointerException.
        holder.frienditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickItemListener.click(
                        v,
                        mList.get(position));
            }
        });
        return convertView;
    }

    public interface OnClickItemListener {
        void click(View view, AreaEntity addrEntity);
    }

    public interface OnClickDeleteListener {
        void click(View view, AreaEntity addrEntity);
    }

    private class ViewHolder {
        private TextView tv_word;// 头文字
        private TextView tv_name;// 昵称
        private LinearLayout frienditem;// 点击item
        private View view_driver;// 分割线
    }

}
