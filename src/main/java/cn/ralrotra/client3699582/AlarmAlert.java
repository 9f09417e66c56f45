/*
 * Shows a pushed message as a dialog. The activity registers itself with the application, copies
 * the message fields from its intent extras into an AlarmInfo, and hands that object to the accept
 * listener, while the cancel listener gets only the activity. onResume and onPause start and stop
 * an analytics session, choosing the backend from the statistics string.
 */
package cn.ralrotra.client3699582;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmFinishListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenMainListener;
import unnamed.ApiClient;

public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);

		//信息显示
		Bundle bunde=this.getIntent().getExtras();
		// The intent must carry extras, because getExtras is used without a null check;
		// BootReceiver fills these same six keys.
		AlarmInfo alarmInfo=new AlarmInfo();

		alarmInfo.scId=bunde.getInt("SCID");
		alarmInfo.softId=bunde.getInt("SoftID");
		alarmInfo.newLastId=bunde.getLong("NewLastID");
		alarmInfo.newContent=bunde.getString("NewContent");
		alarmInfo.zhuiType=bunde.getInt("ZhuiType");
		alarmInfo.zhuiId=bunde.getInt("ZhuiID");
		ApiClient.log("ZhuiDebug","Alam:PushType:"+0+":PushID0");
		// 弹出对话框
        new AlertDialog.Builder(this)
          .setIcon(R.drawable.icon)
          .setTitle(R.string.app_name)
          .setMessage(alarmInfo.newContent)
          .setPositiveButton(R.string.accept, new AlarmOpenMainListener(this,alarmInfo))
          .setNegativeButton(R.string.cancel, new AlarmFinishListener(this))
        .show();
	}
	@Override
	protected void onResume() {
		super.onResume();
        //统计
		if(getString(R.string.statistics).equals("1"))
		{
    		NdAnalytics.onStartSession(this);
		}
		else if(getString(R.string.statistics).equals("2"))
		{
	        ApiClient.onResume(this);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
        //统计
		if(getString(R.string.statistics).equals("1"))
		{
    		NdAnalytics.onStopSession(this);
		}
		else if(getString(R.string.statistics).equals("2"))
		{
	        ApiClient.onPause(this);
		}
	}
}
