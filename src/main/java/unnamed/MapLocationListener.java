/*
 * Receives location fixes for the map. Each non-null fix copies latitude, longitude, accuracy
 * radius and direction into the view's location data and updates the location overlay. It then
 * refreshes the map and animates to the fix, passing a handler message with what set to 1. POI
 * callbacks do nothing.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements
		BDLocationListener {

	public MapLocationListener(CListMapView argMapView) {
		mapView = argMapView;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		CListMapView.getLocationData(mapView).latitude = location
				.getLatitude();
		CListMapView.getLocationData(mapView).longitude = location
				.getLongitude();
		CListMapView.getLocationData(mapView).accuracy = location
				.getRadius();
		CListMapView.getLocationData(mapView).direction = location
				.getDerect();
		CListMapView.getLocationOverlay(mapView).setData(CListMapView.getLocationData(mapView));
		CListMapView.getMapView().refresh();
		// Degrees are converted to micro-degrees, e.g. 39.9 becomes 39900000, with the cast
		// dropping any remaining fraction.
		CListMapView
				.getMapController(mapView)
				.animateTo(
						new GeoPoint(
								(int) (CListMapView.getLocationData(mapView).latitude * 1e6),
								(int) (CListMapView.getLocationData(mapView).longitude * 1e6)),
						CListMapView.getHandler(mapView).obtainMessage(1));
	}

	@Override
	public final void onReceivePoi(BDLocation poiLocation) {
	}

	private CListMapView mapView;
}
