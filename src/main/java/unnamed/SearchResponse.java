/*
 * Parses one JSON page of search results. A missing items array gives an empty list, and a missing
 * pageInfo keeps the defaults of false and 0.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of search results: the matching shops, and whether more pages follow.
 */
public class SearchResponse {

    /**
     * Paging fields, created together with the response so callers never see them as null.
     */
    public static class PageInfo {
        public boolean hasMore;
        public int pageCount;
    }

    public ApiResult apiResult;
    public ArrayList<AroundShop> items = new ArrayList<AroundShop>();
    public PageInfo pageInfo = new PageInfo();

    public SearchResponse(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        apiResult = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        // An entry that is not an object reaches AroundShop as null.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new AroundShop(array.optJSONObject(i)));
        }
        JSONObject page = json.optJSONObject("pageInfo");
        if (page != null) {
            pageInfo.hasMore = page.optBoolean("hasMore");
            pageInfo.pageCount = page.optInt("pageCount");
        }
    }
}
