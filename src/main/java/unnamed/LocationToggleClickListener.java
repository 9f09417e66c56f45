/*
 * Turns a click on the locate button into a LocationToggleTask posted to the map view's handler,
 * which switches location tracking on or off.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CListMapView;

public final class LocationToggleClickListener implements
		View.OnClickListener {

	public LocationToggleClickListener(CListMapView argMapView) {
		mapView = argMapView;
	}

	@Override
	public final void onClick(View v) {
		CListMapView.getHandler(mapView).post(new LocationToggleTask(this));
	}

	final CListMapView mapView;
}
