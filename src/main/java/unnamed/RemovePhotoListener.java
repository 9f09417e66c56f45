/*
 * Removes the tapped thumbnail from the album's chosen photos. When the photo's type is 1, it also
 * unticks the photo in the picker. It then refreshes the counter and both adapters.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3699582.view.WeShopAlbumView;

final class RemovePhotoListener implements View.OnClickListener {
    private SelectedPhotoAdapter adapter;
    private int position;

    RemovePhotoListener(SelectedPhotoAdapter adapter,int i) {
        this.adapter = adapter;
        this.position=i;
    }

    @Override
    public final void onClick(View v) {
        if(WeShopAlbumView.getPhotos(this.adapter.view).get(this.position).type == 1){
            for(int i = 0;i < WeShopAlbumView.getSelection(this.adapter.view).paths.size();i++){
                // Every selection path equal to the photo's source is unchecked, not only the
                // first; adding "" turns the path into a string, and a null path becomes "null".
                if((WeShopAlbumView.getSelection(this.adapter.view).paths.get(i)+"").equals(WeShopAlbumView.getPhotos(this.adapter.view).get(position).source)){
                    WeShopAlbumView.getSelection(this.adapter.view).checked.set(i,false);
                }
            }
            WeShopAlbumView.getPickerAdapter(this.adapter.view).notifyDataSetChanged();
        }
        WeShopAlbumView.getPhotos(this.adapter.view).remove(position);
        // The count comes from the adapter, which reports list size minus one: for example, 4
        // entries before removal leave 3, which shows "2/9".
        WeShopAlbumView.setPhotoCount(this.adapter.view,(this.adapter.getCount()));
        WeShopAlbumView.getCountText(this.adapter.view).setText((this.adapter.getCount())+"/9");
        WeShopAlbumView.getGalleryAdapter(this.adapter.view).notifyDataSetChanged();
    }
}
