package unnamed;

/**
 * A screen's answer to an event of its page, such as the page being shown again or a page of data
 * arriving.
 */
public interface PageCallback {
    void invoke();
}
