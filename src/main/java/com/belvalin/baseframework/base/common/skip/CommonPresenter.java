package com.belvalin.baseframework.base.common.skip;

import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ListIterator;

/**
 * 通用业务处理Presenter
 */
public abstract class CommonPresenter implements OnPresenterListener {

    //待执行事件的迭代器
    protected ListIterator<CommonEvent> iterator = null;

    //事件总线订阅
    private Disposable disposable = null;

    /**
     * 开始执行
     */
    protected void start() {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        // onPrepared runs first so that a subclass can set iterator before the null check below.
        onPrepared();
        // A null or empty iterator means there are no steps, so handleResult gets null and
        // nothing subscribes.
        if (null == iterator || !iterator.hasNext()) {
            handleResult(null);
            return;
        }
        //首次请求
        iterator.next().run();
        //响应订阅
        disposable = RxBus.getDefault().toObservable(PresenterDTO.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PresenterDTO>() {
                    @Override
                    public void accept(PresenterDTO dto) throws Exception {
                        // Each PresenterDTO that is posted moves the iterator on and runs the next
                        // step. Only the DTO that arrives after the last step reaches handleResult.
                        if (iterator.hasNext()) {
                            iterator.next().run();
                            return;
                        }
                        if (null != disposable) {
                            disposable.dispose();
                            disposable = null;
                        }
                        handleResult(dto.getData());
                    }
                });
    }
}
