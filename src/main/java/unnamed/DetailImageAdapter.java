/*
 * Supplies full-width detail images to a list. Each URL string becomes a recycled row with one
 * center-cropped ImageView that is as wide as the screen and 739/1000 of that width tall. The
 * image is requested through the activity's loader at that same size, with the activity's default
 * image passed in as well.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageAdapter extends BaseAdapter
{
   private WeShopDetailPageView view;
   /**
    * Raw list of URL strings; getView casts each entry to String.
    */
   private List urls;
   private LayoutInflater inflater;
   
   public DetailImageAdapter(WeShopDetailPageView weShopDetailPageView, List list)
   {
      this.view = weShopDetailPageView;
      this.urls = list;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(weShopDetailPageView));
   }
   
   @Override
   public final int getCount()
   {
      return urls.size();
   }
   
   @Override
   public final Object getItem(int position)
   {
      return urls.get(position);
   }
   
   @Override
   public final long getItemId(int position)
   {
      return position;
   }
   
   @Override
   public final View getView(int position, View convertView, ViewGroup parent)
   {
      ImageView imageView;
      if (convertView == null)
      {
         // The size and scale type are set once per inflated row, and recycled rows keep them.
         convertView = inflater.inflate(R.layout.detail_image_list_item, null);
         imageView = (ImageView) convertView.findViewById(R.id.detail_image);
         imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(view).screenWidth;
         // Integer math: a screenWidth of 1080 gives 1080 × 739 / 1000 = 798 (798.12 truncated);
         // multiplying first keeps the precision that dividing first would lose.
         imageView.getLayoutParams().height = 739 * WeShopDetailPageView.getActivity(view).screenWidth / 1000;
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
         // The ImageView itself is the tag, so no separate holder class is needed.
         convertView.setTag(imageView);
      }
      else
      {
         imageView = (ImageView) convertView.getTag();
      }
      
      // The load runs on every bind, because a recycled ImageView still shows its last image; the
      // URL and the loader target use the same width and height as the layout.
      WeShopDetailPageView.getActivity(view).imageLoader.loadImage(WeShopDetailPageView.getActivity(view), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(view), (String) urls.get(position), WeShopDetailPageView.getActivity(view).screenWidth, 739 * WeShopDetailPageView.getActivity(view).screenWidth / 1000), imageView, WeShopDetailPageView.getActivity(view).defaultImage, WeShopDetailPageView.getActivity(view).screenWidth, 739 * WeShopDetailPageView.getActivity(view).screenWidth / 1000, null, 0);
      return convertView;
   }
}
