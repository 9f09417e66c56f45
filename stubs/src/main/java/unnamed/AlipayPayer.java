package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Alipay's client SDK (its payer), which no registry serves here. It answers through
 * the handler as the SDK does: "resultStatus={6001}" (the user left the payment) unless a test set
 * paid; then it first confirms the payment at the order's notify_url, as Alipay's server does, and
 * answers "resultStatus={9000}" with the order in its result.
 */
public class AlipayPayer {

    /** Set only by a test: payments go through. */
    public static boolean paid;

    public boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
        new Thread() {
            public void run() {
                String answer = "resultStatus={6001};memo={};result={}";
                if (paid) {
                    answer = confirm(orderInfo) ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}" : "resultStatus={4000};memo={};result={}";
                }
                handler.sendMessage(handler.obtainMessage(what, answer));
            }
        }.start();
        return true;
    }

    /** Tells the merchant's server, at the notify_url the order string names, that it is paid. */
    static boolean confirm(String orderInfo) {
        Matcher url = Pattern.compile("notify_url=\"([^\"]*)\"").matcher(orderInfo);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.find() ? url.group(1) : "").openConnection();
            try {
                return connection.getResponseCode() == 200;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
