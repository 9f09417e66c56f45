/*
 * Lets the shared map view write its own state into the outgoing bundle when the page saves its
 * state; the constructor argument is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3699582.view.CListMapView;

public final class MapSaveStateCallback implements
		SaveStateCallback {

	public MapSaveStateCallback(CListMapView argMapView) {
	}

	@Override
	public final void onSaveState(Bundle outState) {
		CListMapView.getMapView().onSaveInstanceState(outState);
	}
}
