/*
 * Gallery adapter that shows one picture for each entry of a path array. getView reuses a recycled
 * row when that row carries its ImageView as a tag, and otherwise inflates album_item and tags it.
 * It then sizes the ImageView to the activity's imageWidth and imageHeight, builds a sized URL
 * with ApiClient, and has the activity's imageLoader fill the view, showing defaultImage while it
 * loads.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3699582.AlbumActivity;
import cn.ralrotra.client3699582.R;

public final class AlbumAdapter extends BaseAdapter {
   private String[] paths;
   private Context context;
   private AlbumActivity albumActivity;
   /**
    * Holds the ImageView of the row most recently bound. It is shared across getView calls, so it
    * is only meaningful within a single call.
    */
   private ImageView imageView;
   private LayoutInflater inflater;

   public AlbumAdapter(AlbumActivity activity, Context context, String[] paths) {
      this.albumActivity = activity;
      this.context = context;
      this.paths = paths;
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   public final int getCount() {
      return this.paths.length;
   }

   public final Object getItem(int position) {
      return this.paths[position];
   }

   /**
    * Every item reports id 0, so item ids cannot tell rows apart.
    */
   public final long getItemId(int position) {
      return 0L;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      String url = this.paths[position];
      if(!url.equals("")) {
         View v;
         // The tag marks a row built by this adapter. A recycled view without a tag is not reused,
         // and a fresh row is inflated instead.
         if(convertView != null && convertView.getTag() != null) {
            v = convertView;
            this.imageView = (ImageView)convertView.getTag();
         } else {
            v = this.inflater.inflate(R.layout.album_item, null);
            this.imageView = (ImageView)v.findViewById(R.id.album_item_image);
            v.setTag(this.imageView);
         }

         // The width and height are written into the existing layout params before the load, so
         // each row takes the activity's image size. The same two values are passed to the URL
         // builder and the loader.
         this.imageView.getLayoutParams().width = this.albumActivity.imageWidth;
         this.imageView.getLayoutParams().height = this.albumActivity.imageHeight;
         String imageUrl = ApiClient.getImageUrl(this.context, url, this.albumActivity.imageWidth, this.albumActivity.imageHeight);
         this.albumActivity.imageLoader.loadImage(this.context, imageUrl, this.imageView, this.albumActivity.defaultImage, this.albumActivity.imageWidth, this.albumActivity.imageHeight, null, 0);
         return v;
      } else {
         // An empty path loads no picture: it hands back the convertView given, else a fresh row.
         return convertView != null ? convertView : this.inflater.inflate(R.layout.album_item, null);
      }
   }
}
