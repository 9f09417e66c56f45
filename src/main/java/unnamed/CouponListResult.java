package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's coupons: the page's coupons, the extra ones the server adds to it, and
 * where the page stands (pageInfo, none when the answer has none).
 */
public class CouponListResult implements Serializable {

    /** The number of pages and the number of coupons the user has taken. */
    public static class PageInfo implements Serializable {
        public int pageCount;
        public int participate;
    }

    public ApiResult status;
    public ArrayList<CouponItem> coupons;
    public ArrayList<CouponItem> extraCoupons;
    public PageInfo pageInfo;

    public CouponListResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        coupons = list(json.optJSONArray("coupons"));
        extraCoupons = list(json.optJSONArray("extraCoupons"));
        if (json.has("pageInfo")) {
            pageInfo = new PageInfo();
            pageInfo.pageCount = json.optJSONObject("pageInfo").optInt("pageCount");
            pageInfo.participate = json.optJSONObject("pageInfo").optInt("participate");
        }
    }

    private static ArrayList<CouponItem> list(JSONArray array) {
        ArrayList<CouponItem> items = new ArrayList<CouponItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new CouponItem(array.optJSONObject(i)));
        }
        return items;
    }
}
