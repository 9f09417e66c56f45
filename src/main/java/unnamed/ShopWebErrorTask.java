/*
 * Shows a long toast made of the shop page's error prefix, a colon and the web view's error
 * description. ShopWebViewClient posts it through the UI handler so it runs on the UI thread.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAroundDetailView;

final class ShopWebErrorTask implements Runnable {
    private ShopWebViewClient owner;
    private String message;

    ShopWebErrorTask(ShopWebViewClient owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @TargetApi(8)
    public final void run() {
        Toast.makeText(WeShopAroundDetailView.getActivity(this.owner.view), WeShopAroundDetailView.getActivity(this.owner.view).getString(R.string.shop_web_error) + ": " + this.message, Toast.LENGTH_LONG).show();
    }
}
