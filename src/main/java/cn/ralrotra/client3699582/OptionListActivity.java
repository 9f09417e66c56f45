package cn.ralrotra.client3699582;

import android.app.Dialog;
import android.os.Bundle;

import unnamed.LoadingDialog;
import unnamed.OptionListHelper;

/**
 * The options list: settings, update check, account and logout.
 */
public class OptionListActivity extends BaseActivity {

    /** Handed back with the logout result, for a caller that opened this list from the user info. */
    public boolean isFromUserInfo;
    private Dialog progressDialog;

    public static Dialog getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.main_options), null);
        isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        progressDialog = LoadingDialog.create(this);
        contentLayout.addView(new OptionListHelper(this, getIntent().getBooleanExtra("HideAccount", false)).view);
    }
}
