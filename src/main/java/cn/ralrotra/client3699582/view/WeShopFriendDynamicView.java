package cn.ralrotra.client3699582.view;

import android.content.Context;
import android.widget.ListView;

import cn.ralrotra.client3699582.BaseActivity;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/**
 * The posts of the user's friends (action 732), as FriendDynamicLoadTask loaded them.
 */
public class WeShopFriendDynamicView extends ListView {

    public WeShopFriendDynamicView(Context context) {
        super(context);
    }

    /** Shows the loaded posts. */
    public void showPosts(BaseActivity activity, FriendDynamicList list) {
        setAdapter(new FriendDynamicAdapter(this, activity, list.items));
    }
}
