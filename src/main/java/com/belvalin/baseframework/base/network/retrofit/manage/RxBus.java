/*
 * Process-wide event bus on an RxJava PublishSubject. post pushes any object, and each Observable
 * from toObservable emits only later events of its requested type.
 */
package com.belvalin.baseframework.base.network.retrofit.manage;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 发出的对象交给订阅了其类型的观察者
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets post be called from several threads at once. A PublishSubject keeps no
     * history, so events posted before a subscription are never delivered to it.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 只接收 eventType 类型（含子类）的事件
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
