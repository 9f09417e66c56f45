package cn.ralrotra.client3699582.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3699582.BaseActivity;

import java.util.List;

import unnamed.ApiClient;

/**
 * A row of small pictures, such as the pictures of a comment.
 */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one square picture for each URL of the list,. */
    public void setImageResource(BaseActivity activity, List images) {
        removeAllViews();
        int size = activity.screenWidth / 5;
        for (Object url : images) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 10;
            addView(image, params);
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, (String) url, size, size), image, activity.defaultImage, size, size, null, 0);
        }
    }
}
