/*
 * Opens OptionListActivity from ItemAdapter's options cell, with isExtends set to true and
 * HideAccount set to the loaded model's hideAccount value. The model must already be loaded,
 * because it is read on each click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3699582.OptionListActivity;
import cn.ralrotra.client3699582.main;

final class OptionsClickListener implements View.OnClickListener {
	
    private ItemAdapter adapter;

    OptionsClickListener(ItemAdapter adapter) {
			  this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
    	Intent optionIntent = new Intent(this.adapter.activity, OptionListActivity.class);
  	  optionIntent.putExtra("isExtends", true);
  	  optionIntent.putExtra("HideAccount", main.getModel(adapter.activity).hideAccount);
  	  this.adapter.activity.startActivity(optionIntent);
    }
}
