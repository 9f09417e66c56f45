/*
 * Releases map resources when the page is destroyed: it stops the location client if one exists,
 * then destroys the shared map view.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListMapView;

public final class MapDestroyCallback implements
		DestroyCallback {

	public MapDestroyCallback(CListMapView argMapView) {
		mapView = argMapView;
	}

	@Override
	public final void onDestroy() {
		// A null client is skipped, and the map view is destroyed either way.
		if (CListMapView.getLocationClient(mapView) != null) {
			CListMapView.getLocationClient(mapView).stop();
		}
		CListMapView.getMapView().destroy();
	}

	private CListMapView mapView;
}
