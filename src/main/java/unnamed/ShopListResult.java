package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of nearby shops as the server sends it: status, paging (may be absent), the shops, the
 * categories to filter by and the list's title.
 */
public class ShopListResult implements Serializable {

    /** Which page this is and how many there are. */
    public static class Paging implements Serializable {
        public int pageIndex;
        public int pageCount;
    }

    public ApiResult status;
    public Paging paging;
    public ArrayList shops = new ArrayList();
    public ArrayList categories = new ArrayList();
    public String info;

    public ShopListResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONObject page = json.optJSONObject("paging");
        if (page != null) {
            paging = new Paging();
            paging.pageIndex = page.optInt("pageIndex");
            paging.pageCount = page.optInt("pageCount");
        }
        JSONArray array = json.optJSONArray("shops");
        for (int i = 0; array != null && i < array.length(); i++) {
            shops.add(new AroundShop(array.optJSONObject(i)));
        }
        array = json.optJSONArray("categories");
        for (int i = 0; array != null && i < array.length(); i++) {
            categories.add(new ShopCategory(array.optJSONObject(i)));
        }
        info = json.optString("info");
    }
}
