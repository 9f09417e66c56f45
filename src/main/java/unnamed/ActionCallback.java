package unnamed;

/**
 * A refresh that a screen asks of the view it shows: the menu bar's refresh entry, or the return of a
 * screen that the view opened for a result.
 */
public interface ActionCallback {
    void invoke();
}
