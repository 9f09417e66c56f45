package unnamed;

import android.view.View;

/**
 * Deletes the comment of its row on the server, off the UI thread.
 */
final class CommentDeleteClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem comment;
    final int position;

    CommentDeleteClickListener(CommentAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new CommentDeleteRunnable(this)).start();
    }
}
