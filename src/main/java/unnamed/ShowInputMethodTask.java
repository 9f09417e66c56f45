/*
 * Timer task that toggles the soft keyboard through the activity's input method service.
 * toggleSoftInput shows the keyboard if hidden and hides it if shown, using HIDE_NOT_ALWAYS as the
 * hide flag.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3699582.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowInputMethodTask extends TimerTask {
    private WeShopShopHomeView view;

    public ShowInputMethodTask(WeShopShopHomeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ((InputMethodManager) WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
