/*
 * Gallery item click handler that opens AlbumActivity with every picture URL of the current
 * detail, passed as a String array under "piclist" with "isExtends" set. The clicked position is
 * not sent, so the album always receives the whole list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3699582.AlbumActivity;
import cn.ralrotra.client3699582.view.WeShopDetailPageView;

public final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopDetailPageView detailView;
	
	public PhotoItemClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(detailView), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", WeShopDetailPageView.getDetail(detailView).info.picUrls.toArray(new String[0]));
		WeShopDetailPageView.getActivity(detailView).startActivity(intent);
	}
}
