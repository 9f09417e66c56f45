/*
 * Inflates the change-username form and sets the activity title. It attaches a
 * ChangeUsernameClickListener to the submit text and gives it the current and new username fields.
 * The listener holds the fields themselves, so it can read what the user has typed at click time.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.ChangeUsernameActivity;
import cn.ralrotra.client3699582.R;

/**
 * Layout mode for the ChangeUsernameActivity.
 */
public final class ChangeUsernameLayout extends RelativeLayout {
  /**
   * Reached by the click listener through this layout.
   */
  final ChangeUsernameActivity activity;

  public ChangeUsernameLayout(final ChangeUsernameActivity activity, final Context context) {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.change_username, this);
    EditText usernameField = (EditText) findViewById(R.id.change_username_username_edittext);
    EditText newUsernameField = (EditText) findViewById(R.id.change_username_newusername_edittext);
    ((TextView) findViewById(R.id.change_username_submit_textview)).setOnClickListener(
        new ChangeUsernameClickListener(this, activity, usernameField, newUsernameField));
    activity.setTitleText(this.getResources().getString(R.string.changeusername_title), null);
  }
}
