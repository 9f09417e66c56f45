/*
 * Dialog click handler that leaves the alarm screen for the main activity and carries the alarm's
 * details along. On click it builds an Intent for main, copies six AlarmInfo fields into a Bundle
 * under fixed keys, starts main and then finishes the AlarmAlert it was given.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3699582.AlarmAlert;
import cn.ralrotra.client3699582.main;

public final class AlarmOpenMainListener implements DialogInterface.OnClickListener {
   private AlarmAlert alarmAlert;
   private AlarmInfo alarmInfo;

   public AlarmOpenMainListener(AlarmAlert context, AlarmInfo info) {
      this.alarmAlert = context;
      this.alarmInfo = info;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent(this.alarmAlert, main.class);
      // FLAG_ACTIVITY_NEW_TASK, so main can start in a new task from the alarm
      // screen.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Any screen that reads these extras must use the same key spellings and types: NewLastID is
      // a long, NewContent is a string, and the other four are ints.
      Bundle bundle = new Bundle();
      bundle.putInt("SCID", this.alarmInfo.scId);
      bundle.putInt("SoftID", this.alarmInfo.softId);
      bundle.putLong("NewLastID", this.alarmInfo.newLastId);
      bundle.putString("NewContent", this.alarmInfo.newContent);
      bundle.putInt("ZhuiType", this.alarmInfo.zhuiType);
      bundle.putInt("ZhuiID", this.alarmInfo.zhuiId);
      intent.putExtras(bundle);
      this.alarmAlert.startActivity(intent);
      // finish is called only after startActivity, so the alarm screen closes once main has been
      // requested.
      this.alarmAlert.finish();
   }
}
