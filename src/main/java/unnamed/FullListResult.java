package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the full-screen list: its goods, or its pictures when it has no goods.
 */
public class FullListResult {

    public ApiResult result;
    public ArrayList<ShopItem> shopItems;
    public ArrayList<ShopImage> shopImages;
    public PageInfo pageInfo;

    FullListResult(JSONObject json) {
        result = new ApiResult(json.optJSONObject("StatusInfo"));
        shopItems = ShopItem.list(json.optJSONArray("shopItems"));
        shopImages = ShopImage.list(json.optJSONArray("shopImages"));
        pageInfo = PageInfo.of(json);
    }
}
