package unnamed;

import cn.ralrotra.client3699582.view.MListView;

/**
 * 加载失败时, 用Toast显示返回的提示信息
 * 
 */
final class LoadStatusToast implements Runnable {

	private ListLoadTask task;

	LoadStatusToast(ListLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Runs on the UI handler; shows the status message from the last result.
		android.widget.Toast.makeText(MListView.getActivity(this.task.listView),
				MListView.getResult(this.task.listView).status.message, android.widget.Toast.LENGTH_SHORT)
				.show();
	}
}
