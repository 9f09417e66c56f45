package unnamed;

/**
 * What a page runs to load its parts again.
 */
public interface PageCallback {
    void refresh();
}
