/*
 * MapCardActivity shows a shop card from the "mapitem" extra. onCreate sizes a square picture and
 * adds MapCardHeaderLayout. loadCard posts MapCardUpdateTask to the inherited handler. Static
 * getters and setters let other classes read the card and size, and store or fetch the card's
 * picture, text views and call area.
 */
package cn.ralrotra.client3699582;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardHeaderLayout;
import unnamed.MapCardUpdateTask;
import unnamed.MapItem;

/**
 * A shop's card from the map ("mapitem"): its picture, title, about text, address and phone; the
 * phone area dials it.
 */
public class MapCardActivity extends BaseActivity {

    /**
     * The card from the "mapitem" extra. It is null when the intent lacks it.
     */
    private MapItem cardInfo;
    private int imageWidth;
    private int imageHeight;
    private ImageView imageView;
    private TextView titleView;
    private TextView aboutView;
    private TextView locationView;
    private TextView phoneView;
    private RelativeLayout callLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardInfo = (MapItem) getIntent().getSerializableExtra("mapitem");
        // The picture is square and a third of the screen width, for example 1080 px gives 360 by
        // 360.
        imageWidth = screenWidth / 3;
        imageHeight = imageWidth;
        // The header spans the full width and takes only the height it needs, on top of any
        // content the base screen opened.
        contentLayout.addView(new MapCardHeaderLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Fills the card once the screen is idle. */
    public static void loadCard(MapCardActivity a) {
        // Uses the handler inherited from BaseActivity, so the task runs on the main thread after
        // the current work.
        a.handler.post(new MapCardUpdateTask(a));
    }

    public static MapItem getCardInfo(MapCardActivity a) {
        return a.cardInfo;
    }

    public static int getImageWidth(MapCardActivity a) {
        return a.imageWidth;
    }

    public static int getImageHeight(MapCardActivity a) {
        return a.imageHeight;
    }

    public static void setImageView(MapCardActivity a, ImageView v) {
        a.imageView = v;
    }

    public static ImageView getImageView(MapCardActivity a) {
        return a.imageView;
    }

    public static void setTitleView(MapCardActivity a, TextView v) {
        a.titleView = v;
    }

    public static TextView getTitleView(MapCardActivity a) {
        return a.titleView;
    }

    public static void setAboutView(MapCardActivity a, TextView v) {
        a.aboutView = v;
    }

    public static TextView getAboutView(MapCardActivity a) {
        return a.aboutView;
    }

    public static void setLocationView(MapCardActivity a, TextView v) {
        a.locationView = v;
    }

    public static TextView getLocationView(MapCardActivity a) {
        return a.locationView;
    }

    public static void setPhoneView(MapCardActivity a, TextView v) {
        a.phoneView = v;
    }

    public static TextView getPhoneView(MapCardActivity a) {
        return a.phoneView;
    }

    public static void setCallLayout(MapCardActivity a, RelativeLayout v) {
        a.callLayout = v;
    }

    public static RelativeLayout getCallLayout(MapCardActivity a) {
        return a.callLayout;
    }
}
