/*
 * Lazily creates and caches one ApiRequestService proxy from the shared RetrofitHelper builder.
 */
package com.belvalin.scsiservicepro.presenter;

import com.belvalin.baseframework.base.network.retrofit.manage.RetrofitHelper;

/**
 * 用于接口的配置 ： 单例，用于管理创建
 */

public class ApiManager {

    private static volatile ApiRequestService service = null;

    public static ApiRequestService getService() {
        // The volatile field and the second null check inside the lock mean concurrent first calls
        // create only one proxy.
        if (service == null) {
            synchronized (ApiRequestService.class) {
                if (service == null) {
                    service = RetrofitHelper.getInstance().builder().create(ApiRequestService.class);
                }
            }
        }

        return service;
    }

}
