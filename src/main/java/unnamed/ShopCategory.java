package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A named entry of a tree the server keeps: a category of shops, or a region (province, city or
 * district) of a receiver address. It travels in lists as an intent extra.
 */
public class ShopCategory implements Parcelable, Serializable {

    public int id;
    public String name = "";

    public ShopCategory(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
    }

    private ShopCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }

    public static final Parcelable.Creator<ShopCategory> CREATOR = new Parcelable.Creator<ShopCategory>() {
        public ShopCategory createFromParcel(Parcel in) {
            return new ShopCategory(in);
        }

        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
