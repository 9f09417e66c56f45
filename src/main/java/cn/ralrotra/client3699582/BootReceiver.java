/*
 * Both branches read the same private preference file, where bgnotification falls back to the
 * bgnotification_value resource. The push branch posts a notification only inside the user's hour
 * window. It copies the six message extras into a Bundle for AlarmAlert and keys both the
 * notification and its PendingIntent on the message id. The start branch requires a saved login
 * string, copies it into ApiUrlHelper.userToken, and starts whichever service push_method names
 * unless that service already runs. Without a login, or with background notification off, it calls
 * exitApp instead.
 */
package cn.ralrotra.client3699582;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlarmInfo;
import unnamed.ApiClient;
import unnamed.ApiUrlHelper;

/**
 * Handles two kinds of broadcast. The push action, whose name ends with the zhui_id string, posts
 * a notification. Boot completion or "cn.ralrotra.push.destroy" starts the background checking service
 * again.
 */
public class BootReceiver extends BroadcastReceiver {
	/**
	 * Created on the first push this instance receives and reused for later ones.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		ApiClient.log("TuisongService", "in BootReceivce");
		ApiClient.log("TuisongService", "android.cn.zhui.push"+context.getString(R.string.zhui_id));
		ApiClient.log("TuisongService", "intent.getAction() = "+intent.getAction());
		//心跳或通知
		if(intent.getAction().equals("android.cn.zhui.push"+context.getString(R.string.zhui_id))){
			//通知管理器
			if (notificationManager==null)
				notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

	        //参数
			SharedPreferences sp=context.getSharedPreferences("cn.ralrotra.client3699582_preferences",Context.MODE_PRIVATE);
			// Hours are stored as strings and parsed, so a value that is not an integer throws
			// NumberFormatException out of onReceive.
			int startTime=Integer.parseInt(sp.getString("starttime", "7"));
			int endTime=Integer.parseInt(sp.getString("endtime", "20"));
			boolean vibrate = sp.getBoolean("vibrate", false);
			
			//日期和时间
			int currentTime = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
			//在设置时间的范围内显示
			if(currentTime>=startTime&&currentTime<=endTime){
				boolean bgNotification=sp.getBoolean("bgnotification",context.getString(R.string.bgnotification_value).equals("1"));
				if(bgNotification){
					Bundle bunde=intent.getExtras();

	         		// A push intent without extras produces no notification.
	         		if(bunde!=null){

		         		AlarmInfo newInfo=new AlarmInfo();

		         		newInfo.scId=bunde.getInt("SCID");
		         		newInfo.softId=bunde.getInt("SoftID");
		         		newInfo.newLastId=bunde.getLong("NewLastID");
		         		newInfo.newContent=bunde.getString("NewContent");
		         		newInfo.zhuiType=bunde.getInt("ZhuiType");
		         		newInfo.zhuiId=bunde.getInt("ZhuiID");
		    
			    		//Notification
			    	    Notification n=new Notification(R.drawable.icon,context.getString(R.string.zhui_notification),System.currentTimeMillis());

						//vibrate
						if(vibrate==true)
							n.defaults=Notification.DEFAULT_ALL;
						else
							n.defaults=Notification.DEFAULT_SOUND;//仅声音
			    	    
			    	    // Auto-cancel removes the notification once the user taps it.
			    	    n.flags|=Notification.FLAG_AUTO_CANCEL;   	    
			    	    
						Intent i=new Intent(context,AlarmAlert.class);
						Bundle wbunde=new Bundle();
						wbunde.putInt("SCID",newInfo.scId);
						wbunde.putInt("SoftID",newInfo.softId);
						wbunde.putLong("NewLastID",newInfo.newLastId);
						wbunde.putString("NewContent",newInfo.newContent);
						wbunde.putInt("ZhuiType",newInfo.zhuiType);
						wbunde.putInt("ZhuiID",newInfo.zhuiId);
						i.putExtras(wbunde);
						// NEW_TASK is needed to start an activity from a receiver's context, which
						// is not an activity.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	    // The request code is the notification's id, so each message keeps its own
			    	    // PendingIntent and its tap opens that message.
			    	    PendingIntent contentIntent=PendingIntent.getActivity(context,(int)newInfo.newLastId,i,PendingIntent.FLAG_UPDATE_CURRENT);
			    	    
			    	    //有新信息的情况下显示
			    	    n.setLatestEventInfo(context,context.getString(R.string.zhui_icon),newInfo.newContent,contentIntent);
			    	    // The long id is cast to int, so only its low 32 bits count: 4294967297
			    	    // becomes 1. A message with the same truncated id replaces the earlier
			    	    // notification.
			    	    notificationManager.notify((int)newInfo.newLastId,n);
			    	    
			    	}
		         	
	         	}
				
         	}
         	
		}
		//程序启动
        else if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")||intent.getAction().equals("cn.ralrotra.push.destroy"))
        {           
    		ApiClient.log("CheckNewService","program start");  		
    		
            //参数设置
            SharedPreferences sp=context.getSharedPreferences("cn.ralrotra.client3699582_preferences",Context.MODE_PRIVATE);
            
            boolean bgNotification=sp.getBoolean("bgnotification", context.getString(R.string.bgnotification_value).equals("1"));
            
            //如果需要Notification
            if(bgNotification==true)
            {            
	            //判断是否已经登录
	     		SharedPreferences loginValue=context.getSharedPreferences("login",Context.MODE_PRIVATE);
	     		String loginStr=loginValue.getString("loginstr","");
	     		
	     		// An empty or absent loginstr in the "login" preferences means no user is signed
	     		// in.
	     		if(!loginStr.equals(""))
	     		{
	    			    			
	    			ApiClient.log("CheckNewService", "user has login");  		
	    			
	     			ApiUrlHelper.userToken=loginStr;
	     			
	     			//如果是http
	     			if(context.getString(R.string.push_method).equals("http"))
	     			{
	     				// The running check keeps a boot or destroy broadcast from starting a
	     				// second copy of the service.
	     				if (!main.isServiceRunning(context, "cn.ralrotra.client3699582.CheckNewService"))
	     				{		     					
	     					// The service is addressed by action name, not by class.
	     					Intent myIntent=new Intent("cn.ralrotra.client3699582.CheckNewService");
	     					
	     					context.startService(myIntent);
	     				}
	     			}
	     			
	     			//如果是socket
	     			if(context.getString(R.string.push_method).equals("socket"))
	     			{
	     				//防止重复启动
	     				if (!main.isServiceRunning(context, "cn.ralrotra.push.TuisongService"))
	     				{		     					
	     					Intent myIntent=new Intent("cn.ralrotra.push.TuisongService");
	     					
	     					context.startService(myIntent);
	     				}
	     			}
	     		}else{
	     			
	         		ApiClient.log("CheckNewService", "user has no login");  
	     			
	         		MyApplication.instance.exitApp();	     			
	     		}
            }else{
         		ApiClient.log("CheckNewService", "bgnotification is false");  
	     			
				MyApplication.instance.exitApp();        	
            }
     		
        }
	}
}
