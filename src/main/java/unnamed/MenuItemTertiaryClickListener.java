package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.ImageViewerActivity;

/**
 * The menu's viewer entry (type 105): the bar closes and the screen's pictures open in the viewer.
 */
final class MenuItemTertiaryClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    MenuItemTertiaryClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        adapter.menuBar.hide();
        Intent intent = new Intent(adapter.activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", adapter.activity.getIntent().getStringExtra("SourceID"));
        adapter.activity.startActivity(intent);
    }
}
