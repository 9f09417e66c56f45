package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu location SDK's client (the SDK is served by no registry here): it reads the
 * device's own fixes from Android's LocationManager (GPS and network) and hands each one, on the main
 * thread, to the registered listeners while it is started.
 */
public class LocationClient implements LocationListener {

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(this);
    }

    /** Hands on the newest fix that the device has, if any. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            final Location fix = best;
            handler.post(new Runnable() {
                public void run() {
                    onLocationChanged(fix);
                }
            });
        }
        return 0;
    }

    public void onLocationChanged(Location location) {
        if (!started) {
            return;
        }
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }
}
