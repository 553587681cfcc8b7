/*
 * Lists lifecycle theme events in a RecyclerView, each row showing the event name and an icon. The
 * icon URL is a fixed base address followed by the event's icon path. Row taps go to the
 * onItemClick callback along with the bound position and entity. displayImg accepts either a URL
 * string or a drawable resource id, and onBindViewHolder always passes a string.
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
import com.belvalin.scsiservicepro.entity.home.LifecycleThemeEventsEntity;

import java.util.List;

public class HomeLifecycleEventsAdapter extends RecyclerView.Adapter<HomeLifecycleEventsAdapter.ViewHolder> {
    private List<LifecycleThemeEventsEntity> menuBeans;

    public void setOnItemListener(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    onItemClick itemClick;

    public interface onItemClick {
        public void onClick(int pos, LifecycleThemeEventsEntity entity);
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size.
     */
    public HomeLifecycleEventsAdapter(List<LifecycleThemeEventsEntity> menuBeans) {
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
        // The entity's icon path is joined directly after the base address with no separator
        // added.
        displayImg(holder.imageVie, "https://www.portal.example/WisdomSocialApp/app/" + menuBeans.get(tempPosition).getEventIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("222", "33");
                // itemClick is called without a null check, so setOnItemListener must run before
                // the first tap. tempPosition is the position at bind time.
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
        // Visibility is reset first because a recycled row may have been hidden by an earlier -1
        // resource id.
        imageView.setVisibility(View.VISIBLE);
        if (value instanceof String) {
            String url = (String) value;
            ImageLoader.getInstance().displayImage(url, imageView, getDefaultDisplayImgOption());
        } else {
            // Any non-String value must be an Integer or this cast throws. A value of -1 hides the
            // view.
            int resourceId = (int) value;

            if (-1 == resourceId) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(resourceId);
            }
        }
    }

    private DisplayImageOptions getDefaultDisplayImgOption() {
        // A new options object is built on each call. Images are cached in memory and on disk and
        // decoded as RGB_565, which uses two bytes per pixel instead of four.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
