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
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 536870912 is FLAG_ACTIVITY_SINGLE_TOP. Together
        // they reuse an existing main screen and clear the activities above it.
        localIntent.setFlags(67108864);
        localIntent.addFlags(536870912);
        adapter.context.startActivity(localIntent);
    }
}
