package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client3699582.view.MListView;

/**
 * Fetches the next page of an MListView's coupon list off the UI thread and hands it to the list
 * as a page of its rows.
 */
public final class CouponListPageTask implements Runnable {

    private final MListView listView;

    public CouponListPageTask(MListView listView) {
        this.listView = listView;
    }

    public void run() {
        try {
            CouponListResult page = ApiClient.getCouponList(MListView.getActivity(listView), MListView.getListAction(listView).actionParam, MListView.getCurrentPage(listView), 20);
            if (page.status.success) {
                show(listView, page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The page's coupons, extras after them, become the list's next rows; the last page ends the paging. */
    public static void show(MListView v, CouponListResult page) {
        ListPageResult rows = new ListPageResult(new JSONObject());
        rows.status = page.status;
        rows.items.addAll(page.coupons);
        rows.items.addAll(page.extraCoupons);
        MListView.getListView(v).isLastPage = page.pageInfo == null || MListView.getCurrentPage(v) >= page.pageInfo.pageCount;
        MListView.setResult(v, rows);
        MListView.updateList(v);
    }
}
