package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3699582.view.CListFullView;

/**
 * Tells of a failed page load of the full-screen list and stops its loading view.
 */
final class ErrorToastPoster implements Runnable {

    private FullViewLoader loader;
    private Exception error;

    ErrorToastPoster(FullViewLoader loader, Exception error) {
        this.loader = loader;
        this.error = error;
    }

    public final void run() {
        CListFullView.getLoadingView(loader.view).setVisibility(View.GONE);
        Toast.makeText(CListFullView.getContext(loader.view), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
