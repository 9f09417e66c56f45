/*
 * Holds one nearby shop parsed from a JSON object of the server's answer; every field is read with
 * an opt call, so a missing key leaves 0 in an int and "" in a string rather than throwing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A nearby shop: a row of the nearby list and the location detail. promotionType 1 marks a discount.
 */
public class AroundShop implements Serializable {

    public int id;
    public int promotionType;
    public String name = "";
    public String imageUrl = "";
    public String openHours = "";
    public String distance = "";
    public String phone = "";
    public String summary = "";
    public String intro = "";
    public String remark = "";
    public String contentUrl = "";

    /**
     * json must not be null: unlike ApiResult, no empty object is put in its place, so a null
     * argument fails at the first opt call.
     */
    public AroundShop(JSONObject json) {
        id = json.optInt("id");
        promotionType = json.optInt("promotionType");
        name = json.optString("name");
        imageUrl = json.optString("imageUrl");
        openHours = json.optString("openHours");
        distance = json.optString("distance");
        phone = json.optString("phone");
        summary = json.optString("summary");
        intro = json.optString("intro");
        remark = json.optString("remark");
        contentUrl = json.optString("contentUrl");
    }
}
