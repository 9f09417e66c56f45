package unnamed;

import org.json.JSONObject;

/**
 * Where a paged answer stands: the page it holds and the number of pages.
 */
public class PageInfo {

    public int currentPage;
    public int pageCount;

    PageInfo(JSONObject json) {
        currentPage = json.optInt("currentPage");
        pageCount = json.optInt("pageCount");
    }

    /** The answer's "pageInfo", or null when it has none. */
    static PageInfo of(JSONObject answer) {
        return answer.has("pageInfo") ? new PageInfo(answer.optJSONObject("pageInfo")) : null;
    }
}
