/*
 * Supplies a transformer for compose() that runs upstream work on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.belvalin.baseframework.base.network.retrofit.manage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程调度
 */
public class RxSchedulerHelper {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> ObservableTransformer<T, T> switchNewThreadScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the upstream request runs, and observeOn switches only
                // the downstream callbacks. Subscribers can therefore touch views, but they must
                // not block.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
