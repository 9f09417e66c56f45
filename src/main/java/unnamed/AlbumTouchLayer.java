package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3699582.AlbumActivity;

/**
 * Sees the album's touches before its gallery does. While it is touchable (on the first picture),
 * a swipe to the right, past the first picture, closes the album.
 */
public final class AlbumTouchLayer implements TouchEventListener {
    private AlbumActivity activity;
    private boolean touchable = true;

    public AlbumTouchLayer(AlbumActivity activity) {
        this.activity = activity;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AlbumActivity.setStartX(activity, event.getX());
            AlbumActivity.setStartY(activity, event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP && touchable) {
            float dx = event.getX() - AlbumActivity.getStartX(activity);
            if (dx > activity.screenWidth / 4 && dx > Math.abs(event.getY() - AlbumActivity.getStartY(activity))) {
                activity.finish();
            }
        }
    }
}
