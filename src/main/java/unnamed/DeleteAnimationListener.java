/*
 * Finishes a comment deletion once its fade-out ends, and is also called directly when the row is
 * off screen. It removes the comment from the adapter's list and refreshes the page's comment
 * adapter. When no comments remain, it hides the comment layout and shows the empty layout with
 * the empty-comment text. The comment and page view are reached through the runnable chain that
 * led here.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;

final class DeleteAnimationListener implements Animation.AnimationListener
{
   private DeleteAnimationRunnable animationRunnable;
   
   DeleteAnimationListener(DeleteAnimationRunnable animationRunnable)
   {
      this.animationRunnable = animationRunnable;
   }

   @Override
   public final void onAnimationStart(Animation animation)
   {
   }

   @Override
   public final void onAnimationEnd(Animation animation)
   {
      // remove(Object) drops the first entry equal to the comment, not the entry at the stored
      // position.
      this.animationRunnable.deleteRunnable.clickListener.adapter.items.remove(this.animationRunnable.deleteRunnable.clickListener.comment);
      // The refresh goes through the adapter the page holds, redrawing rows from the shortened
      // list.
      WeShopDetailPageView.getCommentAdapter(this.animationRunnable.deleteRunnable.clickListener.adapter.pageView).notifyDataSetChanged();
      // The size can't be negative, so this branch runs only when the list is empty.
      if (this.animationRunnable.deleteRunnable.clickListener.adapter.items.size() <= 0)
      {
         WeShopDetailPageView.getCommentLayout(this.animationRunnable.deleteRunnable.clickListener.adapter.pageView).setVisibility(View.GONE);
         WeShopDetailPageView.getEmptyLayout(this.animationRunnable.deleteRunnable.clickListener.adapter.pageView).setVisibility(View.VISIBLE);
         WeShopDetailPageView.getEmptyText(this.animationRunnable.deleteRunnable.clickListener.adapter.pageView).setText(R.string.detail_comment_empty);
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation)
   {
   }
}
