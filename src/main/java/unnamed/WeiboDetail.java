package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A post with a page of one of its lists: content.text is the post, content.data the rows of the
 * page and the next page (null on the last).
 */
public class WeiboDetail {

    public static class Content {
        public String text;
        public Data data;
    }

    public static class Data {
        public ArrayList<ShopListItem> items;
        public String nextPage;
    }

    public ApiResult apiResult;
    public Content content = new Content();
    public PageInfo pageInfo;

    WeiboDetail(JSONObject json) {
        apiResult = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONObject content = json.has("content") ? json.optJSONObject("content") : new JSONObject();
        JSONObject data = content.has("data") ? content.optJSONObject("data") : new JSONObject();
        this.content.text = content.optString("text");
        this.content.data = new Data();
        this.content.data.items = ShopListItem.list(data.optJSONArray("items"));
        this.content.data.nextPage = data.has("nextPage") ? data.optString("nextPage") : null;
        pageInfo = PageInfo.of(json);
    }
}
