package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

final class DeleteAnimationRunnable implements Runnable
{
   final CommentDeleteRunnable deleteRunnable;

   DeleteAnimationRunnable(CommentDeleteRunnable deleteRunnable)
   {
      this.deleteRunnable = deleteRunnable;
   }

   @Override
   public final void run()
   {
      // Fade out the deleted comment's row before removing it
      AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(500L);
      animation.setAnimationListener(new DeleteAnimationListener(this));           
      // Adapter position minus first visible position gives the child index: position 7 with 5
      // first visible fades child 2. A row scrolled off screen has no child and is removed at once.
      View row = WeShopDetailPageView.getCommentList(this.deleteRunnable.clickListener.adapter.pageView).getChildAt(this.deleteRunnable.clickListener.position - WeShopDetailPageView.getCommentList(this.deleteRunnable.clickListener.adapter.pageView).getFirstVisiblePosition());
      if (row != null)
      {
         row.startAnimation(animation);
      }
      else
      {
         new DeleteAnimationListener(this).onAnimationEnd(animation);
      }
   }
}
