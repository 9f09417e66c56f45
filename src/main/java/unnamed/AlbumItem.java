package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture chosen in the album picker (type 1, source its file) and, as an evaluation's picture,
 * how far its upload got (100 when done). A list of them ends with an empty entry (type 0), the
 * cell that adds more.
 */
public class AlbumItem implements Parcelable {

    public int type;
    public String source;
    public int uploadProgress;

    public AlbumItem(int type, String source) {
        this.type = type;
        this.source = source;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(source);
        out.writeInt(uploadProgress);
    }

    public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
        public AlbumItem createFromParcel(Parcel in) {
            AlbumItem item = new AlbumItem(in.readInt(), in.readString());
            item.uploadProgress = in.readInt();
            return item;
        }

        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };
}
