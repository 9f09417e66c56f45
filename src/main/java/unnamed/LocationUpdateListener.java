/*
 * Feeds location fixes into the main activity and uses them to start the first content load. Each
 * fix is stored and turned into the shared "latitude,longitude" parameter for API URLs. While no
 * model has loaded, a fix or a disabled provider starts the load thread. The loading flag is
 * checked first, so a load already in progress is not started again.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.ralrotra.client3699582.main;

public final class LocationUpdateListener implements LocationListener {
	private main activity;

    public LocationUpdateListener(main activity) {
			this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        main.setLocation(activity, location);
        ApiUrlHelper.locationParam = main.getLocation(activity).getLatitude() + "," + main.getLocation(activity).getLongitude();
        if (main.getModel(activity) == null) {
        	ApiClient.log("locationManager.removeUpdates");
            // Only fixes from the network provider stop the updates here; fixes from other
            // providers leave the listener registered.
            if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
            	main.getLocationManager(activity).removeUpdates(this);
            }
            if (!main.isLoading(activity)) {
            	ApiClient.log("loadContent 3");
            	main.setLoading(activity, true);
                new Thread(main.getLoadRunnable(activity)).start();
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
			  // When a provider is disabled, the load starts without waiting for a fix, provided
			  // nothing has loaded and no load is running.
			  if (main.getModel(activity) == null && !main.isLoading(activity)) {
				  	main.setLoading(activity, true);
            new Thread(main.getLoadRunnable(activity)).start();
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        // Each status only writes a fixed log line under the "GPS" tag; any other status value
        // logs nothing.
        switch (status) {
        case LocationProvider.AVAILABLE:
        	ApiClient.logInfo("GPS", "\u5f53\u524dGPS\u72b6\u6001\u4e3a\u53ef\u89c1\u72b6\u6001");
            break;
        case LocationProvider.TEMPORARILY_UNAVAILABLE:
        	ApiClient.logInfo("GPS", "\u5f53\u524dGPS\u72b6\u6001\u4e3a\u6682\u505c\u670d\u52a1\u72b6\u6001");
            break;
        case LocationProvider.OUT_OF_SERVICE:
        	ApiClient.logInfo("GPS", "\u5f53\u524dGPS\u72b6\u6001\u4e3a\u670d\u52a1\u533a\u5916\u72b6\u6001");
        }
    }
}
