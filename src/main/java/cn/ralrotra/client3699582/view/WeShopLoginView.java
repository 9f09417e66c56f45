/*
 * Inflates the phone login layout, finds the phone, code and send-code views, and attaches one
 * listener object to each clickable view, each given this view. The static getters expose the
 * activity, the two edit fields, the send-code link, the input method manager and the handler to
 * code outside the class. The handler is bound to the looper of the thread that builds the view,
 * so work posted to it runs on that thread.
 */
package cn.ralrotra.client3699582.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;

import unnamed.LoginClickListener;
import unnamed.NoOpDialogClickListener;
import unnamed.PrimaryLinkClickListener;
import unnamed.SecondaryLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * The phone login: the phone number, a code the server sends to it, the login button and two
 * links under them.
 */
public class WeShopLoginView extends LinearLayout {

    private BaseActivity activity;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeLink;
    private InputMethodManager inputMethodManager;
    private Handler handler = new Handler();

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.weshop_login, this);
        phoneEdit = (EditText) findViewById(R.id.weshop_login_phone);
        codeEdit = (EditText) findViewById(R.id.weshop_login_code);
        sendCodeLink = (TextView) findViewById(R.id.weshop_login_sendcode);
        // Fetched once here and kept for callers of getInputMethodManager.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        sendCodeLink.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.weshop_login_submit).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.weshop_login_primary_link).setOnClickListener(new PrimaryLinkClickListener(this));
        findViewById(R.id.weshop_login_secondary_link).setOnClickListener(new SecondaryLinkClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneEdit(WeShopLoginView view) {
        return view.phoneEdit;
    }

    public static EditText getCodeEdit(WeShopLoginView view) {
        return view.codeEdit;
    }

    public static TextView getSendCodeLink(WeShopLoginView view) {
        return view.sendCodeLink;
    }

    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        return view.inputMethodManager;
    }

    public static Handler getHandler(WeShopLoginView view) {
        return view.handler;
    }

    /** A message dialog with one button that only closes it. */
    public static void showMessage(WeShopLoginView view, Context context, String message) {
        // The dialog is built on the given context and shown at once; the view is passed only to
        // the button's listener.
        new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(message).setPositiveButton(R.string.dialog_btn_ok, new NoOpDialogClickListener(view)).show();
    }
}
