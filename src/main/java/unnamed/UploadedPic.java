package unnamed;

import org.json.JSONObject;

/**
 * A picture the server took: the id a comment names it by.
 */
public class UploadedPic {

    public long picId;

    UploadedPic(JSONObject json) {
        picId = json.optLong("picId");
    }
}
