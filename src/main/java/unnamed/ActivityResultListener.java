package unnamed;

import android.content.Intent;

/**
 * A view's part in its screen's onActivityResult: BaseActivity hands each result to the listeners
 * its views registered.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
