/*
 * Fetches the picture list of one source on a background thread and then, on the UI thread, either
 * loads a page of those pictures into the viewer's web view or shows a toast. doInBackground
 * always returns null, so its result travels through two fields: html is set only on success, and
 * error only on failure. onPostExecute chooses by whether html was set.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3699582.ImageViewerActivity;
import cn.ralrotra.client3699582.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the pictures of a source from the server and shows them one under another in the viewer;
 * a failure is told in a toast.
 */
public final class SourceLoadTask extends AsyncTask {
    private ImageViewerActivity activity;
    private String sourceId;
    private String html;
    private String error;

    public SourceLoadTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        try {
            // Uri.encode keeps an id containing spaces or '&' from breaking the query; the common
            // parameters follow it.
            String url = ApiUrlHelper.getBaseUrl(activity, "") + "/utility/SourceImages." + ApiUrlHelper.extension + "?SourceID=" + Uri.encode(sourceId) + ApiUrlHelper.getCommonParams(activity);
            JSONObject answer = HttpClient.fetch(activity, url, 0, false, true);
            ApiResult status = new ApiResult(answer.optJSONObject("StatusInfo"));
            // A failed status leaves html null, so the toast shows the server's message.
            if (!status.success) {
                error = status.message;
                return null;
            }
            // margin:0 and width:100% stack the pictures edge to edge in array order. A missing or
            // empty images array still yields html, so it gives an empty page rather than a toast.
            StringBuilder page = new StringBuilder("<html><body style=\"margin:0\">");
            JSONArray images = answer.optJSONArray("images");
            for (int i = 0; images != null && i < images.length(); i++) {
                page.append("<img style=\"width:100%\" src=\"").append(ApiClient.getImageUrl(activity, images.optString(i), 0, 0)).append("\"/>");
            }
            html = page.append("</body></html>").toString();
        } catch (Exception e) {
            // Any exception, including a null answer reaching optJSONObject, leaves html null. The
            // toast then shows this message, which prints as "null" if the exception has none.
            error = e.getMessage();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (html != null) {
            // The server's base URL is the page's base, so any relative address in it resolves
            // against the server.
            activity.webView.loadDataWithBaseURL(ApiUrlHelper.getBaseUrl(activity, ""), html, "text/html", "utf-8", null);
        } else {
            Toast.makeText(activity, activity.getString(R.string.info_open_failed) + ": " + error, Toast.LENGTH_LONG).show();
        }
    }
}
