package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's status listener: BMapManager reports the network state and the
 * state of the app's map key to it.
 */
public interface MKGeneralListener {

    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
