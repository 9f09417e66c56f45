package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver address of the user's: the region ids (province, city, district), the street address,
 * who receives and how to reach them, and whether it is the default one.
 */
public class ReceiverInfo implements Serializable {

    public int receiverId;
    public int province;
    public int city;
    public int district;
    public String address = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String fullAddress = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
    public boolean isDefault;

    public ReceiverInfo() {
    }

    public ReceiverInfo(JSONObject json) {
        receiverId = json.optInt("receiverId");
        province = json.optInt("province");
        city = json.optInt("city");
        district = json.optInt("district");
        address = json.optString("address");
        receiverName = json.optString("receiverName");
        mobileNumber = json.optString("mobileNumber");
        postCode = json.optString("postCode");
        fullAddress = json.optString("fullAddress");
        areaCode = json.optString("areaCode");
        phoneNumber = json.optString("phoneNumber");
        phoneExt = json.optString("phoneExt");
        isDefault = json.optBoolean("isDefault");
    }
}
