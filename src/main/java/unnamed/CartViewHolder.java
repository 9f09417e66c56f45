/*
 * Holds references to one cart row's views so the row can be refilled without looking them up
 * again; the fields stay null until the caller assigns them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.view.WeShopCartView;

public final class CartViewHolder {
    ImageView arrow;        
    LinearLayout row1;      
    LinearLayout row2;      

    ImageView icon;         
    TextView title;         
    TextView price;         
    TextView hours;         
    TextView status;        
    TextView distance;      
    TextView extra;         
    TextView address;

    /**
     * The view argument is not stored and no field is set here.
     */
    CartViewHolder(WeShopCartView view) {

    }
}
