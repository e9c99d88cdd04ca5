/*
 * Pairs a validity check with a decode that yields several serials from one code.
 */
package com.ixnelio.elecdetonatorhelper.core.decoder;

/**
 * 条码解析：把一个箱号或盒号解析为雷管编码
 */
public interface CodeDecoder {

    boolean isValid(String code);

    /** 解析失败时返回空数组 */
    String[] decode(String code);
}
