package unnamed;

import org.json.JSONObject;

/**
 * How the home screen looks: mode 0 lets the splash picture open its item; a home page URL shows
 * that page instead of the grid; badge shows the count on the badge cell.
 */
public final class ModelSettings {
    public int mode;
    public String homeUrl;
    public String splashUrl;
    public boolean badge;
    /** Source ids of the articles behind the phone login's two links. */
    public String primarySourceId;
    public String secondarySourceId;

    public ModelSettings(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        mode = json.optInt("mode");
        homeUrl = json.optString("homeUrl");
        splashUrl = json.optString("splashUrl");
        badge = json.optBoolean("badge");
        primarySourceId = json.optString("primarySourceId");
        secondarySourceId = json.optString("secondarySourceId");
    }
}
