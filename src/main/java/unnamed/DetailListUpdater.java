/*
 * Runs once the detail fetch has succeeded and appends the newly loaded page to one of two list
 * adapters, chosen by the view's mode. It reads the page from the view's data holder, the same
 * holder DetailLoader checks for success before posting this runnable. For the chosen adapter it
 * removes the last row, appends the fetched items, and adds a fresh load-more row only when
 * another page exists. It then refreshes the adapter and resizes the list view. The loading dialog
 * is dismissed after the switch in every mode, including modes other than 1 and 2, where nothing
 * is appended.
 */
package unnamed;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeiboDetailPageView;

import java.util.ArrayList;

final class DetailListUpdater
        implements Runnable {
    /**
     * Gives access to the detail view that DetailLoader filled, so this runnable reads the same
     * data holder and adapters.
     */
    private DetailLoader loader;

    DetailListUpdater(DetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (WeiboDetailPageView.getMode(this.loader.view)) {
            case 1:

                // An empty page leaves the adapter untouched, including its trailing load-more
                // row, and only the dialog is dismissed.
                if (WeiboDetailPageView.getDataHolder(this.loader.view).content.data.items.size() > 0)
                    try {
                        // drop the trailing "load more" row before appending the new page
                        WeiboDetailPageView.getAdapterOne(this.loader.view).items.remove(WeiboDetailPageView.getAdapterOne(this.loader.view).getCount() - 1);
                        // New items go after the existing rows, in the order the response lists
                        // them.
                        for (ShopListItem item : (ArrayList<ShopListItem>) WeiboDetailPageView.getDataHolder(this.loader.view).content.data.items) {
                            WeiboDetailPageView.getAdapterOne(this.loader.view).items.add(item);
                        }
                        // With no next page the list ends at the last item and the page index is
                        // left as it was. Otherwise the next request page is currentPage + 1, so
                        // currentPage 2 gives 3.
                        if (WeiboDetailPageView.getDataHolder(this.loader.view).content.data.nextPage != null) {
                            WeiboDetailPageView.getAdapterOne(this.loader.view).items.add(new LoadMoreItem(WeiboDetailPageView.getContext(this.loader.view).getString(R.string.load_more)));
                            WeiboDetailPageView.setPageOneIndex(this.loader.view, WeiboDetailPageView.getDataHolder(this.loader.view).pageInfo.currentPage + 1);
                        }
                        WeiboDetailPageView.getAdapterOne(this.loader.view).notifyDataSetChanged();
                        // Recomputes the list view's height from its children so the new rows are
                        // covered.
                        this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
                    } catch (Exception e) {
                        // A failure is only logged, so the adapter can be left part-way, for
                        // example with the load-more row removed but no items added.
                        e.printStackTrace();
                    }
                break;
            // Mirrors mode 1, but on the second adapter and the page-two index; both modes resize
            // the same list view.
            case 2:
                if (WeiboDetailPageView.getDataHolder(this.loader.view).content.data.items.size() > 0)
                    try {
                        WeiboDetailPageView.getAdapterTwo(this.loader.view).items.remove(WeiboDetailPageView.getAdapterTwo(this.loader.view).getCount() - 1);
                        for (ShopListItem item : (ArrayList<ShopListItem>) WeiboDetailPageView.getDataHolder(this.loader.view).content.data.items) {
                            WeiboDetailPageView.getAdapterTwo(this.loader.view).items.add(item);
                        }
                        if (WeiboDetailPageView.getDataHolder(this.loader.view).content.data.nextPage != null) {
                            WeiboDetailPageView.getAdapterTwo(this.loader.view).items.add(new LoadMoreItem(WeiboDetailPageView.getContext(this.loader.view).getString(R.string.load_more)));
                            WeiboDetailPageView.setPageTwoIndex(this.loader.view, WeiboDetailPageView.getDataHolder(this.loader.view).pageInfo.currentPage + 1);
                        }
                        WeiboDetailPageView.getAdapterTwo(this.loader.view).notifyDataSetChanged();
                        this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
        }
        WeiboDetailPageView.getLoadingDialog(this.loader.view).dismiss();
    }
}
