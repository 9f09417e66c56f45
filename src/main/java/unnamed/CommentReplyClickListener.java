/*
 * Turns a tap on a comment's action icon into a reply draft. The page's comment editor is
 * highlighted, focused and filled with an "@name:" prefix, and the cursor is placed after it. The
 * soft keyboard is then requested, and the page records which user and which comment the reply
 * targets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;

final class CommentReplyClickListener
  implements View.OnClickListener
{
  private CommentAdapter adapter;
  private CommentItem comment;
  private int position;

  CommentReplyClickListener(CommentAdapter adapter, CommentItem comment, int position)
  {
    this.adapter = adapter;
    this.comment = comment;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopDetailPageView.getCommentEdit(this.adapter.pageView).setBackgroundResource(R.drawable.bg_edittext_selected);
    WeShopDetailPageView.getCommentEdit(this.adapter.pageView).requestFocus();
    // The prefix is stored on the page and then read back to fill the editor, so both hold the
    // same text.
    WeShopDetailPageView.setReplyPrefix(this.adapter.pageView, "@" + this.comment.userName + ":");
    WeShopDetailPageView.getCommentEdit(this.adapter.pageView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.pageView));
    // The prefix is "@", the name and ":", which is the name's length plus 2; "Ann" gives "@Ann:"
    // and a selection of 5.
    WeShopDetailPageView.getCommentEdit(this.adapter.pageView).setSelection(2 + this.comment.userName.length());
    ((InputMethodManager)WeShopDetailPageView.getCommentEdit(this.adapter.pageView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getCommentEdit(this.adapter.pageView), 0);
    // Both ids are read from the list entry at the stored position rather than from the captured
    // comment; the two are the same item only while the list is unchanged since the row was bound.
    WeShopDetailPageView.setReplyUserId(this.adapter.pageView, ((CommentItem)this.adapter.items.get(this.position)).userId);
    WeShopDetailPageView.setReplyCommentId(this.adapter.pageView, ((CommentItem)this.adapter.items.get(this.position)).commentId);
  }
}
