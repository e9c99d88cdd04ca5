/*
 * Holds the app's enum constants, each carrying the int it is stored as.
 */
package com.ixnelio.elecdetonatorhelper.core.common;

/**
 * 枚举常量
 */
public final class EnumConstant {

    private EnumConstant() {
    }

    /** 蓝牙自动连接方式 */
    public enum EnumAutoConnect {
        /** 启动时自动连接保存的设备 */
        AUTO(0),
        /** 只由用户手动连接 */
        MANUAL(1);

        /**
         * The int that settings store, as AppSettings does for the connect mode.
         */
        private final int value;

        EnumAutoConnect(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
