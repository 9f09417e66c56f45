package cn.ralrotra.client3699582;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.ApiUrlHelper;

/**
 * Shares an item's title and the link to its page on the app's server through the system's share
 * chooser, then closes.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        String title = getIntent().getStringExtra("Title");
        String link = ApiUrlHelper.getBaseUrl(this, "") + "/web/Share." + ApiUrlHelper.extension + "?SourceID=" + Uri.encode(item.sourceId);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + link);
        startActivity(Intent.createChooser(send, getString(R.string.share_title)));
        finish();
    }
}
