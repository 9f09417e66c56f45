/*
 * Fetches a list-map screen's shops off the UI thread and hands them to the map. doInBackground
 * builds the WsMapShops URL from the view's activity and action item. onPostExecute shows an error
 * for a thrown request or a failed status, or stores a non-empty result on the view and posts
 * MapInitTask.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.CListMapView;

/**
 * Loads the shops of a map's list, then puts them on the map; a failure shows its message.
 */
public final class MapShopsLoadTask extends AsyncTask {
    private final CListMapView view;

    public MapShopsLoadTask(CListMapView view) {
        this.view = view;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        BaseActivity activity = CListMapView.getActivity(view);
        ActionItem item = CListMapView.getActionItem(view);
        try {
            // SourceID is URI-encoded, while ActionID is appended as it is.
            String url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/shoploc/WsMapShops." + ApiUrlHelper.extension + "?ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId) + ApiUrlHelper.getCommonParams(activity);
            return new MapShopsResult(HttpClient.fetch(activity, url, 0, false, false));
        } catch (Exception e) {
            ApiClient.logError("MapShopsLoadTask", "load failed", e);
            // null stands for any failure, network or parse, and onPostExecute reports it with the
            // generic system message.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object o) {
        MapShopsResult result = (MapShopsResult) o;
        BaseActivity activity = CListMapView.getActivity(view);
        if (result == null) {
            ActionDispatcher.showError(activity, activity.getString(R.string.error_SystemMessage), null);
        } else if (!result.status.success) {
            ActionDispatcher.showError(activity, result.status.message, result.status);
        } else if (result.shops.size() > 0) {
            CListMapView.setResult(view, result);
            CListMapView.getHandler(view).post(new MapInitTask(view));
        }
    }
}
