/*
 * Turns the keyboard's search, done, go and next actions in the shop search box into a search on
 * the typed keyword. Other actions return false and are left to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAroundView;

public final class ShopSearchEditorListener implements TextView.OnEditorActionListener {
    private WeShopAroundView view;

    public ShopSearchEditorListener(WeShopAroundView view) {
        this.view = view;
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
            // The keyboard is hidden and the box parked only while the input method is active; the
            // keyword is read either way.
            if (this.view.inputMethodManager.isActive()) {
                this.view.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals("")) {
                    WeShopAroundView.getSearchInput(this.view).setHint(R.string.shop_search_hint);
                    WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
                }
                WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
            }
            // Every handled action stores the box's text as the keyword, even an empty one.
            WeShopAroundView.setKeyword(this.view, WeShopAroundView.getSearchInput(this.view).getText().toString());

            // An empty keyword starts no search; a non-empty one restarts at page 1 on a new thread,
            // once a load still running has ended.
            if (!WeShopAroundView.getKeyword(this.view).equals("")) {
                WeShopAroundView.reload(this.view);
                return true;
            } else {
                // Returns true here as well, so the action is consumed even when no search runs.
                return true;
            }
        } else {
            return false;
        }
    }
}
