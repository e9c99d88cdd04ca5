/*
 * Contract for a view that receives its presenter of type T and exposes a Context.
 */
package com.ixnelio.elecdetonatorhelper.core.base;

import android.content.Context;

/**
 * View基本接口抽象类
 */
public interface BaseView<T> {

    //设置Presenter
    void setPresenter(T presenter);

    Context getContext();
}
