package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An album of the pictures on the device (a media bucket): its name, its newest picture as cover
 * and the number of its pictures.
 */
public class AlbumCover implements Serializable {

    public String bucketId;
    public String name;
    public String coverPath;
    public int count;

    /** The device's albums, the one with the newest picture first. */
    public static ArrayList<AlbumCover> list(Context context) {
        ArrayList<AlbumCover> covers = new ArrayList<AlbumCover>();
        Cursor cursor = query(context, null, null);
        while (cursor != null && cursor.moveToNext()) {
            AlbumCover cover = null;
            for (AlbumCover known : covers) {
                if (known.bucketId.equals(cursor.getString(1))) {
                    cover = known;
                }
            }
            if (cover == null) {
                cover = new AlbumCover();
                cover.coverPath = cursor.getString(0);
                cover.bucketId = cursor.getString(1);
                cover.name = cursor.getString(2);
                covers.add(cover);
            }
            cover.count++;
        }
        if (cursor != null) {
            cursor.close();
        }
        return covers;
    }

    /** The files of this album's pictures, newest first. */
    public ArrayList<String> pictures(Context context) {
        ArrayList<String> paths = new ArrayList<String>();
        Cursor cursor = query(context, MediaStore.Images.Media.BUCKET_ID + "=?", new String[] {bucketId});
        while (cursor != null && cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        if (cursor != null) {
            cursor.close();
        }
        return paths;
    }

    private static Cursor query(Context context, String selection, String[] args) {
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
