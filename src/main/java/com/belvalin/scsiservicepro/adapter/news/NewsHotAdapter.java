/*
 * Binds a list of hot headline entries to RecyclerView rows, each showing a title and its 1-based
 * rank. The first three positions get a hot icon and their own rank colours. Later rows go back to
 * the number view's layout colour, which each holder saves once when it is created. A row tap
 * passes its position and entry to the listener given through setOnItemListener, which must be set
 * before any row is tapped.
 */
package com.belvalin.scsiservicepro.adapter.news;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.news.InformationHeatSearchEntity;

import java.util.List;

/**
 * 热门头条
 */
public class NewsHotAdapter extends RecyclerView.Adapter<NewsHotAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reads its size on every call, so it must not be
     * null.
     */
    private List<InformationHeatSearchEntity.InformationsBean> menuBeans;


    //条目点击
    NewsHotAdapter.onItemClick itemClick;

    public void setOnItemListener(NewsHotAdapter.onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public NewsHotAdapter(List<InformationHeatSearchEntity.InformationsBean> menuBeans) {
        this.menuBeans = menuBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_hot, parent, false);
        NewsHotAdapter.ViewHolder holder = new NewsHotAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int tempPosition) {

        holder.tvTitle.setText(menuBeans.get(tempPosition).getTitle());
        holder.tvNumber.setVisibility(View.VISIBLE);
        holder.ivRanking.setVisibility(View.GONE);
        // Positions 0, 1 and 2 show the hot icon. Every bind sets the visibility explicitly,
        // because a recycled holder keeps the visibility from its previous item.
        if (tempPosition < 3) {
            holder.ivHot.setVisibility(View.VISIBLE);
        } else {
            holder.ivHot.setVisibility(View.GONE);
        }


        // The rank is the position plus one, so position 0 shows "1".
        holder.tvNumber.setText("" + (tempPosition + 1));
        // Positions 0 and 1 share hot_one_color and position 2 uses hot_three_color. The default
        // branch restores the saved colours, so a holder recycled from a top-three row does not
        // keep its highlight.
        switch (tempPosition) {
            case 0:
                holder.tvNumber.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.hot_one_color));
                break;
            case 1:
                holder.tvNumber.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.hot_one_color));
                break;
            case 2:
                holder.tvNumber.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.hot_three_color));
                break;
            default:
                holder.tvNumber.setTextColor(holder.defaultNumberColors);
                break;
        }

        // The listener captures the position bound here and reads the list when tapped, so it
        // passes whatever entry sits at that index at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.onClick(tempPosition, menuBeans.get(tempPosition));
            }
        });

    }

    @Override
    public int getItemCount() {
        return menuBeans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivHot;
        TextView tvNumber;
        ImageView ivRanking;
        ColorStateList defaultNumberColors;


        public ViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivRanking = view.findViewById(R.id.iv_ranking);
            ivHot = view.findViewById(R.id.iv_hot);
            tvNumber = view.findViewById(R.id.tv_number);
            // Saved before any binding changes the colour, so it holds the layout's own text
            // colours for ranks beyond three.
            defaultNumberColors = tvNumber.getTextColors();
        }
    }

    /**
     * A String path goes to the image loader. Any other value is unboxed as a resource id, where
     * -1 hides the view instead of setting an image. A type that is neither String nor Integer
     * throws ClassCastException.
     */
    private void displayImg(ImageView imageView, Object imgPath) {
        if (imgPath instanceof String) {
            String imgPath1 = (String) imgPath;
            ImageLoader.getInstance().displayImage(imgPath1, imageView, getDefaultDisplayImgOption());
        } else {
            int resId = (int) imgPath;
            if (-1 == resId) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(resId);
            }
        }
    }

    /**
     * Builds new options on every call. RGB_565 stores two bytes per pixel with no alpha, half the
     * memory of ARGB_8888.
     */
    private DisplayImageOptions getDefaultDisplayImgOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)//使用内存缓存
                .cacheOnDisk(true)//使用磁盘缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    /**
     * Row-tap callback that receives the adapter position and the entry at that position.
     */
    public interface onItemClick {
        void onClick(int position, InformationHeatSearchEntity.InformationsBean bean);
    }

}
