/*
 * Feeds the album picker's grid from the WeShopAlbumView's selection. Position 0 is a fixed camera
 * cell, and each later position n shows paths[n - 1] with its tick from checked[n - 1]. Cells are
 * squares a third of the screen wide, reused through AlbumPickerHolder, whose position and
 * listener are reset on every bind.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import cn.ralrotra.client3699582.view.WeShopAlbumView;

/**
 * The album picker's cells: the camera first, then the album's pictures, each with its tick.
 */
public final class AlbumPickerAdapter extends BaseAdapter {
    private final WeShopAlbumView view;

    public AlbumPickerAdapter(WeShopAlbumView view) {
        this.view = view;
    }

    public int getCount() {
        // Adds one cell for the camera, so 5 pictures give 6 cells.
        return WeShopAlbumView.getSelection(view).paths.size() + 1;
    }

    public Object getItem(int position) {
        // Returns null for the camera cell, so position 0 must not be cast to a path.
        return position == 0 ? null : WeShopAlbumView.getSelection(view).paths.get(position - 1);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BaseActivity activity = WeShopAlbumView.getActivity(view);
        AlbumPickerHolder holder;
        if (convertView == null) {
            holder = new AlbumPickerHolder(view);
            FrameLayout cell = new FrameLayout(activity);
            int size = activity.screenWidth / 3;
            holder.image = new ImageView(activity);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.image, new FrameLayout.LayoutParams(size, size));
            holder.check = new CheckBox(activity);
            // The tick ignores taps, so the cell's listener takes them and the view's toggle sets
            // its state.
            holder.check.setClickable(false);
            cell.addView(holder.check, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (AlbumPickerHolder) convertView.getTag();
        }
        // A reused cell may have shown another position, so the position is rebound before the
        // listener is chosen.
        holder.position = position;
        if (position == 0) {
            holder.image.setTag(null);
            holder.image.setImageResource(R.drawable.btn_univ_photo);
            holder.check.setVisibility(View.GONE);
        } else {
            // Loads a thumbnail sized to the cell; for example, position 3 shows paths[2].
            activity.imageLoader.loadImage(activity, (String) getItem(position), holder.image, null, activity.screenWidth / 3, activity.screenWidth / 3, null, 5);
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setChecked(WeShopAlbumView.getSelection(view).checked.get(position - 1));
        }
        // Picked after the position is set: the camera cell gets a CameraCaptureListener, and the
        // others get the holder itself.
        convertView.setOnClickListener(holder.listener());
        return convertView;
    }
}
