/*
 * Adapts the banner library's loader to Universal-Image-Loader and uses the app's default display
 * options.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.belvalin.scsiservicepro.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图加载器：网络地址直接交给 Universal-Image-Loader，本地图片资源 id 转为 drawable:// 地址。
 */
public class BannerImageLoader extends com.lanrelio.lib_banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String uri = path instanceof Integer ? "drawable://" + path : String.valueOf(path);
        ImageLoader.getInstance().displayImage(uri, imageView, MyApplication.getDefaultDisplayImgOption());
    }
}
