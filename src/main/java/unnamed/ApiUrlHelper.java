package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.ralrotra.client3699582.R;

/**
 * Builds the server addresses and the parameters that every request carries.
 */
public final class ApiUrlHelper {

    /** File extension of the server's scripts. */
    public static String extension = "json";
    /** The login token, kept in prefs "login" as "loginstr". */
    public static String userToken = "";
    /** The last location fix as "latitude,longitude". */
    public static String locationParam = "";

    /**
     * The server's address: the "ServerUrl" setting if one is stored, else the built-in one; a
     * domain, when given, names another host.
     */
    public static String getBaseUrl(Context context, String domain) {
        if (domain != null && !domain.equals("")) {
            return "http://" + domain;
        }
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("ServerUrl", context.getString(R.string.server_url));
    }

    /** Token and location, each as "&name=value". */
    public static String getCommonParams(Context context) {
        return "&Token=" + Uri.encode(userToken) + "&Location=" + Uri.encode(locationParam);
    }
}
