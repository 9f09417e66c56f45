/*
 * Passes every touch event to an optional TouchEventListener first, then lets RelativeLayout
 * dispatch it as usual.
 */
package cn.ralrotra.client3699582.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchEventListener;

/**
 * A RelativeLayout that shows each touch to a listener before its children get it.
 */
public class LayoutRelative extends RelativeLayout {

    private TouchEventListener touchEventListener;

    public LayoutRelative(Context context) {
        super(context);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOndispatchTouchEvent(TouchEventListener listener) {
        touchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchEventListener != null) {
            // The listener only watches: its answer is not used, so it cannot stop the event, and
            // the result is always the normal dispatch result. With no listener set, dispatch is
            // unchanged.
            touchEventListener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
