/*
 * Click handler for the menu bar's "more" entry: hides the bar, then starts OptionListActivity
 * with two extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.OptionListActivity;

/**
 * The menu's "more" entry (type 101): the bar closes and the options list opens.
 */
final class MenuItemSecondaryClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    MenuItemSecondaryClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        adapter.menuBar.hide();
        Intent intent = new Intent(adapter.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        // HideAccount is true only when the application model is loaded and its hideAccount flag
        // is set; a null model counts as false instead of throwing.
        intent.putExtra("HideAccount", MyApplication.instance.model != null && MyApplication.instance.model.hideAccount);
        adapter.activity.startActivity(intent);
    }
}
