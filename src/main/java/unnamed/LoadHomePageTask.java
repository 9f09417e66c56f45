/*
 * Loads a home page for an action, then either opens it in a BaseActivity or embeds it as a
 * WeShopPersonalCenterView. The constructor shows a loading dialog at once, and the background
 * step stores the fetched page in the result field. onPostExecute reads that field rather than its
 * argument. On success, mode 0 starts the activity, mode 1 starts it for a result, a negative mode
 * adds the view to the container, and a mode above 1 only builds the intent. A failed status or a
 * missing result shows an error, and the dialog is dismissed after every outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.component.LayoutRelative;
import cn.ralrotra.client3699582.view.WeShopPersonalCenterView;

public final class LoadHomePageTask extends AsyncTask
{
   private Context context;
   private ActionItem actionItem;
   private int mode;
   /**
    * Passed on unchanged as the "InnerItem" extra.
    */
   private InnerItem innerItem;
   /**
    * The container and layoutParams are used only for a negative mode, when the page is embedded
    * rather than opened.
    */
   private LayoutRelative container;
   private RelativeLayout.LayoutParams layoutParams;
   private LoadingDialog progressDialog;
   
   /**
    * Written by the background fetch and read in onPostExecute; it stays null when the fetch
    * throws, which leads to the system error message.
    */
   private HomePageData result;
   private Intent intent;

   @Override
   protected final Object doInBackground(Object[] params)
   {
      return fetchHomePage();
   }

   @Override
   protected final void onPostExecute(Object result)
   {
      // A null result means the fetch threw, so the generic system message is shown instead of the
      // server's.
      if (this.result != null)
      {
         if (this.result.status.success)
         {
            // A non-negative mode opens a new activity (1 = for result), otherwise the view is embedded
            if (this.mode >= 0)
            {
               this.intent = new Intent(this.context, BaseActivity.class);
               // The whole result and action item are passed, along with several action-item
               // fields as separate extras.
               this.intent.putExtra("HomePage", this.result);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               this.intent.putExtra("InnerItem", this.innerItem);
               // Without keepHistory, the new activity gets FLAG_ACTIVITY_NO_HISTORY, so it is not
               // kept in the back stack once the user leaves it.
               if (!this.actionItem.keepHistory)
               {
                  this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               }
               if (this.mode == 0)
               {
                  this.context.startActivity(this.intent);
               }
               else if (this.mode == 1)
               {
                  ((Activity) this.context).startActivityForResult(this.intent, 60234);
               }
            }
            else
            {
               // Embedding needs the context to be a BaseActivity, because bind is given it cast
               // to one.
               WeShopPersonalCenterView view = new WeShopPersonalCenterView(this.context);
               view.setLayoutParams(this.layoutParams);
               view.bind((BaseActivity) this.context, this.actionItem, this.result);
               this.container.addView(view);
            }
         }
         else
         {
            // Error display casts the context to Activity, as mode 1 does.
            ActionDispatcher.showError((Activity) this.context, this.result.status.message, this.result.status);
         }
      }
      else
      {
         ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.error_SystemMessage), null);
      }
      
      // Dismissal comes after the result is handled, whichever branch ran.
      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }

   /**
    * The dialog is shown here, before execute, so constructing the task shows it right away.
    */
   public LoadHomePageTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
   {
      this.context = context;
      this.actionItem = actionItem;
      this.mode = mode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = params;
      this.progressDialog = LoadingDialog.create(this.context);
      this.progressDialog.show();
   }

   private HomePageData fetchHomePage()
   {
      try
      {
         // An exception leaves result null, and onPostExecute reports that case.
         this.result = ApiClient.getHomePage(this.context, this.actionItem.actionParam, 1, 20);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         this.progressDialog.dismiss();
      }
      
      return this.result;
   }
}
