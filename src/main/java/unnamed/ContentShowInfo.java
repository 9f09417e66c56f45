package unnamed;

import org.json.JSONObject;

/**
 * An article as the server prepares it for the article page: its title, its HTML, the web page it was
 * taken from (orgUrl, "" if none) and the address to open in a browser (webUrl, null if none).
 */
public class ContentShowInfo {

    public ApiResult result;
    public String title;
    public String content;
    public String orgUrl;
    public String webUrl;

    public ContentShowInfo(JSONObject json) {
        result = new ApiResult(json.optJSONObject("StatusInfo"));
        title = json.optString("title");
        content = json.optString("content");
        orgUrl = json.optString("orgUrl");
        webUrl = json.optString("webUrl", null);
    }
}
