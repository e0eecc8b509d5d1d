/*
 * Drives device scanning for the app through one shared BluetoothAdapter. startScanLeDevice stores
 * the listener, clears the found list and starts both scans; the LE callback adds devices not yet
 * seen and reports them; stopScanLeDevice ends both scans. The device list and listener live in
 * the singleton, so a new scan replaces the previous listener and forgets earlier results.
 */
package com.ixmelio.everydaytaichi.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth scanning by two routes at once: BLE (reported to the listener) and classic discovery
 * (reported by ACTION_FOUND broadcasts); one instance for the app.
 */
public class Bluetoothtool {

    private static Bluetoothtool instance;

    private final BluetoothAdapter adapter;
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private LeScanListenter listener;

    /**
     * Each device found is reported once, with the list of all found so far.
     */
    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // BluetoothDevice equality compares hardware addresses, so repeated advertisements
            // from one device are reported only once.
            if (!devices.contains(device)) {
                devices.add(device);
                // The same list object is passed on every report and keeps growing, so the
                // listener also sees later additions.
                listener.leScanCallBack(devices, device);
            }
        }
    };

    private Bluetoothtool(Context context) {
        // The application context is used, so the singleton does not hold on to an Activity.
        adapter = ((BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public static Bluetoothtool inistance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new Bluetoothtool(context);
        }
        return instance;
    }

    /**
     * Turns Bluetooth on if it is off.
     */
    public void openBbletooth() {
        if (!adapter.isEnabled()) {
            adapter.enable();
        }
    }

    public void startScanLeDevice(LeScanListenter leScanListenter) {
        listener = leScanListenter;
        // Clearing first lets devices found in an earlier scan be reported again.
        devices.clear();
        adapter.startLeScan(scanCallback);
        adapter.startDiscovery();
    }

    public void stopScanLeDevice() {
        adapter.stopLeScan(scanCallback);
        adapter.cancelDiscovery();
    }

    public interface LeScanListenter {
        void leScanCallBack(List<BluetoothDevice> devices, BluetoothDevice device);
    }
}
