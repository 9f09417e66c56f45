/*
 * Handles the picture picker's result on the evaluation screen, for request 60234 with result
 * 50000 only. It stores the returned selection. With more than one entry it shows the grid with a
 * new preview adapter, moves the edit area below the grid and starts an upload task for each
 * unfinished picture; otherwise it shows the add-picture view.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicPickResultHandler implements ActivityResultListener {
	private WeShopEvaluationView evaluationView;

	public PicPickResultHandler(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}

	@Override
	public final void onActivityResult(int reqCode, int resultCode, Intent data) {
		if (reqCode == 60234 && resultCode == 50000) {
			// A missing extra keeps the previous selection, so the size check below then works on
			// the old list.
			ArrayList items = data.getParcelableArrayListExtra("SelectedPics");
			if (items != null)
				WeShopEvaluationView.setSelectedPics(evaluationView, items);
			// The grid needs more than one entry; zero or one entries fall back to the add-picture
			// view.
			if (WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1) {
				WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.GONE);
				WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.VISIBLE);

				WeShopEvaluationView.setPicAdapter(evaluationView, new PicPreviewAdapter(evaluationView, WeShopEvaluationView.getSelectedPics(evaluationView)));
				WeShopEvaluationView.getPicGrid(evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(evaluationView));
				RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams)WeShopEvaluationView.getEditLayout(evaluationView).getLayoutParams();
				editParams.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_grid);
				WeShopEvaluationView.getEditLayout(evaluationView).setLayoutParams(editParams);
				// start uploads for pictures that are not finished yet
				for (int i = 0; i < -1 + WeShopEvaluationView.getPicAdapter(evaluationView).getCount(); i++) {
					if (WeShopEvaluationView.getPicAdapter(evaluationView).getPic(i).uploadProgress != 100) {
						// The uploads run side by side on the shared AsyncTask pool.
						PicUploadTask upload = new PicUploadTask(evaluationView, i);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							upload.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
						else
							upload.execute(new Void[0]);
					}
				}
			} else {
				WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.VISIBLE);
				WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.GONE);
			}
		}
	}
}
