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
        Intent intent = new Intent(adapter.context, main.class);
        // Together the flags reuse an existing main screen and clear the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(intent);
    }
}
