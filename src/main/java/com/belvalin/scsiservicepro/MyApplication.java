/*
 * Sets up app-wide state when the process starts. onCreate stores the instance for the static
 * getters, hands it to AppContext and configures the global ImageLoader. This happens before any
 * screen can load images. The screen size and the selected area are public static fields that
 * other code writes and reads directly.
 */
package com.belvalin.scsiservicepro;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.belvalin.baseframework.base.utils.AppContext;
import com.belvalin.scsiservicepro.entity.common.AreaEntity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 应用入口：设置全局上下文和图片加载器，并保存全局的屏幕尺寸和当前地区
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; until then both static getters return null.
     */
    private static MyApplication instance;

    /**
     * 屏幕宽高（像素），由启动页写入
     */
    public static int fullScreenWidth;
    public static int fullScreenHeight;

    /**
     * 当前选择的地区，地区数据加载前为 null
     */
    public static AreaEntity areaEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        initImageLoader();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same application instance, typed as a Context.
     */
    public static Context getmContext() {
        return instance;
    }

    /**
     * 列表图片的默认显示配置：内存和磁盘缓存，RGB_565 解码
     */
    public static DisplayImageOptions getDefaultDisplayImgOption() {
        // Each call builds a new options object.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private void initImageLoader() {
        // Bitmaps are held in a weak-reference memory cache, and 3 download threads run at
        // priority NORM_PRIORITY - 2, which is 3. Queued tasks run last-in first-out. Disk cache
        // files are named by an MD5 hash, and the downloader's connect and read timeouts are 5000
        // and 30000 milliseconds.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(1024 * 1024 * 2)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5000, 30000))
                .build();
        // Images can be displayed through ImageLoader.getInstance() only after this call.
        ImageLoader.getInstance().init(configuration);
    }
}
