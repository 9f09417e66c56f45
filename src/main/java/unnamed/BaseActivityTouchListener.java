/*
 * Touch callback that closes the BaseActivity's popup on every touch event it receives, whatever
 * the event holds.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3699582.BaseActivity;

public final class BaseActivityTouchListener implements TouchEventListener {
   private BaseActivity activity;

   public BaseActivityTouchListener(BaseActivity activity) {
      this.activity = activity;
   }

   public final void onTouchEvent(MotionEvent event) {
      this.activity.dismissPopup();
   }
}
