/*
 * Lets the user tick pictures of one album and gather them, together with camera shots, in a list
 * whose last entry is never a chosen picture: every insert goes before it, and photoCount is the
 * list size minus one. The picker grid and the row of chosen pictures read the shared lists
 * through the static getters. toggle, the camera result and changed keep the two lists, the
 * counter text and both adapters in step. Done returns the whole list, its last entry included.
 */
package cn.ralrotra.client3699582.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3699582.BaseActivity;
import cn.ralrotra.client3699582.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumCover;
import unnamed.AlbumItem;
import unnamed.AlbumPickerAdapter;
import unnamed.SelectedPhotoAdapter;

/**
 * The picture picker (action 200007): the pictures of the album "CoverInfo" to tick, a camera cell,
 * and below them the chosen ones ("SelectedPics", up to 9; a tap removes one). Done returns them
 * as result 50000 with "SelectedPics".
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultListener, View.OnClickListener {

    /** The album's pictures and whether each is chosen. */
    public static class Selection {
        /**
         * paths and checked are parallel: index i of checked tells whether the album picture at
         * index i of paths is in photos.
         */
        public ArrayList<String> paths = new ArrayList<String>();
        public ArrayList<Boolean> checked = new ArrayList<Boolean>();
    }

    private final BaseActivity activity;
    private final ArrayList<AlbumItem> photos;
    private final Selection selection = new Selection();
    private final BaseAdapter pickerAdapter;
    private final BaseAdapter galleryAdapter;
    private final TextView countText;
    private final TextView hintView;
    /**
     * Fades from 20% to full opacity over 400 ms; a repeat count of 2 plays it three times, 1200
     * ms in all.
     */
    private final Animation hintAnimation = new AlphaAnimation(0.2f, 1f);
    /**
     * Must be set through setCameraPath before a request 50001 result arrives, since
     * onActivityResult opens it as a File.
     */
    private String cameraPath;
    private int photoCount;

    public WeShopAlbumView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        ArrayList<AlbumItem> chosen = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
        photos = chosen == null ? new ArrayList<AlbumItem>() : chosen;
        // An empty or absent list gets one type 0 entry with an empty source, so there is always a
        // last entry to insert before.
        if (photos.isEmpty()) {
            photos.add(new AlbumItem(0, ""));
        }
        AlbumCover cover = (AlbumCover) activity.getIntent().getSerializableExtra("CoverInfo");
        // A picture counts as chosen when any entry of photos, the last one included, has its path
        // as source.
        for (String path : cover.pictures(activity)) {
            selection.paths.add(path);
            boolean isChosen = false;
            for (AlbumItem photo : photos) {
                isChosen |= path.equals(photo.source);
            }
            selection.checked.add(isChosen);
        }
        activity.setTitleText(cover.name, null);

        GridView picker = new GridView(activity);
        picker.setNumColumns(3);
        pickerAdapter = new AlbumPickerAdapter(this);
        picker.setAdapter(pickerAdapter);
        // The picker takes the height left over (weight 1); the chosen row below is one ninth of
        // the screen width high for its 9 columns.
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        GridView gallery = new GridView(activity);
        gallery.setNumColumns(9);
        galleryAdapter = new SelectedPhotoAdapter(this);
        gallery.setAdapter(galleryAdapter);
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, activity.screenWidth / 9));
        LinearLayout bar = new LinearLayout(activity);
        countText = new TextView(activity);
        hintView = new TextView(activity);
        hintView.setText(R.string.album_limit_hint);
        hintAnimation.setDuration(400);
        hintAnimation.setRepeatCount(2);
        TextView done = new TextView(activity);
        done.setText(R.string.album_done);
        done.setOnClickListener(this);
        for (TextView text : new TextView[] {countText, hintView, done}) {
            text.setPadding(20, 20, 20, 20);
            bar.addView(text);
        }
        addView(bar);
        // Example: an absent list leaves one entry, so the count starts at 0 and the text reads
        // "0/9".
        setPhotoCount(this, photos.size() - 1);
        countText.setText(photoCount + "/9");
        // Joins the activity's result listeners; onActivityResult below acts only on request
        // 50001.
        activity.resultListeners.add(this);
    }

    public static BaseActivity getActivity(WeShopAlbumView v) {
        return v.activity;
    }

    public static ArrayList<AlbumItem> getPhotos(WeShopAlbumView v) {
        return v.photos;
    }

    public static Selection getSelection(WeShopAlbumView v) {
        return v.selection;
    }

    public static BaseAdapter getPickerAdapter(WeShopAlbumView v) {
        return v.pickerAdapter;
    }

    public static BaseAdapter getGalleryAdapter(WeShopAlbumView v) {
        return v.galleryAdapter;
    }

    public static TextView getCountText(WeShopAlbumView v) {
        return v.countText;
    }

    public static View getHintView(WeShopAlbumView v) {
        return v.hintView;
    }

    public static Animation getHintAnimation(WeShopAlbumView v) {
        return v.hintAnimation;
    }

    public static String getCameraPath(WeShopAlbumView v) {
        return v.cameraPath;
    }

    public static void setCameraPath(WeShopAlbumView v, String path) {
        v.cameraPath = path;
    }

    public static void setPhotoCount(WeShopAlbumView v, int count) {
        v.photoCount = count;
    }

    /** A tap on the album's picture at index chooses it (while fewer than 9 are) or drops it. */
    public static void toggle(WeShopAlbumView v, int index) {
        String path = v.selection.paths.get(index);
        if (v.selection.checked.get(index)) {
            // Starts at size minus 2 to skip the last entry, and goes backwards so a removal
            // doesn't shift entries not yet checked; every entry with this path is removed.
            for (int i = v.photos.size() - 2; i >= 0; i--) {
                if (path.equals(v.photos.get(i).source)) {
                    v.photos.remove(i);
                }
            }
        } else if (v.photos.size() < 10) {
            // Below 10 entries fewer than 9 are chosen, so one more fits; it goes just before the
            // last entry.
            v.photos.add(v.photos.size() - 1, new AlbumItem(1, path));
        } else {
            // At 9 chosen the hint flashes, and the return leaves checked unchanged.
            v.hintView.startAnimation(v.hintAnimation);
            return;
        }
        v.selection.checked.set(index, !v.selection.checked.get(index));
        changed(v);
    }

    private static void changed(WeShopAlbumView v) {
        // Recomputes the count from the list and refreshes the text and both grids, so callers
        // only have to change the lists.
        setPhotoCount(v, v.photos.size() - 1);
        v.countText.setText(v.photoCount + "/9");
        v.pickerAdapter.notifyDataSetChanged();
        v.galleryAdapter.notifyDataSetChanged();
    }

    /** The camera's shot (request 50001) is kept under its own name and joins the chosen pictures. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A shot is added only while fewer than 9 are chosen; it gets no tick in the picker, since
        // its new path isn't among the album's paths.
        if (requestCode == 50001 && resultCode == Activity.RESULT_OK && photos.size() < 10) {
            File shot = new File(cameraPath);
            // The renamed file stays in the shot's folder, and its path, not cameraPath, is what
            // joins the list.
            File kept = new File(shot.getParentFile(), "camera" + System.currentTimeMillis() + ".jpg");
            shot.renameTo(kept);
            photos.add(photos.size() - 1, new AlbumItem(1, kept.getAbsolutePath()));
            changed(this);
        }
    }

    /** Done: the chosen pictures go back to the screen that asked for them. */
    public void onClick(View view) {
        activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", photos));
        activity.finish();
    }
}
