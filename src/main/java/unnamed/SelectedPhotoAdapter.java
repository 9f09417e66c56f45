/*
 * Lists the album's chosen photos as clickable thumbnails. Each view gets a RemovePhotoListener
 * for its position, so a tap deletes that photo and refreshes the adapters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAlbumView;

public final class SelectedPhotoAdapter extends BaseAdapter {
    final WeShopAlbumView view;

    public SelectedPhotoAdapter(WeShopAlbumView view) {
        this.view = view;
    }

    @Override
    public final Object getItem(int i) {
        return WeShopAlbumView.getPhotos(view).get(i);
    }

    @Override
    public final int getCount() {
        // The photo list's last entry is never shown: 4 entries give 3 views, at positions 0 to 2.
        return WeShopAlbumView.getPhotos(this.view).size() - 1;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        AlbumItem item = WeShopAlbumView.getPhotos(view).get(position);
        if(item != null) {
            View result;
            ImageView clip;
            // A recycled view is reused only if its tag holds the ImageView set at inflation;
            // otherwise a new view is inflated and tagged.
            if(convertView != null && convertView.getTag() != null) {
                result = convertView;
                clip = (ImageView)convertView.getTag();
            } else {
                result = LayoutInflater.from(WeShopAlbumView.getActivity(view)).inflate(R.layout.weshop_ui_cart_album_gallery_item, null);
                clip = (ImageView)result.findViewById(R.id.weshop_ui_cart_album_gallery_item_clip);
                result.setTag(clip);
            }
            // Only type 1 photos load an image, taken from their source turned into a string.
            if(item.type == 1) {
                WeShopAlbumView.getActivity(view).imageLoader.loadImage(WeShopAlbumView.getActivity(view), item.source + "", clip, null, 0, 0, null, 5);
            }
            // A new listener on each bind keeps the position current when a recycled view moves to
            // another row.
            result.setOnClickListener(new RemovePhotoListener(this,position));
            return result;
        } else {
            return convertView;
        }
    }
}
