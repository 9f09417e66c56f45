/*
 * Fetches URLs with HttpURLConnection and returns the body as text, JSON or a bitmap. request,
 * fetch and downloadBitmap send a GET, and post sends a URL-encoded form body; every path ends in
 * the private download method. request keeps a process-wide in-memory cache keyed by the full URL.
 * The cache is shared by all threads and guarded by locking on the cache map. The context and flag
 * parameters are not read here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Plain HTTP GETs, and form POSTs, to the app's server.
 */
public final class HttpClient {

    /**
     * Both maps change together, and only under the lock on cache; entries are never removed, only
     * overwritten when the same url is stored again.
     */
    private static final HashMap<String, String> cache = new HashMap<String, String>();
    private static final HashMap<String, Long> cacheTimes = new HashMap<String, Long>();

    /**
     * The body of the answer as text. With useCache, an answer younger than cacheTime seconds is
     * taken from memory instead.
     */
    public static String request(Context context, String url, int cacheTime, boolean useCache, boolean flag) throws Exception {
        synchronized (cache) {
            Long time = cacheTimes.get(url);
            // Example: with cacheTime 60 the window is 60000 ms, so an answer stored 59 s ago is
            // returned and one stored 61 s ago is fetched again. cacheTime 0 never serves from
            // memory.
            if (useCache && time != null && System.currentTimeMillis() - time < cacheTime * 1000L) {
                return cache.get(url);
            }
        }
        // The network read runs outside the lock, so two threads missing the same url both
        // download, and the later put wins.
        String body = new String(download(url), "UTF-8");
        ApiClient.logDebug("HttpClient", url + " -> " + body);
        // Stored only when caching is asked for with a positive cacheTime.
        if (useCache && cacheTime > 0) {
            synchronized (cache) {
                cache.put(url, body);
                cacheTimes.put(url, System.currentTimeMillis());
            }
        }
        return body;
    }

    /** The answer parsed as a JSON object. */
    public static JSONObject fetch(Context context, String url, int cacheTime, boolean useCache, boolean flag) throws Exception {
        return new JSONObject(request(context, url, cacheTime, useCache, flag));
    }

    /** The body of the answer to a POST of these form fields, which stay out of the address. */
    public static String post(Context context, String url, String form) throws Exception {
        return new String(download(url, form), "UTF-8");
    }

    public static Bitmap downloadBitmap(Context context, String url) throws Exception {
        byte[] data = download(url);
        // decodeByteArray returns null for bytes that are not an image, so callers can get null
        // here.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    private static byte[] download(String url) throws Exception {
        return download(url, null);
    }

    private static byte[] download(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            // Enabling output makes HttpURLConnection send a POST. The body must be written before
            // getResponseCode, which sends the request.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200 throws, with the code and url in the message.
            if (connection.getResponseCode() != 200) {
                throw new Exception("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // Runs whether the read succeeded or threw.
            connection.disconnect();
        }
    }
}
