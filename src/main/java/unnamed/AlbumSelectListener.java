/*
 * Gallery selection listener that keeps the album title in step with the selected position. It
 * also lets the activity's touchLayer take touches only while the first picture is selected. For
 * example, selecting index 2 of 5 shows "3/5" and turns touch off.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3699582.AlbumActivity;

final class AlbumSelectListener implements AdapterView.OnItemSelectedListener {
   private AlbumLayout albumView;

   /**
    * The activity argument is not stored; the activity is reached through the layout's field
    * instead.
    */
   AlbumSelectListener(AlbumLayout albumView, AlbumActivity activity) {
      this.albumView = albumView;
   }

   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      if(position == 0) {
         this.albumView.activity.touchLayer.setTouchable(true);
      } else {
         this.albumView.activity.touchLayer.setTouchable(false);
      }

      AlbumActivity.getTitleView(this.albumView.activity).setText(position + 1 + "/" + AlbumActivity.getItems(this.albumView.activity).length);
   }

   public final void onNothingSelected(AdapterView parent) {
   }
}
