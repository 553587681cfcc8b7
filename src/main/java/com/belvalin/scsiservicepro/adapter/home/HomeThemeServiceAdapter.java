/*
 * Binds business entries into a RecyclerView, each card showing the entry's name and image and
 * reporting taps to a listener the host registers. When there are more than two entries every card
 * is narrowed so two fit across the screen width. Images are either a URL string, loaded with
 * memory and disk caching, or a drawable resource id, where -1 hides the image.
 */
package com.belvalin.scsiservicepro.adapter.home;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.belvalin.scsiservicepro.entity.common.BusinessEntity;

import java.util.List;

public class HomeThemeServiceAdapter extends RecyclerView.Adapter<HomeThemeServiceAdapter.ViewHolder> {
    private List<BusinessEntity> menuBeans;
    /**
     * Must be set through setOnItemListener before any card is tapped, as the click handler calls
     * it directly.
     */
    onItemClick itemClick;

    public void setOnItemListener(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface onItemClick {
        void onClick(int position, BusinessEntity itemBean);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        ImageView imageVie;
        LinearLayout layAll;
        TextView mTvContent;


        public ViewHolder(@NonNull View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_title);
            mTvContent = view.findViewById(R.id.tv_content);
            imageVie = view.findViewById(R.id.iv_service);
            layAll = view.findViewById(R.id.lay_all);

            // Width is screen width minus 20, halved, minus 10; e.g. a 1080-pixel screen gives
            // (1060 / 2) - 10 = 520 pixels. The count is read when each holder is made, so holders
            // made while there were two or fewer entries keep the layout's own width.
            if (menuBeans.size() > 2) {
                ViewGroup.LayoutParams layoutParams = layAll.getLayoutParams();
                layoutParams.width = ((ScreenUtils.getScreenWidth(MyApplication.getmContext()) - 20) / 2) - 10;
                layAll.setLayoutParams(layoutParams);
            }

        }
    }

    public HomeThemeServiceAdapter(List<BusinessEntity> menus) {
        menuBeans = menus;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itme_home_theme_service,
                viewGroup, false);
        return new HomeThemeServiceAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Copied to a final local so the anonymous listener can use it; it is the position at bind
        // time.
        final int tempPosition = position;
        viewHolder.mTvName.setText(menuBeans.get(position).getName());
        viewHolder.mTvContent.setText(menuBeans.get(position).getName());
        displayImg(viewHolder.imageVie, menuBeans.get(position).getImg());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onClick(tempPosition, menuBeans.get(tempPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuBeans.size();
    }

    /**
     * A String is taken as an image URL; anything else is cast to an int resource id, where -1
     * hides the view (GONE) and any other id is set directly. Visibility is reset to VISIBLE first
     * so a view hidden for an earlier item shows again.
     */
    private void displayImg(ImageView imageView, Object icon) {
        imageView.setVisibility(View.VISIBLE);
        if (icon instanceof String) {
            String uri = (String) icon;
            ImageLoader.getInstance().displayImage(uri, imageView, getDefaultDisplayImgOption());
        } else {
            int resId = (int) icon;
            if (-1 == resId) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(resId);
            }
        }
    }

    /**
     * Builds fresh options on each call: caching in memory and on disk, decoding as RGB_565, which
     * uses two bytes per pixel and has no alpha.
     */
    private DisplayImageOptions getDefaultDisplayImgOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
