/*
 * Parses one page of an action's goods list: the status from "StatusInfo", the goods through
 * ShopItem.list on "items", and the paging through PageInfo.of on the whole answer.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of an action's list of goods.
 */
public class ListPageResult {

    public ApiResult status;
    public ArrayList<ShopItem> items;
    public PageInfo pageInfo;

    ListPageResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        items = ShopItem.list(json.optJSONArray("items"));
        pageInfo = PageInfo.of(json);
    }
}
