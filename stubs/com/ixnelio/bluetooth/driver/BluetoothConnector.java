// Stand-in for the Bluetooth driver's connector, a device that can't be had here: it opens no
// radio, so connect only lets the calling code run.
package com.ixnelio.bluetooth.driver;

public class BluetoothConnector {

    public void connect(String mac) {
    }
}
