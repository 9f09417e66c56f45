package unnamed;

import android.content.Intent;

/**
 * A view's part in its screen's onActivityResult: what a screen it opened returned.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
