package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for UnionPay's payment plugin, which no registry serves here. a(...) starts the plugin's
 * screen for the transaction tn; the screen answers the caller's onActivityResult with pay_result
 * "cancel", unless a test set paid: then it first confirms the payment at the notify_url the tn
 * names (as UnionPay's server tells the merchant's) and answers "success", or "fail".
 */
public class CH {

    /** Set only by a test: payments go through. */
    public static boolean paid;

    public static int a(Context context, String spId, String sysProvider, String tn, String mode) {
        ((Activity) context).startActivityForResult(new Intent(context, PluginActivity.class).putExtra("tn", tn), 10);
        return 0;
    }

    /** The plugin's screen. */
    public static class PluginActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final String tn = getIntent().getStringExtra("tn");
            new Thread() {
                public void run() {
                    final String result = !paid ? "cancel" : AlipayPayer.confirm(tn) ? "success" : "fail";
                    runOnUiThread(new Runnable() {
                        public void run() {
                            setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
                            finish();
                        }
                    });
                }
            }.start();
        }
    }
}
