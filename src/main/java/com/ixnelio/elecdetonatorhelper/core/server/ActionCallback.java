package com.ixnelio.elecdetonatorhelper.core.server;

/**
 * 操作回调接口
 *
 */
public interface ActionCallback {
    /**
     * 操作成功
     */
    void onSuccess();

    /**
     * 操作失败
     */
    void onFailure();
}
