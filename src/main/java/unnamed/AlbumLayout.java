/*
 * Root view of the album screen. It inflates album_layout into itself, reads the "piclist" string
 * array from the activity's intent, and wires the gallery, title, adapter and selection listener
 * through AlbumActivity's static accessors. It then calls initAlbum. The title starts at "1/" plus
 * the picture count, so five paths show "1/5".
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3699582.AlbumActivity;
import cn.ralrotra.client3699582.R;

public final class AlbumLayout extends RelativeLayout {
   final AlbumActivity activity;

   public AlbumLayout(AlbumActivity act, Context context) {
      super(context);
      this.activity = act;
      inflate(context, R.layout.album_layout, this);
      // The "piclist" extra has to be present, because its length is read on the following lines.
      AlbumActivity.setItems(this.activity, this.activity.getIntent().getStringArrayExtra("piclist"));
      AlbumActivity.setGallery(this.activity, (Gallery)this.findViewById(R.id.album_gallery));
      AlbumActivity.setTitleView(this.activity, (TextView)this.findViewById(R.id.album_title));
      AlbumActivity.getTitleView(this.activity).setText("1/" + AlbumActivity.getItems(this.activity).length);
      AlbumActivity.setAdapter(this.activity, new AlbumAdapter(act, this.activity, AlbumActivity.getItems(this.activity)));
      // A spacing of -1 makes neighbouring gallery items overlap by one pixel, so no gap shows
      // between pictures.
      AlbumActivity.getGallery(this.activity).setSpacing(-1);
      AlbumActivity.getGallery(this.activity).setAdapter(AlbumActivity.getAdapter(this.activity));
      AlbumActivity.getGallery(this.activity).setOnItemSelectedListener(new AlbumSelectListener(this, act));
      act.initAlbum(null, null);
   }
}
