package cn.ralrotra.client3699582;

import android.os.Bundle;

/**
 * The options list: settings, update check, account and logout.
 */
public class OptionListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.main_options), null);
    }
}
