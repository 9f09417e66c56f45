/*
 * Inflates the flow_item_action layout into itself and keeps the header, footer, icon and button
 * views in public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ActionView;

public final class ActionItemLayout extends LinearLayout {
    public RelativeLayout footerLayout;
    public RelativeLayout headerLayout;
    public ImageView icon;
    public Button button;

    public ActionItemLayout(ActionView actionView, Context context) {
        super(context);
        // The lookups below work only because inflation has already attached the views to this
        // layout; findViewById returns null for any id the layout lacks.
        inflate(context, R.layout.flow_item_action, this);
        this.headerLayout = (RelativeLayout) findViewById(R.id.flowActionHeader);
        this.footerLayout = (RelativeLayout) findViewById(R.id.flowActionFooter);
        this.icon = (ImageView) findViewById(R.id.flowActionIcon);
        this.button = (Button) findViewById(R.id.flowActionButton);
    }
}
