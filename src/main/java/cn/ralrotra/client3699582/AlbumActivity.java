/*
 * Hosts the picture album screen inside BaseActivity's content area, replacing its children with
 * an AlbumLayout and routing touches to touchLayer. Static accessors let other classes read and
 * set the private gallery, title view, item array, adapter and touch start coordinates; each
 * setter returns the value it stored.
 */
package cn.ralrotra.client3699582;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AlbumAdapter;
import unnamed.AlbumLayout;
import unnamed.AlbumTouchLayer;
import unnamed.HashUtil;

/**
 * 图集Activity
 * 负责加载、显示图集
 */
public class AlbumActivity extends BaseActivity {
	private float startX;
	private float startY;
	private Gallery gallery;
	private TextView titleView;
	private String[] items;
	private AlbumAdapter adapter;
	public int imageWidth;
	public int imageHeight;
	public AlbumTouchLayer touchLayer;

	public static float getStartX(AlbumActivity activity) {
		return activity.startX;
	}

	public static float setStartX(AlbumActivity activity, float startX) {
		activity.startX = startX;
		return startX;
	}

	public static AlbumAdapter setAdapter(AlbumActivity activity, AlbumAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity activity, TextView titleView) {
		activity.titleView = titleView;
		return titleView;
	}

	public static String[] setItems(AlbumActivity activity, String[] items) {
		activity.items = items;
		return items;
	}

	public static float getStartY(AlbumActivity activity) {
		return activity.startY;
	}

	public static float setStartY(AlbumActivity activity, float startY) {
		activity.startY = startY;
		return startY;
	}

	public static String[] getItems(AlbumActivity activity) {
		return activity.items;
	}

	public static TextView getTitleView(AlbumActivity activity) {
		return activity.titleView;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static AlbumAdapter getAdapter(AlbumActivity activity) {
		return activity.adapter;
	}

	/**
	 * Sizes the pictures to the screen below the titles and makes the touch layer. The layout
	 * passes no title or picture list; the pictures are the "piclist" extra.
	 */
	public void initAlbum(String title, ArrayList pictures) {
		imageWidth = screenWidth;
		// The picture area is the screen height minus what HashUtil.dipToPx returns for 96; if
		// that is 144, an 800 px screen gives 656.
		imageHeight = getResources().getDisplayMetrics().heightPixels - HashUtil.dipToPx(this, 96);
		touchLayer = new AlbumTouchLayer(this);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Any exception during setup, including one from super.onCreate, finishes the activity
    	// instead of crashing it.
    	try {
            super.onCreate(savedInstanceState);

    		//设置标题栏和背景
            contentLayout.removeAllViews();
    		contentLayout.addView(new AlbumLayout(this,this));
    		//拦截触屏事件
    		contentLayout.setOndispatchTouchEvent(touchLayer);

		} catch (Exception e) {
			this.finish();
		}
    }
}
