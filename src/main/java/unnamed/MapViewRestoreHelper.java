package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3699582.view.CListMapView;

/**
 * Restores the saved state of the shared map view.
 */
public class MapViewRestoreHelper {
  public MapViewRestoreHelper(final CListMapView mapView) {
    // Do nothing
  }

  public void restoreState(final Bundle state) {
    CListMapView.getMapView().onRestoreInstanceState(state);
  }
}
