/*
 * Inflates the flow_item_input layout into itself and exposes its icon, button, text field and
 * character counter as public fields; TextLimitWatcher keeps the counter in step with the field.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.ActionView;

public final class InputItemLayout extends LinearLayout {
    public ImageView icon;
    public Button button;
    public EditText input;
    public TextView counter;

    public InputItemLayout(ActionView actionView, Context context) {
        super(context);
        inflate(context, R.layout.flow_item_input, this);
        // Each lookup casts directly, so a view of another type under that id throws
        // ClassCastException.
        this.icon = (ImageView) findViewById(R.id.flowInputIcon);
        this.button = (Button) findViewById(R.id.flowInputButton);
        this.input = (EditText) findViewById(R.id.flowInputText);
        this.counter = (TextView) findViewById(R.id.flowInputCounter);
    }
}
