/*
 * Forwards the page resume event to the shared map view's onResume; the map view comes from a
 * static accessor, so the constructor argument is not stored.
 */
package unnamed;

import cn.ralrotra.client3699582.view.CListMapView;

public final class MapResumeCallback implements PageCallback {

	public MapResumeCallback(CListMapView argMapView) {
	}

	@Override
	public final void invoke() {
		CListMapView.getMapView().onResume();
	}
}
