/*
 * Lists menu items in a RecyclerView as title-and-icon cells, passing taps with the position and
 * item to a listener set by the host. With more than four items each cell is narrowed so four fit
 * across the screen. Icons come from a URL string, loaded with memory and disk caching, or from a
 * drawable resource id, with -1 meaning no icon.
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
import com.belvalin.baseframework.base.pojo.MenuBean;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.utils.ScreenUtils;

import java.util.List;

public class TopMenuAdapter extends RecyclerView.Adapter<TopMenuAdapter.ViewHolder> {
    private List<MenuBean> menuBeans;

    /**
     * Must be set through setOnItemListener before a cell is tapped, since the click handler calls
     * it directly.
     */
    onItemClick itemClick;

    public void setOnItemListener(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface onItemClick {
        void onClick(int position, MenuBean itemBean);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        ImageView imageVie;
        LinearLayout layAll;


        public ViewHolder(@NonNull View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_title);
            imageVie = view.findViewById(R.id.iv_img);
            layAll = view.findViewById(R.id.lay_all);

            // E.g. on a 1080-pixel screen: (1060 / 4) - 10 = 255, with integer division dropping
            // any remainder. With four or fewer items the layout's own width stays.
            if (menuBeans.size() > 4) {
                ViewGroup.LayoutParams layoutParams = layAll.getLayoutParams();
                layoutParams.width = ((ScreenUtils.getScreenWidth(MyApplication.getmContext()) - 20) / 4) - 10;
                layAll.setLayoutParams(layoutParams);
            }

        }
    }

    public TopMenuAdapter(List<MenuBean> menus) {
        menuBeans = menus;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_menu,
                viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Captured as final for the listener; the listener is replaced on each bind, so a recycled
        // cell reports the item it now shows.
        final int tempPosition = position;
        viewHolder.mTvName.setText(menuBeans.get(position).getMenuName());
        displayImg(viewHolder.imageVie, menuBeans.get(position).getMenuIcon());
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
     * Resets visibility before choosing: a URL string goes to the image loader, an int resource id
     * of -1 hides the icon, and any other id is shown directly.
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
     * Returns new options on each call with memory and disk caching; RGB_565 uses half the bitmap
     * memory of ARGB_8888 but drops transparency.
     */
    private DisplayImageOptions getDefaultDisplayImgOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
