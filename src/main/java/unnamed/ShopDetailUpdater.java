/*
 * Fills the shop detail screen from the view's current shop: the name goes into the label and the
 * activity title, followed by the image, hours, summary, intro, phone, web content, remark and a
 * promotion tag. Nothing happens while no shop is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable {
    private WeShopAroundDetailView view;

    public ShopDetailUpdater(WeShopAroundDetailView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if(WeShopAroundDetailView.getShop(view) != null) {
            // Every text field is compared with "", so the shop's strings must be non-null. An
            // empty string leaves its view as it was or uses a fallback.
            if(!WeShopAroundDetailView.getShop(view).name.equals("")) {
                WeShopAroundDetailView.getNameText(view).setText(WeShopAroundDetailView.getShop(view).name);
                WeShopAroundDetailView.getActivity(view).setTitleText(WeShopAroundDetailView.getShop(view).name, null);
            } else {
                // With no name, the activity title falls back to the no-data string and the name
                // label is left unchanged.
                WeShopAroundDetailView.getActivity(view).setTitle(R.string.weshop_ui_aroundshop_view_nodata);
            }
            if(!WeShopAroundDetailView.getShop(view).imageUrl.equals("")) {
                // Loads the shop image into the image view at 70 by 70 through the activity's
                // imageLoader.
                WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(view), WeShopAroundDetailView.getShop(view).imageUrl, WeShopAroundDetailView.getImage(view), null, 70, 70, "", 0);
            }
            if(!WeShopAroundDetailView.getShop(view).openHours.equals("")) {
                // Hours always appear after a fixed Chinese label, with a fixed placeholder when
                // the shop gives none.
                WeShopAroundDetailView.getHoursText(view).setText("营业时间: " + WeShopAroundDetailView.getShop(view).openHours);
            } else {
                WeShopAroundDetailView.getHoursText(view).setText("营业时间: 暂无");
            }
            if(!WeShopAroundDetailView.getShop(view).summary.equals("")) {
                WeShopAroundDetailView.getSummaryText(view).setText(WeShopAroundDetailView.getShop(view).summary);
            }
            if(!WeShopAroundDetailView.getShop(view).intro.equals("")) {
                WeShopAroundDetailView.getIntroText(view).setText(WeShopAroundDetailView.getShop(view).intro);
            }
            if(!WeShopAroundDetailView.getShop(view).phone.equals("")) {
                WeShopAroundDetailView.getPhoneText(view).setText(WeShopAroundDetailView.getShop(view).phone);
            } else {
                WeShopAroundDetailView.getPhoneText(view).setText(R.string.weshop_ui_aroundshop_nophone);
            }
            // The detail content is a URL that the WebView loads, not inline HTML.
            if(!WeShopAroundDetailView.getShop(view).contentUrl.equals("")) {
                WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getShop(view).contentUrl);
            } 
            if(!WeShopAroundDetailView.getShop(view).remark.equals("")) {
                WeShopAroundDetailView.getRemarkText(view).setText(WeShopAroundDetailView.getShop(view).remark);
            } 
            // Only promotionType 1 gets the tag text and the sale color; any other value hides the
            // tag with INVISIBLE, which keeps its space in the layout.
            switch(WeShopAroundDetailView.getShop(view).promotionType) {
                case 1:
                    WeShopAroundDetailView.getTagText(view).setText("折");
                    WeShopAroundDetailView.getTagText(view).setBackgroundColor(view.getResources().getColor(R.color.promotion_sale));
                    break;
                default:
                    WeShopAroundDetailView.getTagText(view).setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
