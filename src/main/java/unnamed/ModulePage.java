package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page as the server sends it: either HTML, or native modules (action items, one row each)
 * on a background colour and picture.
 */
public class ModulePage implements Serializable {

    public ApiResult status;
    public String html;
    public int backgroundColor;
    public String backgroundImageUrl;
    public ArrayList<ActionItem> modules;

    public ModulePage(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        html = json.optString("html");
        String color = json.optString("backgroundColor");
        backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
        backgroundImageUrl = json.optString("backgroundImageUrl");
        modules = ActionItem.list(json.optJSONArray("modules"));
    }
}
