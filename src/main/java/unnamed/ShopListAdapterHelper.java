package unnamed;

/**
 * Helps a list adapter follow its list's scrolling.
 */
public class ShopListAdapterHelper {
}
