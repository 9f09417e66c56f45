package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.main;

final class OpenMainListener implements View.OnClickListener {

    private ItemListAdapter adapter;

    OpenMainListener(ItemListAdapter a) {
        adapter = a;
    }

    public final void onClick(View v) {
        Intent localIntent = new Intent(adapter.context, main.class);
        // Together the flags reuse an existing main screen and clear the activities above it.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(localIntent);
    }
}
