/*
 * Shows a comment-deletion message through the page's showMessage. CommentDeleteRunnable posts it
 * to the page handler both when the server reports a failure and when the request throws.
 */
package unnamed;

import cn.ralrotra.client3699582.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable
{
	private CommentDeleteRunnable deleteRunnable;
	private ApiResult result;
	
	DeleteResultRunnable(CommentDeleteRunnable deleteRunnable, ApiResult result)
	{
		this.deleteRunnable = deleteRunnable;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// The message is either the server's text or the system error string set in the exception
		// path.
		WeShopDetailPageView.showMessage(this.deleteRunnable.clickListener.adapter.pageView,
				WeShopDetailPageView.getActivity(this.deleteRunnable.clickListener.adapter.pageView),
				result.message);
	}
}
