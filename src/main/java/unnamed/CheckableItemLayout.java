/*
 * Inflates the flow_item_checkbox layout into itself and exposes its check box as a public field,
 * so callers set and read the checked state directly.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ActionView;

public final class CheckableItemLayout extends LinearLayout {
    public CheckBox checkBox;

    public CheckableItemLayout(ActionView actionView, Context context) {
        super(context);
        inflate(context, R.layout.flow_item_checkbox, this);
        this.checkBox = (CheckBox) findViewById(R.id.flowCheckBox);
    }
}
