/*
 * Binds BusinessMenuItem entries to list cells that show a name and a remotely loaded icon, and
 * forwards taps to a listener passed to the constructor. Each bind sets the text and asks
 * Universal Image Loader to show the item's image URL with the app's default display options. It
 * also installs a new click handler that captures the item from that bind.
 */
package com.belvalin.scsiservicepro.adapter.provider;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class MenuItemViewProvider extends ItemViewBinder<BusinessMenuItem, MenuItemViewProvider.ImageHolder> {

    private Context mContext;
    /**
     * May be null; taps are then ignored rather than failing.
     */
    private ProviderOnClickListener<BusinessMenuItem> mListener;

    public MenuItemViewProvider(Context context , ProviderOnClickListener<BusinessMenuItem> listener){
        mContext = context;
        mListener = listener;
    }

    @Override
    protected ImageHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_hot_menu, viewGroup, false);
        return new ImageHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageHolder imageHolder , @NonNull BusinessMenuItem businessMenu) {

        imageHolder.setData(businessMenu);
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        @NonNull ImageView menu_icon;
        @NonNull TextView menu_text;
        @NonNull View menu_tag;
        @NonNull LinearLayout mContainer;

        ImageHolder(View itemView) {
            super(itemView);
            menu_icon = (ImageView) itemView.findViewById(R.id.menu_icon);
            menu_text = (TextView)itemView.findViewById(R.id.menu_text);
            menu_tag = itemView.findViewById(R.id.menu_tag);
            mContainer = (LinearLayout)itemView.findViewById(R.id.container);
        }

        /**
         * The click listener is replaced on every bind, so a recycled cell reports the item it
         * shows now, not the one it was first bound to. businessMenu is final so that the
         * anonymous listener can capture it.
         */
        void setData(@NonNull final BusinessMenuItem businessMenu){
            menu_text.setText(businessMenu.getName());
            ImageLoader.getInstance().displayImage(businessMenu.getImg(),menu_icon,MyApplication.getDefaultDisplayImgOption());

            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onClick(businessMenu);
                    }
                }
            });

        }
    }

}
