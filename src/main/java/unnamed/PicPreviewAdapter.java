/*
 * Supplies the cells of the evaluation's picture grid, one per entry of the list the view shares
 * with the upload task. Each getView call builds a new square cell. An entry of type 1 shows its
 * picture with the upload progress over it. Any other entry becomes the "+" cell, whose tap opens
 * the picture picker.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.view.WeShopEvaluationView;

/**
 * The evaluation's pictures with how far each upload got; the last cell picks more.
 */
public final class PicPreviewAdapter extends BaseAdapter {
    private final WeShopEvaluationView view;
    /**
     * Shared with the evaluation view and read as AlbumItem entries, so any other kind of element
     * fails the cast in getPic.
     */
    private final ArrayList pics;

    public PicPreviewAdapter(WeShopEvaluationView view, ArrayList pics) {
        this.view = view;
        this.pics = pics;
    }

    public int getCount() {
        return pics.size();
    }

    public Object getItem(int position) {
        return pics.get(position);
    }

    public AlbumItem getPic(int position) {
        return (AlbumItem) pics.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BaseActivity activity = WeShopEvaluationView.getActivity(view);
        // Four cells fit across the screen: a screen 1080 px wide gives squares of 270 px.
        int size = activity.screenWidth / 4;
        FrameLayout cell = new FrameLayout(activity);
        cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        TextView label = new TextView(activity);
        label.setGravity(Gravity.CENTER);
        AlbumItem pic = getPic(position);
        if (pic.type == 1) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            activity.imageLoader.loadImage(activity, pic.source, image, null, size, size, null, 0);
            // A finished upload shows no text. Any other value, including the 0 a failed upload
            // leaves, shows as a figure such as "40%".
            label.setText(pic.uploadProgress == 100 ? "" : pic.uploadProgress + "%");
        } else {
            label.setText("+");
            label.setTextSize(32);
            cell.setOnClickListener(new PickPicClickListener(view));
        }
        // The label is added last so it sits over the picture.
        cell.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return cell;
    }
}
