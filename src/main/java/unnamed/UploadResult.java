/*
 * Reads an upload answer. The status comes from "StatusInfo", and each entry of "pics" becomes one
 * UploadedPic, in order; a missing array leaves pics empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a picture upload: the pictures the server stored.
 */
public class UploadResult {

    public ApiResult status;
    public List<UploadedPic> pics = new ArrayList<UploadedPic>();

    UploadResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("pics");
        for (int i = 0; array != null && i < array.length(); i++) {
            pics.add(new UploadedPic(array.optJSONObject(i)));
        }
    }
}
