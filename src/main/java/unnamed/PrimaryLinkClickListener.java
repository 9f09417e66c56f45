/*
 * Opens the primary link from the login screen. When MyApplication.primarySourceId is set and
 * non-empty, it dispatches an action with that source id, action id 20 and action type 10.
 * Otherwise a short toast shows the link-unavailable text.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopLoginView;

public final class PrimaryLinkClickListener implements View.OnClickListener
{
   private WeShopLoginView view;
   
   public PrimaryLinkClickListener(WeShopLoginView view)
   {
      this.view = view;
   }
   
   @Override
   public final void onClick(View v)
   {
      // The null check comes first, so equals is never called on null; the static field is read at
      // tap time, not when the listener is created.
      if ((MyApplication.primarySourceId != null) && (!MyApplication.primarySourceId.equals("")))
      {
         ActionItem item = new ActionItem();
         item.actionId = 20;
         item.actionType = 10;
         item.sourceId = MyApplication.primarySourceId;
         
         ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.view), item, null);
      }
      else
      {
         Toast.makeText(WeShopLoginView.getActivity(this.view), WeShopLoginView.getActivity(this.view).getResources().getString(R.string.login_link_unavailable), Toast.LENGTH_SHORT).show();
      }
   }
}
