/*
 * Runs a search when the keyboard's search action fires. It marks the view as searching, stops
 * paging, hides the keyboard, resets the page to zero, copies the box text into the view's
 * keywords and starts a search with the view's category id and an empty tag. It then clears the
 * keywords and the box and collapses the box.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopShopHomeView view;

  public SearchEditorActionListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // Any other editor action, such as done or next, skips all of this and just returns false.
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
      WeShopShopHomeView.setSearching(this.view, true);
      WeShopShopHomeView.setPaging(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      // Resetting to page 0 makes the new search start from its first page rather than continue
      // the previous result's paging.
      WeShopShopHomeView.setCurrentPage(this.view, 0);
      if (!WeShopShopHomeView.getSearchEdit(this.view).getText().equals(""))
        WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchEdit(this.view).getText().toString());
      else
        WeShopShopHomeView.setKeywords(this.view, "");
      // The keywords must be read here, before the next line resets them to an empty string.
      this.view.startSearch(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
      WeShopShopHomeView.setKeywords(this.view, "");
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
      // WRAP_CONTENT shrinks the box to its collapsed width once the text is cleared and
      // focus dropped.
      layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      // The text is cleared before the collapsed params are applied, so the box shrinks around
      // empty content.
      WeShopShopHomeView.getSearchEdit(this.view).setText("");
      WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
    }
    // False reports the action as not consumed, even after a search was started.
    return false;
  }
}
