/*
 * Runs each time the repeating alarm fires and decides whether to start an AlarmCheckThread. Every
 * one of these must hold: background notification is on, and the broadcast is tagged with this
 * package's AppID. Wi-Fi or non-roaming mobile data must be connected with background data
 * allowed, and the current hour must be inside the user's window. The thread gets this receiver
 * and the context.
 */
package cn.ralrotra.client3699582;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlarmCheckThread;
import unnamed.ApiClient;

//定时发送检查Alarm的接收器
public class CheckAlarmReceiver extends BroadcastReceiver {

 public static int alarmCount=0;
 public NotificationManager notificationManager;
 private Context context;

 @Override
 public void onReceive(Context context, Intent intent) {
	this.context=context;
      		
	ApiClient.log("CheckNewService", "CheckAlarmReceiver:onReceive");
	
	//通知管理器
	notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

	//参数
	SharedPreferences sp=context.getSharedPreferences("cn.ralrotra.client3699582_preferences",Context.MODE_PRIVATE);
	boolean s=sp.getBoolean("bgnotification", context.getString(R.string.bgnotification_value).equals("1"));		
		
	if(s)
	{
         //判断是否是本应用要执行，还是其它应用启动的信息检查
		try
        {
            	// With no extras, getExtras returns null. The resulting exception is caught and
            	// the broadcast is ignored, the same as for a missing or foreign AppID.
            	Bundle myExtras = intent.getExtras();
            	String appIds = myExtras.getString("AppID");
            	if(appIds==null)
            	{
             		ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
             		return;
            	}
             	else if(!appIds.equals("cn.ralrotra.client3699582"))
             	{
             		ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:" + appIds);
             		return;
             	}
        }
		catch(Exception e)
		{
			return;
		}
	 	
	 	
		
		//参数
		int startTime=Integer.parseInt(sp.getString("starttime", "7"));
		int endTime=Integer.parseInt(sp.getString("endtime", "20"));

		ApiClient.log("CheckNewService", "starttime:"+startTime+","+"endtime"+endTime);  
		//日期和时间
		int curTime=Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
		//网络是否有效
		ConnectivityManager conMan=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);   		
		boolean isWifi=false;
		boolean isConnectMoblie=false;
		NetworkInfo activeNetInfo=conMan.getActiveNetworkInfo();

		//在wifi和移动网络下允许连接
		if(activeNetInfo!=null&&conMan.getBackgroundDataSetting())
		{
			int netType=activeNetInfo.getType();
			int netSubType=activeNetInfo.getSubtype();
			
			if(netType==ConnectivityManager.TYPE_WIFI){
				isWifi=activeNetInfo.isConnected();
			}else if(netType==ConnectivityManager.TYPE_MOBILE&&netSubType>0&&!tm.isNetworkRoaming()){
				isConnectMoblie=activeNetInfo.isConnected();
			}		
		}		
		if(isWifi==false&&isConnectMoblie==false)
		{
			ApiClient.log("CheckNewService", "Network not connect");  
		}else{			
		//在设置时间的范围内才刷新
		if(curTime>=startTime&&curTime<=endTime)
		{
			// The thread keeps running after onReceive returns.
			AlarmCheckThread th=new AlarmCheckThread(this,context);
			th.start();		 
		}
		else
		{
         		ApiClient.log("CheckNewService", "Time error");  

				}
         	}
	}
	 
 }

}
