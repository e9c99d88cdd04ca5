package com.ixnelio.elecdetonatorhelper.core.server;

/**
 * 数据请求回调接口
 *
 */
public interface DataCallback {

    /**
     * 服务请求成功
     *
     * @param result
     */
    void onDataReceived(String result, int serviceId);

    /**
     * 服务请求失败
     *
     * @param result
     */
    void onDataFailed(String result, int serviceId);
}
