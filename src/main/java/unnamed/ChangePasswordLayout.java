/*
 * Inflates the change-password form into this layout and sets the activity title. It attaches a
 * ChangePasswordClickListener to the submit text and gives it both password fields. The fields are
 * passed as views, so their text is read only when the task runs, after the user has typed.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.ChangePasswordActivity;
import cn.ralrotra.client3699582.R;

/**
 * Class for the layout of the ChangePasswordActivity.
 */
public final class ChangePasswordLayout extends RelativeLayout {
  /**
   * ChangePasswordTask reaches the activity through this field.
   */
  final ChangePasswordActivity activity;

  public ChangePasswordLayout(final ChangePasswordActivity activity, final Context context) {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.change_password, this);
    // Bind the layout fields to their views.
    EditText oldPasswordField = (EditText) findViewById(R.id.change_password_old_edittext);
    EditText newPasswordField = (EditText) findViewById(R.id.change_password_new_edittext);
    ((TextView) findViewById(R.id.change_password_submit_textview)).setOnClickListener(
        new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
    activity.setTitleText(this.getResources().getString(R.string.changepassword_title), null);
  }
}
