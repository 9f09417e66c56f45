package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The regions under one region (provinces under the country, cities under a province, districts
 * under a city), as the server lists them.
 */
public class CityListInfo implements Serializable {

    public ApiResult result;
    public ArrayList<ShopCategory> cities = new ArrayList<ShopCategory>();
    public boolean hasCityList;

    public CityListInfo(JSONObject json) {
        result = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("cities");
        for (int i = 0; array != null && i < array.length(); i++) {
            cities.add(new ShopCategory(array.optJSONObject(i)));
        }
        hasCityList = !cities.isEmpty();
    }
}
