/*
 * Toggles the my-location mode of a CListGMapView's Google map. Turning it off disables the
 * location layer and compass and sets the off button image. Turning it on does the reverse, then
 * opens the system location settings when GPS is off, or recentres the camera on the last known
 * location.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable implements Runnable {
    private MapLocateClickListener owner;

    MapLocateRunnable(MapLocateClickListener listener) {
        owner = listener;
    }

    public final void run() {
        // The view's flag, not the map, holds the current state, so each branch updates it after
        // changing the map.
        if (CListGMapView.isMyLocationOn(this.owner.mapView)) {
            CListGMapView.getMap(this.owner.mapView).setMyLocationEnabled(false);
            CListGMapView.getLocateButton(this.owner.mapView).setBackgroundResource(R.drawable.btn_locate_off);
            CListGMapView.getMap(this.owner.mapView).getUiSettings().setCompassEnabled(false);
            CListGMapView.setMyLocationOn(this.owner.mapView, false);
        } else {
            CListGMapView.getMap(this.owner.mapView).setMyLocationEnabled(true);
            CListGMapView.getLocateButton(this.owner.mapView).setBackgroundResource(R.drawable.btn_locate_on);
            CListGMapView.getMap(this.owner.mapView).getUiSettings().setCompassEnabled(true);
            CListGMapView.setMyLocationOn(this.owner.mapView, true);
            // The flag is already true here, so after returning from settings the mode stays on
            // even if GPS is still off.
            if (!CListGMapView.isGpsEnabled(this.owner.mapView)) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);  //进入手机中的定位设置页面
                this.owner.mapView.startActivity(intent);
            } else if (CListGMapView.getClient(this.owner.mapView) != null && CListGMapView.getClient(this.owner.mapView).isConnected() && CListGMapView.getClient(this.owner.mapView).getLastLocation() != null) {
                // Centres on the client's last location at zoom 14, but only when the client
                // exists, is connected and has a location. Otherwise the camera stays put.
                CListGMapView.getMap(this.owner.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getClient(this.owner.mapView).getLastLocation().getLatitude(), CListGMapView.getClient(this.owner.mapView).getLastLocation().getLongitude()), 14.0F));
            }
        }
    }
}
