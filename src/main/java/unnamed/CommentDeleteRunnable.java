/*
 * Asks the server to delete one comment, then posts the outcome to the page's handler so that all
 * UI work happens there. A failed result shows its message through DeleteResultRunnable. A success
 * starts DeleteAnimationRunnable, which fades the row out and then removes it.
 */
package unnamed;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;

final class CommentDeleteRunnable
      implements Runnable
{
   final CommentDeleteClickListener clickListener;

   CommentDeleteRunnable(CommentDeleteClickListener clickListener)
   {
      this.clickListener = clickListener;
   }

   @Override
   public final void run()
   {
      try
      {
         // The comment and page come through the click listener that started this runnable.
         ApiResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.clickListener.adapter.pageView), this.clickListener.comment.commentId);

         // The list is changed only on success; a failure leaves the row in place and shows the
         // server's message.
         if (!result.success)
         {
            WeShopDetailPageView.getHandler(this.clickListener.adapter.pageView).post(new DeleteResultRunnable(this, result));
         }
         else
         {
            WeShopDetailPageView.getHandler(this.clickListener.adapter.pageView).post(new DeleteAnimationRunnable(this));
         }
      }
      catch (Exception e)
      {
         // An exception shows the system message, and the list stays as it was.
         e.printStackTrace();
         // A result built from null serves only to carry the system error text to
         // DeleteResultRunnable.
         ApiResult failed = new ApiResult(null);
         failed.message = WeShopDetailPageView.getActivity(this.clickListener.adapter.pageView).getString(R.string.error_SystemMessage);
         WeShopDetailPageView.getHandler(this.clickListener.adapter.pageView).post(new DeleteResultRunnable(this, failed));
      }
   }
}
