/*
 * Builds the account menu. It inflates the layout, gives the activity its ListView, fills it with
 * four titles through a simple ArrayAdapter, and sets the click listener and title.
 * ManageAccountItemClickListener switches on each title's position, so reordering this array
 * changes which screen each row opens.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.ManageAccountActivity;
import cn.ralrotra.client3699582.R;

/** The layout for the account management pane. */
public final class ManageAccountLayout extends RelativeLayout {
  final ManageAccountActivity activity;

  public ManageAccountLayout(final ManageAccountActivity activity, final Context context) {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.manage_account, this);
    // The ListView is stored on the activity, so the activity can reach it after this constructor
    // returns.
    activity.listView = (ListView) findViewById(R.id.account_listview);
    // The height is in pixels, so dividers are 1 px thick.
    activity.listView.setDividerHeight(1);
    String titles[] = {
        activity.getString(R.string.changeusername_title),
        activity.getString(R.string.manageaccount_changepassword),
        activity.getString(R.string.manageaccount_switchaccount),
        activity.getString(R.string.activity_userinfo_title)
    };
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
        android.R.layout.simple_list_item_1, titles);
    activity.listView.setAdapter(adapter);
    activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
    activity.setTitleText(this.getResources().getString(R.string.myscribe_menu_myaccount), null);
  }
}
