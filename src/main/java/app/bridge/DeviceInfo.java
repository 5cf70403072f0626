/*
 * Reports device details to callers: model, display name and OS release come from Build fields or
 * the Bluetooth adapter, and network state comes from the connectivity service obtained through
 * the context held by AppContextHolder.
 */
package app.bridge;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class DeviceInfo {

    public static String GetAndroidDeviceModel() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        // Joins brand and model with one space, so brand B and model M give "B M".
        return brand + " " + model;
    }

    public static String GetAndroidDeviceName() {
        // Without Bluetooth hardware or the permission to read its name, the model stands in.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null ? adapter.getName() : Build.MODEL;
        } catch (SecurityException e) {
            return Build.MODEL;
        }
    }

    public static String GetAndroidDeviceOsVersion() {
        // Returns the release string, not the numeric API level.
        return Build.VERSION.RELEASE;
    }

    public static boolean GetAndroidNetworkEnable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.GetAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or when it is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
