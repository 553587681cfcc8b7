/*
 * CommonPresenter.start calls onPrepared first, then handleResult with the final data.
 */
package com.belvalin.baseframework.base.common.skip;

public interface OnPresenterListener {
    //准备事务
    void onPrepared();

    //处理最终结果
    void handleResult(Object object);
}
