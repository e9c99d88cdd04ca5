package com.ixnelio.elecdetonatorhelper.core.base;

/*
 * 生命周期方法声明
 */
public interface LifecycleCallback {

  /**
   * 视图显示
   */
  void onShow();

  /**
   * 视图隐藏
   */
  void onHide();

}
