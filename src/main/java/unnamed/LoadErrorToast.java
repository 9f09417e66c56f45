package unnamed;

import cn.ralrotra.client3699582.view.MListView;

/**
 * 加载错误, 显示Toast
 * 
 */
final class LoadErrorToast implements Runnable {
	
	private Exception error;
	private ListLoadTask task;

	LoadErrorToast(ListLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		// The exception's message is shown as is.
		android.widget.Toast.makeText(MListView.getActivity(task.listView),
				error.getMessage(), android.widget.Toast.LENGTH_SHORT)
				.show();
	}
}
