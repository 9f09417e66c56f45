/*
 * Inflates the map card header and passes six of its views to the MapCardActivity: image, title,
 * about, location, phone and call area. loadCard is called only after all six are set.
 * MapCardUpdateTask reads the same views back through the activity's getters, so they must be set
 * before it runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.MapCardActivity;
import cn.ralrotra.client3699582.R;

/**
 * Binds the map card header views to the activity.
 */
public final class MapCardHeaderLayout extends LinearLayout {
  public MapCardHeaderLayout(final MapCardActivity activity, final Context context) {
    super(context);
    inflate(context, R.layout.map_card_header, this);
    MapCardActivity.setImageView(activity, (ImageView) findViewById(R.id.map_card_header_line));
    MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.map_card_header_title));
    MapCardActivity.setAboutView(activity, (TextView) findViewById(R.id.map_card_header_madeabout));
    MapCardActivity.setLocationView(activity, (TextView) findViewById(R.id.map_card_header_location));
    MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.map_card_header_phone));
    MapCardActivity.setCallLayout(activity, (RelativeLayout) findViewById(R.id.map_card_header_buttons));
    MapCardActivity.loadCard(activity);
  }
}
