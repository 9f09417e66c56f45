package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The nearby shops screen.
 */
public class WeShopAroundView extends LinearLayout {

    public WeShopAroundView(Context context) {
        super(context);
    }
}
