/*
 * Map overlay of shop markers with a two-step tap. The first tap on a marker moves the shared
 * popup onto it and shows the shop's name, and a second tap on the same marker runs the shop's
 * action. The constructor turns each shop that has coordinates into an OverlayItem in the view's
 * overlay item list and keeps the matching shop in items. A tap index therefore maps to both
 * lists. A tap elsewhere on the map hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3699582.MapCardActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class PoiOverlay extends
		ItemizedOverlay {

	public PoiOverlay(CListMapView argMapView, Drawable marker,
			ArrayList theItems, MapView mapView) {
		super(marker, mapView);
		this.mapView = argMapView;
		items = new ArrayList();
		// There is one slot per shop. A shop with a blank latitude or longitude leaves its slot
		// null and adds no overlay item; items keeps the shops with a marker, in marker order.
		points = new GeoPoint[theItems.size()];
		for (int i = 0; i < points.length; i++) {
			// shops without coordinates get no marker
			if (((ShopItem) theItems.get(i)).detail.location.latitude.equals("")
					|| ((ShopItem) theItems.get(i)).detail.location.longitude.equals("")) {
				continue;
			}
			// Example: a latitude of "30.5" times 1E6 gives 30500000 micro-degrees.
			points[i] = new GeoPoint((int) (Double
					.parseDouble(((ShopItem) theItems.get(i)).detail.location.latitude) * 1E6),
					(int) (Double
							.parseDouble(((ShopItem) theItems.get(i)).detail.location.longitude) * 1E6));

			// The view's overlay item list is added to this overlay by MapInitTask after
			// construction.
			CListMapView.getOverlayItems(argMapView).add(
					new OverlayItem(points[i], "", ""));
			items.add(theItems.get(i));
		}
	}

	@Override
	protected final boolean onTap(int index) {
		// a second tap on the selected marker opens its action, a first tap shows the popup
		if (CListMapView.getSelectedPoi(this.mapView) == index) {
			ShopItem item = (ShopItem) items.get(CListMapView
					.getSelectedPoi(this.mapView));
			if (item.actions != null && item.actions.size() > 0) {
				// The first action is the fallback, and the first one flagged isDefault replaces
				// it; e.g. actions A, B (default), C pick B.
				ActionItem action = (ActionItem) item.actions.get(0);
				for (int i = 0; i < item.actions.size(); i++) {
					if (((ActionItem) item.actions.get(i)).isDefault) {
						action = (ActionItem) item.actions.get(i);
						break;
					}
				}
				if (action != null) {
					// The selection is cleared before acting, so the next tap on this marker shows
					// the popup again.
					CListMapView.setSelectedPoi(this.mapView, -1);
					// Action type 16 opens MapCardActivity with the shop's location stored as a
					// serializable under "mapitem"; every other type goes through
					// ActionDispatcher.
					if (action.actionType == 16) {
						Intent intent = new Intent(CListMapView
								.getActivity(this.mapView),
								MapCardActivity.class);
						intent.putExtra("isExtends", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						Bundle bundle = new Bundle();
						bundle.putSerializable("mapitem", item.detail.location);
						intent.putExtras(bundle);
						CListMapView.getActivity(this.mapView).startActivity(
								intent);
					} else {
						ActionDispatcher.dispatch(CListMapView
								.getActivity(this.mapView), action, null);
					}
				}
			}
		} else {
			// The same index is valid here and in items because the constructor added to both
			// lists together.
			GeoPoint pt = ((OverlayItem) CListMapView.getOverlayItems(this.mapView)
					.get(index)).getPoint();
			CListMapView.getMapView().updateViewLayout(
					CListMapView.getPopupView(),
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
							MapView.LayoutParams.WRAP_CONTENT, pt,
							1));
			CListMapView.getPopupView().setVisibility(View.VISIBLE);
			titleView = (TextView) CListMapView.getPopupView()
					.findViewById(R.id.map_popup_title);
			titleView.setText(((ShopItem) items.get(index)).detail.location.name);

			// Recording the index makes the next tap on this marker take the action branch.
			CListMapView.setSelectedPoi(this.mapView, index);
		}
		// Returning true reports every marker tap as handled.
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint pt, MapView mapView) {
		// Any tap on the map hides the popup before the superclass handles the tap.
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(pt, mapView);
	}

	private CListMapView mapView;
	private ArrayList items;
	private GeoPoint[] points;
	private TextView titleView;
}
