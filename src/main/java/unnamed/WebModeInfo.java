package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How the html-mode screen shows its page: the page's address, full screen or not, a locked
 * orientation, the bar of controls and whether that bar gives way to floating buttons.
 */
public class WebModeInfo implements Serializable {

    public String url;
    public boolean fullScreen;
    public boolean landscape;
    public boolean portrait;
    public boolean showControls;
    public boolean floatingMenu;

    public WebModeInfo(JSONObject json) {
        url = json.optString("url");
        fullScreen = json.optBoolean("fullScreen");
        landscape = json.optBoolean("landscape");
        portrait = json.optBoolean("portrait");
        showControls = json.optBoolean("showControls");
        floatingMenu = json.optBoolean("floatingMenu");
    }
}
