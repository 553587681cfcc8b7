/*
 * Wraps one result object of any type so it can be posted on RxBus; the value is fixed at
 * construction.
 */
package com.belvalin.baseframework.base.common.skip;

/**
 * 经 RxBus 发给 CommonPresenter 的一步结果
 */
public class PresenterDTO {

    private Object data;

    public PresenterDTO(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
