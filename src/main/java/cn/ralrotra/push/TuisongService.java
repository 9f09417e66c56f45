package cn.ralrotra.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

import cn.ralrotra.client3699582.R;
import unnamed.AlarmInfo;
import unnamed.ApiClient;

/**
 * The push service (push_method "socket"): keeps a connection to the push server (setting
 * push_server, or "PushServer" in prefs "settings"), signed in with the stored login, and sends
 * each message it gets as the push broadcast that BootReceiver shows. Protocol: one line
 * "LOGIN token lastId" from here, then one JSON message a line from the server. When the service
 * stops it broadcasts cn.ralrotra.push.destroy, so that BootReceiver starts it again.
 */
public class TuisongService extends Service implements Runnable {
	private volatile boolean running;
	private volatile Socket socket;

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		new Thread(this).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		running = false;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			ApiClient.logError("TuisongService", "close", e);
		}
		sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(getPackageName()));
		super.onDestroy();
	}

	public void run() {
		SharedPreferences sp = getSharedPreferences("cn.ralrotra.client3699582_preferences", Context.MODE_PRIVATE);
		while (running) {
			try {
				String loginStr = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
				String[] address = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("PushServer", getString(R.string.push_server)).split(":");
				socket = new Socket(address[0], Integer.parseInt(address[1]));
				Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
				out.write("LOGIN " + loginStr + " " + sp.getLong("NewLastID", 0) + "\n");
				out.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				for (String line; running && (line = in.readLine()) != null; ) {
					AlarmInfo info = new AlarmInfo(new JSONObject(line));
					sendBroadcast(new Intent("android.cn.zhui.push" + getString(R.string.zhui_id)).setPackage(getPackageName()).putExtras(info.toBundle()));
					sp.edit().putLong("NewLastID", Math.max(sp.getLong("NewLastID", 0), info.newLastId)).commit();
				}
			} catch (Exception e) {
				ApiClient.log("TuisongService", "connection lost: " + e);
			}
			try {
				if (running) {
					Thread.sleep(5000);
				}
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
