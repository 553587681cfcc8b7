/*
 * Shows a list of Child items in a RecyclerView, each row with a name and an icon loaded from a
 * URL, and reports the tapped Child to one listener. setChildren swaps in a new list and redraws
 * every row. Until it is called the list is null and the adapter reports zero rows. Each bind
 * attaches a new click handler that looks up the Child when tapped.
 */
package com.belvalin.scsiservicepro.adapter.business;

import android.graphics.Bitmap;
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

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {

    private List<Child> children;

    public interface OnChildDataListener {
        void onDataReceived(Child data);
    }

    private OnChildDataListener listener;

    public void setOnChildDataListener(OnChildDataListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and refreshes all rows at once; a null list shows nothing.
     */
    public void setChildren(List<Child> children) {
        this.children = children;
        notifyDataSetChanged();
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        // The position is passed on so the click handler can look the item up later.
        holder.bind(children.get(position),position);
    }

    @Override
    public int getItemCount() {
        return children == null ? 0 : children.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView childName;
        LinearLayout layAll;
        private ImageView itemIcon;

        public ChildViewHolder(View itemView) {
            super(itemView);
            childName = (TextView) itemView.findViewById(R.id.child_name);
            itemIcon = (ImageView) itemView.findViewById(R.id.menu_icon);
            layAll = (LinearLayout) itemView.findViewById(R.id.lay_all);
        }

        public void bind(Child child,int position) {
            childName.setText(child.getName());
            // The image URL goes to the shared ImageLoader instance with the application-wide
            // display options.
            ImageLoader.getInstance().displayImage(child.getImg(), itemIcon,
                    MyApplication.getDefaultDisplayImgOption());
            layAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Child is read from the current list at the position captured at bind
                    // time, not from the bound argument, so after setChildren the listener gets
                    // the item from the new list.
                    Child child = children.get(position);
                    // A tap with no listener set is ignored.
                    if (listener != null) {
                        listener.onDataReceived(child);
                    }
                }
            });
        }

        private DisplayImageOptions getDefaultDisplayImgOption() {
            return new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
    }
}
