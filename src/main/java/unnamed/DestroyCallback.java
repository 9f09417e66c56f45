package unnamed;

/**
 * Told when the screen that shows a view is destroyed.
 */
public interface DestroyCallback {
    void onDestroy();
}
