/*
 * Inflates the cart layout once; setData then shows either the lines in a list or the server's
 * message, and hides the other view.
 */
package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import unnamed.CartAdapter;
import unnamed.ShopCartResult;

/**
 * The cart: its lines, or the server's message when it is empty.
 */
public class WeShopCartView extends LinearLayout {

    public WeShopCartView(Context context) {
        super(context);
        inflate(context, R.layout.weshop_cart, this);
    }

    public void setData(BaseActivity activity, ShopCartResult cart) {
        ListView list = (ListView) findViewById(R.id.cart_list);
        TextView empty = (TextView) findViewById(R.id.cart_empty);
        // For an empty cart the list is hidden and the empty text shows cart.status.message;
        // otherwise the empty text is hidden and a CartAdapter gets the items.
        if (cart.items.isEmpty()) {
            list.setVisibility(View.GONE);
            empty.setText(cart.status.message);
        } else {
            empty.setVisibility(View.GONE);
            list.setAdapter(new CartAdapter(this, activity, cart.items));
        }
    }
}
