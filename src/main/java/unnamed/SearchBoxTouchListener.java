/*
 * View touch handler with the same collapse steps as SearchBoxMotionListener. It also hides the
 * suggestion view on every touch, whether or not the search box is blank.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

public final class SearchBoxTouchListener
  implements View.OnTouchListener
{
  private WeShopShopHomeView view;

  public SearchBoxTouchListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    WeShopShopHomeView.getActivity(this.view).dismissPopup();
    WeShopShopHomeView.getSuggestionView(this.view).hide();
    // Only a blank box, whitespace-only counting as blank, is collapsed, unfocused and has paging
    // cleared and the keyboard hidden; typed text stays as it is.
    if ("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
      layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
      WeShopShopHomeView.setPaging(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    // Returning false leaves the event unconsumed, so the touched view and its parents still
    // receive and handle it.
    return false;
  }
}
