/*
 * Dispatches a tap on a comment's avatar as action type 200009 whose parameter carries the
 * commenter's hpUid, using the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

final class CommentUserClickListener
  implements View.OnClickListener
{
  private CommentAdapter adapter;
  private CommentItem comment;

  CommentUserClickListener(CommentAdapter adapter, CommentItem comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }

  @Override
  public final void onClick(View v)
  {
    // A zero or negative hpUid makes the tap do nothing; hpUid 42 gives the parameter "&hpUid=42".
    if (this.comment.hpUid > 0L)
    {
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 200009;
      actionItem.actionParam = ("&hpUid=" + this.comment.hpUid);
      
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
    }
  }
}
