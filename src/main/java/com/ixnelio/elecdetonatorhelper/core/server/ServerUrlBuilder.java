/*
 * Builds service URLs by appending a path to an http base made of host, port and service path held
 * in static fields.
 */
package com.ixnelio.elecdetonatorhelper.core.server;

import org.apache.commons.lang.StringUtils;

/**
 * 服务Url构建类
 *
 */
public class ServerUrlBuilder {

    private static final String PROTOCOL = "http://";
    private static String host = "192.168.1.157";
    private static final String PORT_SEPARATOR = ":";
    private static String port = "8080";
    private static final String PATH = "/scbwar/DataService/M/";


    /**
     * Returns the http prefix, host, a colon, port and service path, then the given path exactly
     * as passed, with no separator or encoding added.
     */
    public static String buildUrl(String path) {
        StringBuffer urlBuf = new StringBuffer();
        if (!StringUtils.isEmpty("") && !StringUtils.isEmpty("")) {
            host = "";
            port = "";
            urlBuf.append(PROTOCOL + host + PORT_SEPARATOR + port + PATH);
        } else {
            urlBuf.append(PROTOCOL + host + PORT_SEPARATOR + port + PATH);
        }
        return urlBuf.append(path).toString();
    }

}
