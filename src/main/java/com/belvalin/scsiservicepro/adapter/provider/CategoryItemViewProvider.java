/*
 * Binds a BusinessCategory to a list row that shows only its name as a bold heading. The holder
 * looks up the title text and two extra views once, when it is created. Every bind then resets the
 * text, bold style and colour and hides both extra views, so a recycled row never keeps styling
 * from an earlier bind.
 */
package com.belvalin.scsiservicepro.adapter.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.common.BusinessCategory;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryItemViewProvider extends ItemViewBinder<BusinessCategory, CategoryItemViewProvider.HeadTitleHolder> {

    /**
     * Kept only to look up the title colour resource during binding.
     */
    private Context context;

    public CategoryItemViewProvider(Context context){
        this.context = context;
    }
    @Override
    protected HeadTitleHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                                 @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_recycler_category, viewGroup, false);
        return new HeadTitleHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull HeadTitleHolder holder, @NonNull BusinessCategory category) {
        holder.category.setText(category.getName());
        holder.category.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.category.setTextColor(context.getResources().getColor(R.color.font_454545));
        holder.line.setVisibility(View.GONE);
        holder.flag.setVisibility(View.GONE);
    }


    /**
     * Caches the three child views, found once in the constructor, so binding needs no repeated
     * findViewById lookups.
     */
    class HeadTitleHolder extends RecyclerView.ViewHolder {

        @NonNull TextView category;
        @NonNull View flag;
        @NonNull View line;

        HeadTitleHolder(View itemView) {
            super(itemView);
            category  = (TextView) itemView.findViewById(R.id.text_category);
            flag = itemView.findViewById(R.id.front_flag);
            line = itemView.findViewById(R.id.category_line);
        }
    }
}
