/*
 * On a tap, posts a MapLocateRunnable to the map frame, so the my-location toggle runs through the
 * frame's message queue.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener {
    final CListGMapView mapView;

    public MapLocateClickListener(CListGMapView view) {
        mapView = view;
    }

    public final void onClick(View v) {
        mapView.mapFrame.post(new MapLocateRunnable(this));
    }
}
