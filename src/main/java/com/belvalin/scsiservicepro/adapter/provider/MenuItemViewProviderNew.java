/*
 * Binds each BusinessMenuItem in a multitype RecyclerView list to an inflated
 * item_business_service row that shows the item's name and image, and passes taps on the row's
 * container to the listener given at construction. onCreateViewHolder inflates the row, and
 * ImageHolder looks up its child views once. onBindViewHolder then calls setData for every bound
 * item, which replaces the text, starts the image load and installs a new click handler for that
 * item. All holders share the one listener field of the binder.
 */
package com.belvalin.scsiservicepro.adapter.provider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.common.BusinessMenuItem;
import com.belvalin.scsiservicepro.listener.ProviderOnClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class MenuItemViewProviderNew extends ItemViewBinder<BusinessMenuItem, MenuItemViewProviderNew.ImageHolder> {

    private ProviderOnClickListener<BusinessMenuItem> mListener;
    private Context mContext;

    public MenuItemViewProviderNew(Context context, ProviderOnClickListener<BusinessMenuItem> listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected ImageHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(R.layout.item_business_service, parent, false);
        return new ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(ImageHolder holder, BusinessMenuItem item) {
        holder.setData(item);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView menu_icon;
        TextView menu_text;
        View menu_tag;
        LinearLayout mContainer;

        ImageHolder(View itemView) {
            super(itemView);
            menu_icon = (ImageView) itemView.findViewById(R.id.menu_icon);
            menu_text = (TextView) itemView.findViewById(R.id.menu_text);
            menu_tag = itemView.findViewById(R.id.menu_tag);
            mContainer = (LinearLayout) itemView.findViewById(R.id.container);
        }

        void setData(final BusinessMenuItem item) {
            menu_text.setText(item.getName());
            // Universal Image Loader loads the picture into this view using the app-wide default
            // display options.
            ImageLoader.getInstance().displayImage(item.getImg(), menu_icon, MyApplication.getDefaultDisplayImgOption());
            // A new handler is set on each bind, so a recycled row reports the item it currently
            // shows, not the one it was first bound to.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps on the row do nothing.
                    if (mListener != null) {
                        mListener.onClick(item);
                    }
                }
            });

        }
    }
}
