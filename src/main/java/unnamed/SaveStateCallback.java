package unnamed;

import android.os.Bundle;

/**
 * Told when the screen that shows a view saves its state.
 */
public interface SaveStateCallback {
    void onSaveState(Bundle outState);
}
