/*
 * Both scroll methods share move, which posts the step to the view's message queue and applies it
 * there only if the new position lies inside the gallery.
 */
package cn.ralrotra.client3699582.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A gallery that can be moved one picture on or back, from any thread.
 */
public class DetailGallery extends Gallery {

    public DetailGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToNext() {
        move(1);
    }

    public void scrollToPrevious() {
        move(-1);
    }

    private void move(final int step) {
        post(new Runnable() {
            public void run() {
                // From position 0, a step of -1 gives -1 and is dropped, so the gallery never
                // wraps around.
                int next = getSelectedItemPosition() + step;
                if (next >= 0 && next < getCount()) {
                    setSelection(next, true);
                }
            }
        });
    }
}
