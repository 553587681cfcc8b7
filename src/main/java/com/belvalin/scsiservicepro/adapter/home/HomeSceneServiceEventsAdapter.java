/*
 * Shows scene service theme events as RecyclerView rows, using the same item layout as the
 * lifecycle event list. Each row has a name and an icon loaded from a fixed base URL joined with
 * the event's icon path. A tap hands the bound position and entity to the registered onItemClick.
 * displayImg accepts a URL string or a drawable id, but binding here only ever passes a string.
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
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.home.SceneServiceThemeEventsEntity;

import java.util.List;

public class HomeSceneServiceEventsAdapter extends RecyclerView.Adapter<HomeSceneServiceEventsAdapter.ViewHolder> {
    private List<SceneServiceThemeEventsEntity> menuBeans;

    public void setOnItemListener(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    onItemClick itemClick;

    public interface onItemClick {
        public void onClick(int pos, SceneServiceThemeEventsEntity entity);
    }

    /**
     * No copy is made: later changes to the caller's list show once a notify call runs, and a null
     * list fails in getItemCount.
     */
    public HomeSceneServiceEventsAdapter(List<SceneServiceThemeEventsEntity> menuBeans) {
        this.menuBeans = menuBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lefecycle_events, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int tempPosition) {
        holder.mTvName.setText(menuBeans.get(tempPosition).getEventName());
        // The icon path is appended to the base address as is, so the stored path decides the rest
        // of the URL.
        displayImg(holder.imageVie, "https://www.portal.example/WisdomSocialApp/app/" + menuBeans.get(tempPosition).getEventIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("222", "33");
                // The callback has no null guard, so a listener must be registered before any row
                // is tapped. The position used is the one captured when the row was bound.
                itemClick.onClick(tempPosition, menuBeans.get(tempPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvContent, mTvName;
        ImageView imageVie;
        LinearLayout layAll;

        public ViewHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            imageVie = (ImageView) view.findViewById(R.id.iv_icon);
            layAll = (LinearLayout) view.findViewById(R.id.lay_all);
        }
    }

    private void displayImg(ImageView imageView, Object value) {
        // Made visible on every call, which undoes a GONE state a recycled row may carry from an
        // earlier -1 id.
        imageView.setVisibility(View.VISIBLE);
        if (value instanceof String) {
            String url = (String) value;
            ImageLoader.getInstance().displayImage(url, imageView, getDefaultDisplayImgOption());
        } else {
            // Non-String values are unboxed as Integer, so any other type throws here; -1 means no
            // image and hides the view.
            int resourceId = (int) value;

            if (-1 == resourceId) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(resourceId);
            }
        }
    }

    private DisplayImageOptions getDefaultDisplayImgOption() {
        // Built fresh on each call; caches in memory and on disk and decodes to RGB_565, which
        // halves bitmap memory compared with ARGB_8888.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
