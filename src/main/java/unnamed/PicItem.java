package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A small picture of a user, such as one who bought the goods; a tap opens that user's page.
 */
public class PicItem implements Serializable {

    public String picUrl;
    public long uid;

    public PicItem(JSONObject json) {
        picUrl = json.optString("picUrl");
        uid = json.optLong("uid");
    }
}
