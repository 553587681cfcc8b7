/*
 * Shows a BlankArea item in a MultiType RecyclerView list as an empty spacer whose height comes
 * from the item. A holder is made once per inflated row, and each bind copies the item's height
 * into the spacer view's layout params.
 */
package com.belvalin.scsiservicepro.adapter.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.common.BlankArea;

import me.drakeet.multitype.ItemViewBinder;

public class BlankAreaViewProvider extends ItemViewBinder<BlankArea, BlankAreaViewProvider.AreaHolder>{

    @Override
    protected AreaHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.layout_blank_area, viewGroup, false);
        return new AreaHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull AreaHolder areaHolder, @NonNull BlankArea blankArea) {
        areaHolder.setData(blankArea);
    }

    class AreaHolder extends RecyclerView.ViewHolder{

        @NonNull View area_view;

        AreaHolder(View itemView) {
            super(itemView);
            area_view = itemView.findViewById(R.id.area_view);
        }

        /**
         * Edits the view's existing layout params instead of creating new ones, so the width and
         * other values from the layout file are kept. setLayoutParams is needed so the new height
         * is applied on the next layout pass.
         */
        void setData(@NonNull BlankArea blankArea){
            ViewGroup.LayoutParams layoutParams = area_view.getLayoutParams();
            layoutParams.height = blankArea.getHeight();
            area_view.setLayoutParams(layoutParams);
        }
    }

}
