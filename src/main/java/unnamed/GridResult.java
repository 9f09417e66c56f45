package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the category grid: the categories to choose from (actions), and the chosen category's
 * sub-categories (images) or else its goods (shops), its title and where its pages stand.
 */
public class GridResult {

    public ApiResult status;
    public ArrayList<ActionItem> actions;
    public ArrayList<ShopItem> shops;
    public ArrayList<ShopImage> images;
    public String title;
    public PageInfo pageInfo;

    GridResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        actions = ActionItem.list(json.optJSONArray("actions"));
        shops = ShopItem.list(json.optJSONArray("shops"));
        images = ShopImage.list(json.optJSONArray("images"));
        title = json.optString("title");
        pageInfo = PageInfo.of(json);
    }
}
