/*
 * Opens the phone dialer with the shop's number filled in when the number is tapped; ACTION_DIAL
 * only fills in the number and never places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3699582.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
    private WeShopAroundDetailView view;
    private AroundShop detail;

    public DialClickListener(WeShopAroundDetailView view, AroundShop detail) {
        this.view = view;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        // An empty phone string makes the tap do nothing; phone must not be null.
        if(!detail.phone.equals("")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
        }
    }
}
