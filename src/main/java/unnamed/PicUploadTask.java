/*
 * Sends one evaluation picture to the server as a raw POST body off the UI thread and reports its
 * progress. The background step reads the whole file, writes it in 8192-byte chunks with a
 * progress step after each chunk, and parses the JSON answer. Progress and the result arrive on
 * the UI thread, where they change the picture's entry in the shared adapter list and redraw the
 * grid. The entry is fixed when the task is built, so the index must be valid in the adapter at
 * that moment.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

/**
 * Uploads one of the evaluation's pictures (its file as the request body), showing its progress;
 * the server's picture id joins the evaluation.
 */
public final class PicUploadTask extends AsyncTask<Void, Integer, UploadResult> {
    private final WeShopEvaluationView view;
    private final AlbumItem pic;

    public PicUploadTask(WeShopEvaluationView view, int index) {
        this.view = view;
        pic = WeShopEvaluationView.getPicAdapter(view).getPic(index);
    }

    protected UploadResult doInBackground(Void... params) {
        try {
            // The whole file is held in memory so its length is known before the connection opens.
            byte[] data = read(new FileInputStream(pic.source));
            String url = ApiUrlHelper.getBaseUrl(view.getContext(), "") + "/weshop/comment/WsPicUpload." + ApiUrlHelper.extension + "?" + ApiUrlHelper.getCommonParams(view.getContext());
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Declaring the body length lets it stream without buffering. An empty file sends no
            // chunks and reports no progress.
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            for (int at = 0; at < data.length; at += 8192) {
                out.write(data, at, Math.min(8192, data.length - at));
                // Progress stays below 100, so only onPostExecute marks the upload done. For a
                // 20000-byte file the steps are 40, 81, then 99.
                publishProgress(99 * Math.min(at + 8192, data.length) / data.length);
            }
            out.close();
            try {
                return new UploadResult(new JSONObject(new String(read(connection.getInputStream()), "UTF-8")));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            ApiClient.logError("PicUploadTask", pic.source, e);
            return null;
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns no more bytes, then closes the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    protected void onProgressUpdate(Integer... progress) {
        pic.uploadProgress = progress[0];
        WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
    }

    protected void onPostExecute(UploadResult result) {
        // A success that carries no picture id counts as failed, because nothing could be added to
        // the evaluation.
        if (result != null && result.status.success && !result.pics.isEmpty()) {
            pic.uploadProgress = 100;
            WeShopEvaluationView.addUploadResult(view, pic, result);
        } else {
            // Reset to 0, so the cell shows "0%" rather than the last figure.
            pic.uploadProgress = 0;
            WeShopEvaluationView.showMessage(view, WeShopEvaluationView.getActivity(view),
                    result == null ? view.getContext().getString(R.string.error_SystemMessage) : result.status.message);
        }
        WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
    }
}
