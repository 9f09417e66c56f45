/*
 * Opens the screen for the tapped row of the account list, with isExtends set to true on the
 * intent. Positions 0 to 3 follow the order of the titles in ManageAccountLayout: change username,
 * change password, switch account (LoginActivity) and user info.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3699582.ChangePasswordActivity;
import cn.ralrotra.client3699582.ChangeUsernameActivity;
import cn.ralrotra.client3699582.LoginActivity;
import cn.ralrotra.client3699582.ManageAccountActivity;
import cn.ralrotra.client3699582.UserInfoActivity;

/** Item listener for one of the account panes. */
final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
  private ManageAccountLayout layout;

  ManageAccountItemClickListener(final ManageAccountLayout layout,
      final ManageAccountActivity activity) {
    this.layout = layout;
  }

  @Override public final void onItemClick(final AdapterView<?> parent, final View view,
      final int position, final long id) {
    Intent intent = new Intent();
    // These cases must match the order of ManageAccountLayout's titles array, or a tap opens the
    // wrong screen.
    switch (position) {
      case 0:
        intent.setClass(layout.activity, ChangeUsernameActivity.class);
        break;
      case 1:
        intent.setClass(layout.activity, ChangePasswordActivity.class);
        break;
      case 2:
        intent.setClass(layout.activity, LoginActivity.class);
        break;
      case 3:
        intent.setClass(layout.activity, UserInfoActivity.class);
        break;
      default:
        break;
    }
    intent.putExtra("isExtends", true);
    layout.activity.startActivity(intent);
  }
}
