/*
 * Handles a touch event on the shop home view. It always dismisses the activity's popup. Only when
 * the search box is blank does it collapse the box: width back to wrap content, focus disabled,
 * paging flag cleared and the soft keyboard hidden from the focused window.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

public final class SearchBoxMotionListener
        implements TouchEventListener {
    private WeShopShopHomeView view;

    public SearchBoxMotionListener(WeShopShopHomeView view) {
        this.view = view;
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        WeShopShopHomeView.getActivity(this.view).dismissPopup();
        // Trimming makes whitespace-only text count as blank. Real text keeps the box expanded and
        // the keyboard up.
        if ("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(layoutParams);
            // Focus is turned off before the keyboard is hidden, so the collapsed box no longer
            // takes input until it is made focusable again.
            WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
            WeShopShopHomeView.setPaging(this.view, false);
            ((InputMethodManager) WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
