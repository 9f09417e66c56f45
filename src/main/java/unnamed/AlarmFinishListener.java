/*
 * Dialog click handler for the alarm screen: a click on any button calls finish on the AlarmAlert
 * passed to the constructor.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3699582.AlarmAlert;

public final class AlarmFinishListener implements DialogInterface.OnClickListener {
   private AlarmAlert alarmAlert;

   public AlarmFinishListener(AlarmAlert context) {
      this.alarmAlert = context;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.alarmAlert.finish();
   }
}
