package unnamed;

/**
 * What the menu bar's action entry (type 102) runs on the screen that shows the bar.
 */
public interface MenuBarCallback {
    void onAction();
}
