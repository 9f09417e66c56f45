/*
 * Runs one WsRecommendItems request in the background and reads only the StatusInfo of the answer.
 * On the UI thread, onPostExecute sets the static MyApplication.recommendDisabled flag when that
 * status is not a success. Nothing in this class sets the flag back to false.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.MyApplication;

/**
 * Asks the server for the goods it recommends next; when the server has recommendations switched
 * off, later pages no longer ask.
 */
public final class DetailRecommendTask extends AsyncTask<Object, Void, ApiResult> {
    private BaseActivity activity;

    public DetailRecommendTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final ApiResult doInBackground(Object... params) {
        try {
            String url = ApiUrlHelper.getBaseUrl(activity, "") + "/weshop/shop/WsRecommendItems." + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(activity);
            return new ApiResult(HttpClient.fetch(activity, url, 0, false, false).optJSONObject("StatusInfo"));
        } catch (Exception e) {
            ApiClient.logError("DetailRecommendTask", "load", e);
            // null stands for a request that threw, and onPostExecute then leaves the flag
            // unchanged.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(ApiResult status) {
        if (status != null && !status.success) {
            MyApplication.recommendDisabled = true;
        }
    }
}
