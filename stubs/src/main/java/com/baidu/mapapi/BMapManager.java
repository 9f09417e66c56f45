package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the Baidu map SDK's engine (the SDK is served by no registry here). There is no map
 * service to ask: init reports a device without a network connection to the listener
 * (onGetNetworkState(2)), and the key's permission state as the SDK does: 0 for a key it accepts,
 * 300 (permission denied) for one it can't accept, an empty one.
 */
public class BMapManager {

    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(String key, MKGeneralListener listener) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.onGetNetworkState(2);
        }
        if (key == null || key.length() == 0) {
            listener.onGetPermissionState(300);
            return false;
        }
        listener.onGetPermissionState(0);
        return true;
    }
}
