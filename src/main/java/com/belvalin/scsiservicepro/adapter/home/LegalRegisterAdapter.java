/*
 * Shows the entries of a LegalQueryEntity data list as text cards in a RecyclerView, with company
 * fields and name, certificate and mobile fields. onCreateViewHolder inflates the card layout, and
 * the ViewHolder looks up its text views once. onBindViewHolder copies the entry's strings into
 * those views and attaches a click that passes the position and entry to the listener set through
 * setOnItemListener. Binding only sets text; it loads no images.
 */
package com.belvalin.scsiservicepro.adapter.home;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.entity.mine.LegalQueryEntity;

import java.util.List;

/**
 * @description 法人一网注册查询
 */
public class LegalRegisterAdapter extends RecyclerView.Adapter<LegalRegisterAdapter.ViewHolder> {
    /**
     * Held by reference, so edits the caller makes to this list appear once the RecyclerView is
     * told to refresh.
     */
    private List<LegalQueryEntity.DataDTO> menuBeans;
    /**
     * Set through setOnItemListener before any card is tapped; the click handler calls it without
     * a null check.
     */
    onItemClick itemClick;

    public void setOnItemListener(onItemClick itemlistener) {
        this.itemClick = itemlistener;
    }

    public LegalRegisterAdapter(List<LegalQueryEntity.DataDTO> list) {
        this.menuBeans = list;
    }

    @Override
    public LegalRegisterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card layout params from the
        // RecyclerView, while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_home_theme_service, parent, false);
        return new LegalRegisterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LegalRegisterAdapter.ViewHolder holder, final int position) {
        // Each setText below fetches the entry again with menuBeans.get, so the list must still
        // hold this position while binding runs.
        int tempPosition = position;
        holder.mCompanyName.setText(menuBeans.get(tempPosition).getCompanyName());
        holder.mCompanyCertNo.setText(menuBeans.get(tempPosition).getCompanyCertNo());
        holder.mCompanyNo.setText(menuBeans.get(tempPosition).getCompanyNo());
        holder.mName.setText(menuBeans.get(tempPosition).getName());
        holder.mCertNo.setText(menuBeans.get(tempPosition).getCertNo());
        holder.mMobile.setText(menuBeans.get(tempPosition).getMobile());
        // The three bindInfos views take their values from the same getName, getCertNo and
        // getMobile calls as the views above, so each card shows those values twice.
        holder.mBindInfosName.setText(menuBeans.get(tempPosition).getName());
        holder.mBindInfosCertNo.setText(menuBeans.get(tempPosition).getCertNo());
        holder.mBindInfosMobile.setText(menuBeans.get(tempPosition).getMobile());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured during this bind. A rebind installs a fresh
                // listener, so a recycled card reports its current entry.
                itemClick.onClick(tempPosition, menuBeans.get(tempPosition));

            }
        });
    }

    /**
     * Size of the shared list. A null list throws here, so the constructor needs a non-null list.
     */
    @Override
    public int getItemCount() {
        return menuBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCompanyName;
        TextView mCompanyCertNo;
        TextView mCompanyNo;
        TextView mName;
        TextView mMobile;
        TextView mBindInfosName;
        TextView mBindInfosCertNo;
        TextView mCertNo;
        TextView mBindInfosMobile;
        TextView mIsAgree;

        /**
         * Every view is looked up once per holder, so repeated binds avoid further findViewById
         * calls.
         */
        public ViewHolder(View view) {
            super(view);
            mCompanyName = (TextView) view.findViewById(R.id.companyName);
            mCompanyCertNo = (TextView) view.findViewById(R.id.companyCertNo);
            mCompanyNo = (TextView) view.findViewById(R.id.companyNo);
            mName = (TextView) view.findViewById(R.id.name);
            mMobile = (TextView) view.findViewById(R.id.mobile);
            mBindInfosName = (TextView) view.findViewById(R.id.bindInfos_name);
            mBindInfosCertNo = (TextView) view.findViewById(R.id.bindInfos_certNo);
            mCertNo = (TextView) view.findViewById(R.id.certNo);
            mBindInfosMobile = (TextView) view.findViewById(R.id.bindInfos_mobile);
            mIsAgree = (TextView) view.findViewById(R.id.isAgree);
        }
    }

    /**
     * Callback for a tapped card. It receives the adapter position and the entry found there at
     * bind time.
     */
    public interface onItemClick {
        void onClick(int position, LegalQueryEntity.DataDTO businessCategoryItems);
    }

    private DisplayImageOptions getDefaultDisplayImgOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片支持的色彩模式，默认为Bitmap.Config.ARGB_8888
                .build(); // 构建完成
    }

    /**
     * 显示图片
     *
     * @param imgView imageView
     * @param icon    String类型为网络图片图片地址; Integer类型为本地图片资源文件ID
     */
    private void displayImg(ImageView imgView, Object icon) {
        if (icon instanceof String) {
            String iconUrl = (String) icon;
            ImageLoader.getInstance().displayImage(iconUrl, imgView, getDefaultDisplayImgOption());
        } else {
            int iconRes = (int) icon;
            if (-1 == iconRes) {
                imgView.setVisibility(View.GONE);
            } else {
                imgView.setImageResource(iconRes);
            }
        }
    }
}
