/*
 * Selects one logistics company entry and loads its data. Every ActionItem in the shared list is
 * deselected, the tapped one is selected, and the company list is redrawn to show that. The
 * loading dialog is then shown and LogisticLoadRunnable fetches on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener
{
   final WeShopLogisticView view;
   private List list;
   /**
    * Its actionParam is what LogisticLoadRunnable sends to the server.
    */
   final ActionItem item;
   
   public LogisticItemClickListener(WeShopLogisticView view, List list, ActionItem item)
   {
      this.view = view;
      this.list = list;
      this.item = item;
   }
   
   @Override
   public final void onClick(View v)
   {
      // Clearing every flag first means only the tapped item stays selected after the redraw.
      for (int i = 0; i < this.list.size(); i++)
      {
         ((ActionItem) this.list.get(i)).selected = false;
      }
      
      this.item.selected = true;
      
      this.view.showCompanyList(this.list, WeShopLogisticView.getCompanyLayout(this.view));
      
      WeShopLogisticView.getLoadingDialog(this.view).show();
      new Thread(new LogisticLoadRunnable(this)).start();
   }
}
