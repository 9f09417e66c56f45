package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.BaseMenuBar;

/**
 * Hides the given BaseMenuBar whenever the view it is attached to is clicked; the clicked view
 * itself is not used.
 */
public final class MenuBarButtonClickListener implements View.OnClickListener {
    private BaseMenuBar menuBar;

    public MenuBarButtonClickListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    public final void onClick(View v) {
        this.menuBar.hide();
    }
}
