/*
 * Renders news entries in a RecyclerView, choosing one of five row layouts from each entry's
 * source type. getItemViewType maps the source type to a view type, and onCreateViewHolder
 * inflates the matching layout into the matching holder class. onBindViewHolder then identifies
 * the holder class again with instanceof and fills in the title, category, time and images. Images
 * load asynchronously through the shared ImageLoader with the application's default options; when
 * an entry lacks enough files, any pending load is cancelled and the view is cleared. Tapping a
 * row opens the entry's redirect URL through WebSkipUtils, together with its title and share URL.
 */
package com.belvalin.scsiservicepro.adapter.others;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.baseframework.base.utils.DateUtil;
import com.belvalin.scsiservicepro.MyApplication;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.common.view.CenterImage;
import com.belvalin.scsiservicepro.controller.web.WebSkipUtils;
import com.belvalin.scsiservicepro.entity.news.SIInformationEntity;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference. getItemCount treats null as empty, but binding and view-type lookup index
     * into it directly.
     */
    private List<SIInformationEntity.DataBean> dataList;
    private Context context;
    /**
     * Shared by all holders. Each two-image, three-image or video holder overwrites it in its
     * constructor, so it holds the layout params of whichever such holder was created last.
     */
    private ViewGroup.LayoutParams image_one_lp;
    private String title;

    /**
     * The context is kept for the WebSkipUtils call on row taps and is also used to build the
     * inflater.
     */
    public NewsListAdapter(Context context, List<SIInformationEntity.DataBean> dataList , String title) {
        this.context = context;
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
        this.title = title;
    }

    /**
     * 无图，1张图，2张图，3张图，视频
     */
    private final int NO_IMAGE = 0;
    /**
     * Each value equals the numeric source-type string that selects it; for example, "3" gives
     * THREE_IMAGE.
     */
    private final int ONE_IMAGE = 1;
    private final int TWO_IMAGE = 2;
    private final int THREE_IMAGE = 3;
    private final int NO_IMAGE_VIDEO = 4;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout and holder class, and onBindViewHolder relies on this
        // pairing through instanceof. An unknown type falls back to the text-only row.
        if (viewType == NO_IMAGE) {
            return new DynamicViewHolderWithNo(mInflater.inflate(R.layout.item_news_list_0, parent, false));
        } else if (viewType == ONE_IMAGE) {
            return new DynamicViewHolderWithOne(mInflater.inflate(R.layout.item_news_list_1, parent, false));
        } else if (viewType == TWO_IMAGE) {
            return new DynamicViewHolderWithTwo(mInflater.inflate(R.layout.item_news_list_2, parent, false));
        } else if (viewType == THREE_IMAGE) {
            return new DynamicViewHolderWithThree(mInflater.inflate(R.layout.item_news_list_3, parent, false));
        } else if (viewType == NO_IMAGE_VIDEO) {
            return new DynamicViewHolderWithVideo(mInflater.inflate(R.layout.item_news_list_4, parent, false));
        }
        return new DynamicViewHolderWithNo(mInflater.inflate(R.layout.item_news_list_0, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Set on every bind, which replaces the listener from the holder's previous item. The
        // captured position is read at click time, so the entry used is whatever sits at that
        // index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebSkipUtils.enter(context, dataList.get(position).getTitle(), dataList.get(position).getRedirectUrl(), dataList.get(position).getShareUrl());
            }
        });

        // The first three holder checks form one if-else chain, while the three-image and video
        // checks stand alone. Each holder belongs to exactly one class, so at most one branch
        // runs.
        if (holder instanceof DynamicViewHolderWithNo) {
            DynamicViewHolderWithNo dyholder = (DynamicViewHolderWithNo) holder;
            dyholder.item_title.setText(dataList.get(position).getTitle());
            dyholder.item_category.setText(dataList.get(position).getInformationType());
            dyholder.item_time.setText(dataList.get(position).getPublishedTime());
        } else if (holder instanceof DynamicViewHolderWithOne) {
            List<String> imagesList = dataList.get(position).getFiles();

            DynamicViewHolderWithOne dyholder = (DynamicViewHolderWithOne) holder;
            dyholder.item_title.setText(dataList.get(position).getTitle());
            dyholder.item_category.setText(dataList.get(position).getInformationType());
            dyholder.item_time.setText(dataList.get(position).getPublishedTime());
            // Only the first file is shown. With no files, the pending load is cancelled before
            // the view is cleared, so an earlier item's download cannot finish onto this recycled
            // view.
            if (imagesList != null && imagesList.size() > 0) {
                ImageLoader.getInstance().displayImage(dataList.get(position).getFiles().get(0), dyholder.list_image_one, MyApplication.getDefaultDisplayImgOption());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(dyholder.list_image_one);
                dyholder.list_image_one.setImageDrawable(null);
            }

        } else if (holder instanceof DynamicViewHolderWithTwo) {
            List<String> imagesList = dataList.get(position).getFiles();

            DynamicViewHolderWithTwo dyholder = (DynamicViewHolderWithTwo) holder;
            dyholder.item_title.setText(dataList.get(position).getTitle());
            dyholder.item_category.setText(dataList.get(position).getInformationType());
            dyholder.item_time.setText(dataList.get(position).getPublishedTime());
            // The two-image row loads only its first file; binding does not touch its second and
            // third image views.
            if (imagesList != null && imagesList.size() > 0) {
                ImageLoader.getInstance().displayImage(dataList.get(position).getFiles().get(0), dyholder.list_image_one, MyApplication.getDefaultDisplayImgOption());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(dyholder.list_image_one);
                dyholder.list_image_one.setImageDrawable(null);
            }
        }

        if (holder instanceof DynamicViewHolderWithThree) {
            List<String> imagesList = dataList.get(position).getFiles();

            DynamicViewHolderWithThree dyholder = (DynamicViewHolderWithThree) holder;
            dyholder.item_title.setText(dataList.get(position).getTitle());
            dyholder.item_category.setText(dataList.get(position).getInformationType());
            dyholder.item_time.setText(dataList.get(position).getPublishedTime());
            // All three images need at least three files. With only two files, none is shown, and
            // all three views are cancelled and cleared instead of showing a partial set.
            if (imagesList != null && imagesList.size() > 2) {
                ImageLoader.getInstance().displayImage(dataList.get(position).getFiles().get(0), dyholder.list_image_one, MyApplication.getDefaultDisplayImgOption());
                ImageLoader.getInstance().displayImage(dataList.get(position).getFiles().get(1), dyholder.list_image_two, MyApplication.getDefaultDisplayImgOption());
                ImageLoader.getInstance().displayImage(dataList.get(position).getFiles().get(2), dyholder.list_image_three, MyApplication.getDefaultDisplayImgOption());
            } else {
                for (ImageView image : new ImageView[]{dyholder.list_image_one, dyholder.list_image_two, dyholder.list_image_three}) {
                    ImageLoader.getInstance().cancelDisplayTask(image);
                    image.setImageDrawable(null);
                }
            }


        }

        if (holder instanceof DynamicViewHolderWithVideo) {
            List<String> imagesList = dataList.get(position).getFiles();

            DynamicViewHolderWithVideo dyholder = (DynamicViewHolderWithVideo) holder;
            dyholder.item_title.setText(dataList.get(position).getTitle());
            dyholder.item_category.setText(dataList.get(position).getInformationType());
            dyholder.item_time.setText(dataList.get(position).getPublishedTime());
            if (imagesList != null && imagesList.size() > 0) {
                ImageLoader.getInstance().displayImage(dataList.get(position).getFiles().get(0), dyholder.list_image_one, MyApplication.getDefaultDisplayImgOption());
                // The centre overlay of the CenterImage is turned on only for source type "4".
                // Every other path switches it off explicitly, because a recycled holder keeps its
                // previous state.
                if ("4".equals(dataList.get(position).getSourceType())) {
                    dyholder.list_image_one.setCenterImgShow(true);
                } else {
                    dyholder.list_image_one.setCenterImgShow(false);
                }
            } else {
                ImageLoader.getInstance().cancelDisplayTask(dyholder.list_image_one);
                dyholder.list_image_one.setImageDrawable(null);
                dyholder.list_image_one.setCenterImgShow(false);
            }


        }

    }


    /**
     * 解析时间
     */
    private String parseTime(int position) {
        // Converts the published time with Long.valueOf and formats it through
        // DateUtil.longToString as yyyy-MM-dd. A non-numeric value makes Long.valueOf throw
        // NumberFormatException. Binding sets the raw published time, not this result.
        return DateUtil.longToString(Long.valueOf(dataList.get(position).getPublishedTime()), "yyyy-MM-dd");
    }


    @Override
    public int getItemViewType(int position) {
        // Source types are compared as the strings "0" to "4". Any other value, such as "5", falls
        // back to NO_IMAGE.
        if (dataList.get(position).getSourceType().equals("0")) {
            return NO_IMAGE;
        } else if (dataList.get(position).getSourceType().equals("1")) {
            return ONE_IMAGE;
        } else if (dataList.get(position).getSourceType().equals("2")) {
            return TWO_IMAGE;
        } else if (dataList.get(position).getSourceType().equals("3")) {
            return THREE_IMAGE;
        } else if (dataList.get(position).getSourceType().equals("4")) {
            return NO_IMAGE_VIDEO;
        }
        return NO_IMAGE;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built without data shows nothing.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Final, yet assigned in the constructor above its declaration, which Java allows for instance
     * fields.
     */
    private final LayoutInflater mInflater;

    /**
     * Holder for the one-image layout. It looks up its views once, so binding avoids repeated
     * findViewById calls.
     */
    class DynamicViewHolderWithOne extends RecyclerView.ViewHolder {

        LinearLayout layout_item;
        TextView item_title;
        ImageView list_image_one;
        TextView item_category;
        TextView item_time;

        public DynamicViewHolderWithOne(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            item_title = itemView.findViewById(R.id.item_title);
            list_image_one = itemView.findViewById(R.id.list_image_one);

            item_category = itemView.findViewById(R.id.item_category);
            item_time = itemView.findViewById(R.id.item_time);
        }
    }

    /**
     * Looks up three image views, although binding fills only the first. Like the three-image and
     * video holders, it writes the first image's layout params into the adapter-wide field.
     */
    class DynamicViewHolderWithTwo extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        TextView item_title;
        ImageView list_image_one;
        ImageView list_image_two;
        ImageView list_image_three;
        TextView item_category;
        TextView item_time;

        public DynamicViewHolderWithTwo(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            item_title = itemView.findViewById(R.id.item_title);
            list_image_one = itemView.findViewById(R.id.list_image_one);
            image_one_lp = list_image_one.getLayoutParams();
            list_image_two = itemView.findViewById(R.id.list_image_two);
            list_image_three = itemView.findViewById(R.id.list_image_three);
            item_category = itemView.findViewById(R.id.item_category);
            item_time = itemView.findViewById(R.id.item_time);

        }
    }

    /**
     * Holder for the three-image row; binding fills each image view from one of the first three
     * files.
     */
    class DynamicViewHolderWithThree extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        TextView item_title;
        ImageView list_image_one;
        ImageView list_image_two;
        ImageView list_image_three;
        TextView item_category;
        TextView item_time;

        public DynamicViewHolderWithThree(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            item_title = itemView.findViewById(R.id.item_title);
            list_image_one = itemView.findViewById(R.id.list_image_one);
            image_one_lp = list_image_one.getLayoutParams();
            list_image_two = itemView.findViewById(R.id.list_image_two);
            list_image_three = itemView.findViewById(R.id.list_image_three);
            item_category = itemView.findViewById(R.id.item_category);
            item_time = itemView.findViewById(R.id.item_time);

        }
    }

    /**
     * The first image is a CenterImage, so binding can toggle its centre overlay for source type
     * "4".
     */
    class DynamicViewHolderWithVideo extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        TextView item_title;
        CenterImage list_image_one;
        TextView item_category;
        TextView item_time;

        public DynamicViewHolderWithVideo(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            item_title = itemView.findViewById(R.id.item_title);
            list_image_one = itemView.findViewById(R.id.list_image_one);
            image_one_lp = list_image_one.getLayoutParams();
            item_category = itemView.findViewById(R.id.item_category);
            item_time = itemView.findViewById(R.id.item_time);

        }
    }

    /**
     * Text-only holder, also used as the fallback for any unknown view type.
     */
    class DynamicViewHolderWithNo extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        TextView item_title;
        TextView item_category;
        TextView item_time;

        public DynamicViewHolderWithNo(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            item_title = itemView.findViewById(R.id.item_title);
            item_category = itemView.findViewById(R.id.item_category);
            item_time = itemView.findViewById(R.id.item_time);
        }
    }
}
