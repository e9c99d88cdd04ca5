/*
 * Reads and writes three settings in the default shared preferences. Each getter falls back to a
 * default when its key was never written, and each setter saves with apply.
 */
package com.ixnelio.elecdetonatorhelper.core.db.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnelio.elecdetonatorhelper.core.common.EnumConstant;

/**
 * The app's settings, kept in its default shared preferences: the paired Bluetooth device and how
 * it is connected.
 */
public class AppSettings {

    private static final String KEY_BLUETOOTH_MAC = "bluetooth_mac";
    private static final String KEY_BLUETOOTH_DEVICE_NAME = "bluetooth_device_name";
    private static final String KEY_AUTO_CONNECT_MODE = "auto_connect_mode";

    private final SharedPreferences preferences;

    /**
     * Taking the application context keeps the preferences from holding on to an activity that was
     * passed in.
     */
    private AppSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Builds a new object on each call instead of caching one. All of them read the same default
     * preferences, so their values agree.
     */
    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public String getBluetoothMac() {
        // An empty string means no device has been saved.
        return preferences.getString(KEY_BLUETOOTH_MAC, "");
    }

    public void setBluetoothMac(String mac) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after sees the new MAC.
        preferences.edit().putString(KEY_BLUETOOTH_MAC, mac).apply();
    }

    public String getBluetoothDeviceName() {
        return preferences.getString(KEY_BLUETOOTH_DEVICE_NAME, "");
    }

    public void setBluetoothDeviceName(String name) {
        preferences.edit().putString(KEY_BLUETOOTH_DEVICE_NAME, name).apply();
    }

    /** 新安装时为自动连接 */
    public int getAutoConnectMode() {
        return preferences.getInt(KEY_AUTO_CONNECT_MODE, EnumConstant.EnumAutoConnect.AUTO.getValue());
    }

    public void setAutoConnectMode(int mode) {
        preferences.edit().putInt(KEY_AUTO_CONNECT_MODE, mode).apply();
    }
}
