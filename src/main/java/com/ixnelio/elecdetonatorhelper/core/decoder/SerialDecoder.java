/*
 * Has the same two methods as CodeDecoder, but is a separate type.
 */
package com.ixnelio.elecdetonatorhelper.core.decoder;

/**
 * 编码展开：把一个盒号展开为盒内连续的雷管编码
 */
public interface SerialDecoder {

    boolean isValid(String code);

    /** 解析失败时返回空数组 */
    String[] decode(String code);
}
