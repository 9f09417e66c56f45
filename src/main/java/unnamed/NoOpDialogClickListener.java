package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.BaseActivity;

/**
 * Dialog click listener that does nothing.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  public NoOpDialogClickListener(final BaseActivity activity) {
    // Do nothing
  }

  @Override public final void onClick(final DialogInterface dialog, final int which) {}
}
