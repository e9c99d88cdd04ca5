// Stand-in for the Bluetooth driver's BtState, which can't be had here: only the fields this
// module writes.
package com.ixnelio.bluetooth.driver;

public class BtState {
    public static String macAddress;
    public static String deviceName;
}
