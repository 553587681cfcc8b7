/*
 * Presents SceneServiceEntity entries as tappable buttons in a RecyclerView, each with a name and
 * an icon loaded from a URL or a local resource. onCreateViewHolder inflates the button and lets
 * the ViewHolder set a half-screen width when the list has more than two entries. onBindViewHolder
 * fills the views and installs a click that forwards the position and entry to the listener set
 * with setOnItemListener, which must be set before any tap.
 */
package com.belvalin.scsiservicepro.adapter.home;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.ScreenUtils;
import com.belvalin.scsiservicepro.entity.home.SceneServiceEntity;

import java.util.List;

/**
 * 场景服务的适配器
 *
 */
public class SceneServiceAdapter extends RecyclerView.Adapter<SceneServiceAdapter.ViewHolder> {
    /**
     * The list passed to the constructor, kept by reference; the caller and this adapter see the
     * same entries.
     */
    private List<SceneServiceEntity> menuBeans;
    /**
     * Called directly from the click handler, so it must be set before the user taps a button.
     */
    onItemClick itemClick;

    public void setOnItemListener(onItemClick itemlistener) {
        this.itemClick = itemlistener;
    }

    public SceneServiceAdapter(List<SceneServiceEntity> list) {
        this.menuBeans = list;
    }

    @Override
    public SceneServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_button, parent, false);
        return new SceneServiceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SceneServiceAdapter.ViewHolder holder, final int position) {
        // The position is captured here for the click below. Rebinding a recycled holder replaces
        // the listener with one holding its new position.
        int tempPosition = position;
        holder.mTvName.setText(menuBeans.get(tempPosition).getName());
        // getIcon must return a String URL or an Integer resource id, as displayImg requires.
        displayImg(holder.imageVie, menuBeans.get(tempPosition).getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("222", "33");
                itemClick.onClick(tempPosition, menuBeans.get(tempPosition));

            }
        });
    }

    @Override
    public int getItemCount() {
        return menuBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvContent;
        ImageView imageVie;
        LinearLayout layAll;

        public ViewHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            imageVie = (ImageView) view.findViewById(R.id.iv_icon);
            layAll = (LinearLayout) view.findViewById(R.id.lay_all);
            // Runs once per created holder, so the width set here stays with that holder as it is
            // recycled.
            if (menuBeans.size() > 2) {
                ViewGroup.LayoutParams layoutParams = layAll.getLayoutParams();
                // Half the screen minus margins: 1440 gives (1440 - 20) / 2 - 10 = 700.
                int itemWidth = (ScreenUtils.getScreenWidth(MyApplication.getmContext()) - 20) / 2 - 10;
                layoutParams.width = itemWidth;
                layAll.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Tap callback taking the adapter position and the entry bound at that position.
     */
    public interface onItemClick {
        void onClick(int position, SceneServiceEntity businessCategoryItems);
    }

    /**
     * Returns a new options object each time, enabling memory and disk caches and RGB_565 decoding
     * at two bytes per pixel.
     */
    private DisplayImageOptions getDefaultDisplayImgOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片支持的色彩模式，默认为Bitmap.Config.ARGB_8888
                .build(); // 构建完成
    }

    /**
     * 显示图片
     *
     * @param imgView imageView
     * @param icon    String类型为网络图片图片地址; Integer类型为本地图片资源文件ID
     */
    private void displayImg(ImageView imgView, Object icon) {
        // Without this reset, a recycled holder hidden by an earlier -1 icon would stay hidden.
        imgView.setVisibility(View.VISIBLE);
        if (icon instanceof String) {
            String iconUrl = (String) icon;
            ImageLoader.getInstance().displayImage(iconUrl, imgView, getDefaultDisplayImgOption());
        } else {
            // Unboxing requires an Integer: null throws NullPointerException, and another type
            // throws ClassCastException.
            int iconRes = (int) icon;
            // -1 marks a missing icon, and the view is hidden.
            if (-1 == iconRes) {
                imgView.setVisibility(View.GONE);
            } else {
                imgView.setImageResource(iconRes);
            }
        }
    }
}
