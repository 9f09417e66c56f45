package unnamed;

/**
 * What the view a screen shows does when that screen comes to the front again.
 */
public interface PageCallback {
    void invoke();
}
