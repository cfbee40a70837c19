/*
 * Contract for a presenter that is given a view to drive and is later told to release it.
 */
package com.alibaba.aliwork.bundle.presenter;

public interface Presenter<T> {
    void attachView(T view);

    void detachView();

}
