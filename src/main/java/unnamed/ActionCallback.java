package unnamed;

/**
 * What a screen does when it is asked to load its page again (a pull on its list, a retry).
 */
public interface ActionCallback {
    void invoke();
}
