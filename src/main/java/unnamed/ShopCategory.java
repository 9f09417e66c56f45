package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A category of shops, or a place (province, city, district) picked from a list.
 */
public class ShopCategory implements Parcelable, Serializable {

    public int id;
    public String name;

    public ShopCategory(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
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
            ShopCategory category = new ShopCategory(new JSONObject());
            category.id = in.readInt();
            category.name = in.readString();
            return category;
        }

        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
