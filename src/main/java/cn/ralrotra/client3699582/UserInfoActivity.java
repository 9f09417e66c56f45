/*
 * Sets the title and starts a UserInfoLoadTask, handing it a blank item, an empty string, -1,
 * null, the content layout and match-parent layout parameters for what it shows.
 */
package cn.ralrotra.client3699582;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.ActionItem;
import unnamed.UserInfoLoadTask;

/**
 * The logged-in user's info, loaded from the server into this screen.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.activity_userinfo_title), null);
        new UserInfoLoadTask(this, new ActionItem(), "", -1, null, contentLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).execute();
    }
}
