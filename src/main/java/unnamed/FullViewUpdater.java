/*
 * Applies a fetched page to a CListFullView on the UI thread. It hides the loading row, then
 * either clears the stored shop lists when the view is resetting or renotifies a single-page
 * adapter ending in a load-more entry. Next it appends the page's items or images and binds them:
 * page 1 gets a new adapter, later pages reuse the one attached. It ends by calling reload and
 * clearing the refreshing flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.CListFullView;

import java.util.Iterator;

public final class FullViewUpdater implements Runnable {
    private CListFullView view;

    public FullViewUpdater(CListFullView view) {
        this.view = view;
    }

    public final void run() {
        CListFullView.getLoadingView(this.view).setVisibility(View.GONE);
        if (CListFullView.isResetting(this.view)) {
            CListFullView.getShopItems(this.view).clear();
            CListFullView.getShopImages(this.view).clear();
        } else {
            // When the last stored item is a LoadMoreItem and there is one page, the current
            // adapter is pointed at the list again and notified.
            if (CListFullView.getShopItems(this.view).size() > 0 && (CListFullView.getShopItems(this.view).get(CListFullView.getShopItems(this.view).size() - 1) instanceof LoadMoreItem) && CListFullView.getPageCount(this.view) == 1) {
                ((ShopItemAdapter) CListFullView.getListView(this.view).getAdapter()).items = CListFullView.getShopItems(this.view);
                ((ShopItemAdapter) CListFullView.getListView(this.view).getAdapter()).notifyDataSetChanged();
            }
            if (CListFullView.getShopImages(this.view).size() > 0 && (CListFullView.getShopImages(this.view).get(CListFullView.getShopImages(this.view).size() - 1) instanceof LoadMoreImage) && CListFullView.getPageCount(this.view) == 1) {
                ((ShopImageAdapter) CListFullView.getListView(this.view).getAdapter()).items = CListFullView.getShopImages(this.view);
                ((ShopImageAdapter) CListFullView.getListView(this.view).getAdapter()).notifyDataSetChanged();
            }
        }
        // Items take precedence: images are appended only when the page has no shop items.
        if (CListFullView.getResult(this.view).shopItems.size() > 0) {
            Iterator it = CListFullView.getResult(this.view).shopItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CListFullView.getShopItems(this.view).add((ShopItem) it.next());
            }
            // From page 2 on the rows go into the adapter already attached; an exception there,
            // such as a ClassCastException when it is the other adapter type, is swallowed and the
            // display is not updated.
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    ((ShopItemAdapter) CListFullView.getListView(this.view).getAdapter()).items = CListFullView.getShopItems(this.view);
                    ((ShopItemAdapter) CListFullView.getListView(this.view).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // On page 1 a new adapter over the accumulated list replaces whatever adapter was
                // set before.
                CListFullView.getListView(this.view).setAdapter(new ShopItemAdapter(this.view, CListFullView.getContext(this.view), CListFullView.getImageLoader(this.view), CListFullView.getShopItems(this.view)));
            }
        } else if (CListFullView.getResult(this.view).shopImages.size() > 0) {
            Iterator it = CListFullView.getResult(this.view).shopImages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CListFullView.getShopImages(this.view).add((ShopImage) it.next());
            }
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    ((ShopImageAdapter) CListFullView.getListView(this.view).getAdapter()).items = CListFullView.getShopImages(this.view);
                    ((ShopImageAdapter) CListFullView.getListView(this.view).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListFullView.getListView(this.view).setAdapter(new ShopImageAdapter(this.view, CListFullView.getContext(this.view), CListFullView.getImageLoader(this.view), CListFullView.getShopImages(this.view)));
            }
        }
        CListFullView.reload(this.view);
        CListFullView.setRefreshing(this.view, false);
    }
}
