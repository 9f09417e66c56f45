/*
 * Restores the unfiltered shop list when the search box is emptied, by clearing the keyword and
 * reloading.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopSearchTextWatcher implements TextWatcher {
    private WeShopAroundView view;

    public ShopSearchTextWatcher(WeShopAroundView view) {
        this.view = view;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an empty text acts; typed characters start nothing until a keyboard action.
        if (s.length() <= 0) {
            WeShopAroundView.setKeyword(this.view, "");
            WeShopAroundView.reload(this.view);
        }
    }

    public final void afterTextChanged(Editable editable) {}
}
