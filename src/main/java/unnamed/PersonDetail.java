package unnamed;

import org.json.JSONObject;

/**
 * A person's page: the name and the HTML of the page.
 */
public class PersonDetail {

    public static class Info {
        public String name;
        public String html;
    }

    public ApiResult result;
    public Info info = new Info();

    PersonDetail(JSONObject json) {
        result = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONObject info = json.has("info") ? json.optJSONObject("info") : new JSONObject();
        this.info.name = info.optString("name");
        this.info.html = info.optString("html");
    }
}
