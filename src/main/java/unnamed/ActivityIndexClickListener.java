/*
 * Opens the item at a fixed position in a BaseActivity when a view is clicked. The index is
 * captured when the listener is built and is passed to openItem with true on every click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.BaseActivity;

/**
 * Listen for click to open an item. 
 */
public final class ActivityIndexClickListener implements View.OnClickListener {
  private BaseActivity activity;
  private int index;

  public ActivityIndexClickListener(final BaseActivity activity, final int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final void onClick(final View v) {
    activity.openItem(index, true);
  }
}
