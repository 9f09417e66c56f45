package unnamed;

import cn.ralrotra.client3699582.view.CListMapView;

/** Pauses the shared map view. */
public class MapViewPauseHelper {
  public MapViewPauseHelper(final CListMapView mapView) {
    // Do nothing
  }

  public void pauseMap() {
    CListMapView.getMapView().onPause();
  }
}
