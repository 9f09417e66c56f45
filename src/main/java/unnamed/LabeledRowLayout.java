/*
 * Inflates a row holding a divider and a label into itself. Both views are exposed as public
 * fields, so the code that creates the row can change them directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

/**
 * A row layout with a divider and a label.
 */
public final class LabeledRowLayout extends LinearLayout {
  public View divider;
  public TextView label;

  public LabeledRowLayout(final BaseActivity activity, final Context context) {
    super(context);
    inflate(context, R.layout.content_show_shared_labeledrow, this);
    divider = findViewById(R.id.content_show_shared_labeledrow_divider);
    label = (TextView) findViewById(R.id.content_show_shared_labeledrow_label);
  }
}
