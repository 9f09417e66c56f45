/*
 * LoginActivity replaces whatever the base screen opened with a LoginLayout built on this
 * activity. It keeps its own handler, which helpers reach through getHandler.
 */
package cn.ralrotra.client3699582;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/**
 * The username and password login (switch account).
 */
public class LoginActivity extends BaseActivity {
    /**
     * A handler separate from BaseActivity.handler. getHandler returns this one, not the inherited
     * one.
     */
    private Handler handler = new Handler();

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any content the base onCreate opened from an ActionItem extra before adding the
        // login form.
        contentLayout.removeAllViews();
        contentLayout.addView(new LoginLayout(this, this));
    }
}
