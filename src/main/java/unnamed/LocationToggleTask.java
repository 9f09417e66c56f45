/*
 * Flips the map view's locating flag and applies the new state. Switching on starts the location
 * client if needed, prepares and requests a fix, enables the compass and shows the on-button
 * image. Switching off stops a running client, disables the compass and shows the off-button
 * image.
 */
package unnamed;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListMapView;

final class LocationToggleTask implements Runnable {

	LocationToggleTask(LocationToggleClickListener argListener) {
		toggleClickListener = argListener;
	}

	@Override
	public final void run() {
		// The flag is inverted first and the branch below reads the new value, so successive runs
		// alternate between the two states.
		CListMapView.setLocating(toggleClickListener.mapView,
				!CListMapView.isLocating(toggleClickListener.mapView));
		if (CListMapView.isLocating(toggleClickListener.mapView)) {
			// The isStarted checks keep the client from being started when already running or
			// stopped when already stopped.
			if (!CListMapView.getLocationClient(toggleClickListener.mapView).isStarted()) {
				CListMapView.getLocationClient(toggleClickListener.mapView).start();
			}
			CListMapView.prepareLocation(toggleClickListener.mapView);
			CListMapView.getLocationClient(toggleClickListener.mapView).requestLocation();
			CListMapView.getLocationOverlay(toggleClickListener.mapView).enableCompass();
			CListMapView.getLocateButton(toggleClickListener.mapView)
					.setBackgroundResource(R.drawable.btn_locate_on);
		} else {
			if (CListMapView.getLocationClient(toggleClickListener.mapView).isStarted()) {
				CListMapView.getLocationClient(toggleClickListener.mapView).stop();
			}
			CListMapView.getLocationOverlay(toggleClickListener.mapView).disableCompass();
			CListMapView.getLocateButton(toggleClickListener.mapView)
					.setBackgroundResource(R.drawable.btn_locate_off);
		}
	}

	private LocationToggleClickListener toggleClickListener;
}
