package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.ralrotra.client3699582.view.WeShopAlbumView;

/**
 * One cell of the album picker: the camera (position 0) or an album picture with its tick.
 */
public final class AlbumPickerHolder implements View.OnClickListener {
    final WeShopAlbumView albumView;
    ImageView image;
    CheckBox check;
    int position;

    AlbumPickerHolder(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    /** The cell's tap: the camera cell takes a picture, the others tick or untick theirs. */
    View.OnClickListener listener() {
        return position == 0 ? new CameraCaptureListener(this) : this;
    }

    public final void onClick(View v) {
        WeShopAlbumView.toggle(albumView, position - 1);
    }
}
