package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3699582.MyApplication;
import cn.ralrotra.client3699582.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener {

    /**
     * Every network-state callback is logged and shown as a long toast, whatever the code.
     */
    public final void onGetNetworkState(int iError) {
        ApiClient.logError("MyGeneralListener", "onGetNetworkState error is " + iError);
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Code 0 is an accepted key and is just logged. Any other code shows the toast and marks the map
     * as not authorized.
     */
    public final void onGetPermissionState(int iError) {
        ApiClient.logError("MyGeneralListener", "onGetPermissionState error is " + iError);
        if(iError != 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
            MyApplication.instance.mapAuthorized = false;
        }
    }
}
