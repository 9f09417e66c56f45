/*
 * When created with background notification on, sets a repeating wakeup alarm that broadcasts to
 * CheckAlarmReceiver, tagged with this package's AppID. It cancels that alarm on destroy. Binding
 * returns a NewCheckBinder that wraps the service.
 */
package cn.ralrotra.client3699582;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.NewCheckBinder;

//定时刷新服务
public class CheckNewService extends Service {

	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;
	private final IBinder binder = new NewCheckBinder(this);
	
	/**
	 * Default of 6 hours, 21,600,000 ms. It is static, so a value read from preferences stays for
	 * later creations in the same process.
	 */
	private static long interval=1000*60*60*6;//间隔默认6小时
	
	@Override
	public IBinder onBind(Intent intent) {
		ApiClient.log("CheckNewService", "service onBind");	
		return binder;
	}
	
	@Override
	public void onCreate() {
		ApiClient.log("CheckNewService", "service create");  
		
		//读取设置，是否启动
		SharedPreferences msp=getSharedPreferences("cn.ralrotra.client3699582_preferences",Context.MODE_PRIVATE);
		boolean s=msp.getBoolean("bgnotification", getString(R.string.bgnotification_value).equals("1"));		

		if(s)
		{
			ApiClient.log("CheckNewService", "startING");  			
			
	        //读取设置，当前间隔设置
	        interval=Long.parseLong(msp.getString("interval",String.valueOf(interval)));
	            		   
			ApiClient.log("CheckNewService", "interval:"+interval);  
			//定时组件 -> 发送广播接收器 -> 启动刷新组件   
			Intent intent=new Intent(CheckNewService.this,CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client3699582");
			//定时器
			alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
			alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			// The first broadcast is due at once, then one follows every interval, waking the
			// device if it is asleep.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime(),interval,alarmIntent);
			
		}else{
			ApiClient.log("CheckNewService", "service:bgnotification false");  	
		}
	}
	
    @Override
    public void onDestroy() {
    	ApiClient.log("CheckNewService", "onDestroy");
        // 取消定时器
    	if(alarmManager!=null&&alarmIntent!=null)
    		alarmManager.cancel(alarmIntent);
        super.onDestroy();
    }
}
