/*
 * Sets up the map once a result with shops is present. It centres on the first shop at zoom 14,
 * enables clicks and zoom controls, then builds a PoiOverlay from the result's shops with a
 * bounded marker, adds its items and refreshes. Last it attaches a hidden popup view, which
 * PoiOverlay later moves onto a tapped marker and shows.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {

	public MapInitTask(CListMapView argMapView) {
		mapView = argMapView;
	}

	@Override
	public final void run() {
		// centre the map on the first shop
		GeoPoint point = new GeoPoint(
				(int) (Double
						.parseDouble(((ShopItem) CListMapView
								.getResult(mapView).shops.get(0)).detail.location.latitude) * 1E6),
				(int) (Double
						.parseDouble(((ShopItem) CListMapView
								.getResult(mapView).shops.get(0)).detail.location.longitude) * 1E6));

		CListMapView.getMapController(mapView).setZoom(14);
		CListMapView.getMapController(mapView).setCenter(point);
		CListMapView.getMapController(mapView).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);
		Resources res = mapView.getResources();
		Drawable marker = res.getDrawable(R.drawable.map_marker);

		// The marker is given bounds equal to its intrinsic size, without which a drawable has no
		// area to draw in.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		CListMapView.setOverlay(mapView, new PoiOverlay(mapView, marker,
				CListMapView.getResult(mapView).shops, CListMapView
						.getMapView()));
		CListMapView.getMapView().getOverlays()
				.add(CListMapView.getPoiOverlay(mapView));
		// The overlay constructor filled the view's overlay item list with one item per shop that
		// has coordinates, so this adds exactly those markers.
		CListMapView.getPoiOverlay(mapView).addItem(
				CListMapView.getOverlayItems(mapView));
		CListMapView.getMapView().refresh();

		CListMapView.setPopupView(CListMapView
				.getActivity(mapView).getLayoutInflater()
				.inflate(R.layout.map_popup, null));
		// The popup is added with no anchor point and stays hidden until PoiOverlay positions it
		// on a marker.
		CListMapView.getMapView().addView(
				CListMapView.getPopupView(),
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, null,
						0));
		CListMapView.getPopupView().setVisibility(View.GONE);
	}

	private CListMapView mapView;
}
