package unnamed;

/**
 * What a share button shares: the title of its page.
 */
public class ShareInfo {
    public String title;
}
