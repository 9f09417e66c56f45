package unnamed;

/**
 * What a link in a page asks for: an action, an action group, or a page to load in the web view.
 */
public class UrlAction {

    public ActionType type;
    public String value = "";
    public boolean loadInWebView;
}
