/*
 * Binds a LineProperty item to a fixed row inflated from a layout. The row looks the same for
 * every item, so binding does nothing and the holder keeps no child views.
 */
package com.belvalin.scsiservicepro.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.common.LineProperty;

import me.drakeet.multitype.ItemViewBinder;

public class LineItemViewProvider extends ItemViewBinder<LineProperty, LineItemViewProvider.LineHolder> {
    @Override
    protected LineHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_recycler_line, viewGroup, false);
        return new LineHolder(root);
    }

    /**
     * Left empty because the row shows nothing that depends on the item; any per-item state would
     * have to be applied here.
     */
    @Override
    protected void onBindViewHolder(@NonNull LineHolder lineHolder, @NonNull LineProperty lineProperty) {

    }

    class LineHolder extends RecyclerView.ViewHolder{

        LineHolder(View itemView) {
            super(itemView);
        }
    }
}
