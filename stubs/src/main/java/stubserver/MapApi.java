package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The stand-in server's map and nearby-shop requests, over the shop locations of its data
 * ("shopLocations", "shopCategories"): the shops of a map's list, the nearby list by category and keyword,
 * nearest first and paged, and a location's detail with its page.
 */
public class MapApi {

    public void register(final StubServer server) {
        server.on("/weshop/shoploc/WsMapShops", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                // The one list of shops is the nearby shops (action 0): all of them, or the category that the source names.
                String category = request.get("SourceID");
                if (request.getInt("ActionID", 0) != 0 || !category.equals("") && StubServer.find(server.data.getJSONArray("shopCategories"), "id", category) == null) {
                    return StubServer.status(false, "No such list");
                }
                JSONArray shops = new JSONArray();
                JSONArray locations = server.data.getJSONArray("shopLocations");
                for (int i = 0; i < locations.length(); i++) {
                    JSONObject loc = locations.getJSONObject(i);
                    if (!category.equals("") && !category.equals(loc.optString("categoryId"))) {
                        continue;
                    }
                    JSONObject place = new JSONObject().put("latitude", loc.optString("latitude")).put("longitude", loc.optString("longitude"))
                            .put("name", loc.getString("name")).put("title", loc.getString("name")).put("image", loc.optString("image"))
                            .put("about", loc.optString("summary")).put("address", loc.optString("address")).put("phone", loc.optString("phone"));
                    JSONArray actions = loc.optJSONArray("actions");
                    if (actions == null) {
                        actions = new JSONArray().put(new JSONObject().put("actionType", 16).put("title", "Card"));
                    }
                    shops.put(new JSONObject().put("detail", new JSONObject().put("location", place)).put("actions", actions));
                }
                return StubServer.status(true, "").put("shops", shops);
            }
        });
        server.on("/weshop/shoploc/WsAroundShops", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                int category = request.getInt("CategoryID", 0);
                String keyword = request.get("Keyword");
                int size = Math.max(1, request.getInt("PageSize", 10));
                int page = Math.max(1, request.getInt("CurrentPage", 1));
                final double[] here = parseLocation(request.get("Location"));
                ArrayList<JSONObject> found = new ArrayList<JSONObject>();
                JSONArray locations = server.data.getJSONArray("shopLocations");
                for (int i = 0; i < locations.length(); i++) {
                    JSONObject loc = locations.getJSONObject(i);
                    if ((category == 0 || loc.optInt("categoryId") == category) && loc.getString("name").contains(keyword)) {
                        found.add(loc);
                    }
                }
                if (here != null) {
                    Collections.sort(found, new Comparator<JSONObject>() {
                        public int compare(JSONObject a, JSONObject b) {
                            return Double.compare(distance(here, a), distance(here, b));
                        }
                    });
                }
                JSONArray shops = new JSONArray();
                for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                    JSONObject loc = found.get(i);
                    double km = here == null ? -1 : distance(here, loc);
                    shops.put(new JSONObject().put("id", loc.getInt("id")).put("name", loc.getString("name"))
                            .put("imageUrl", server.url() + loc.optString("image")).put("openHours", loc.optString("openHours"))
                            .put("promotionType", loc.optInt("promotionType")).put("distance", km < 0 || km > 20000 ? "" : String.format("%.1f km", km)));
                }
                JSONObject paging = new JSONObject().put("pageIndex", page).put("pageCount", Math.max(1, (found.size() + size - 1) / size));
                return StubServer.status(true, "").put("shops", shops).put("paging", paging)
                        .put("categories", server.data.getJSONArray("shopCategories")).put("info", "Nearby shops");
            }
        });
        server.on("/weshop/shoploc/wslocdetails", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject loc = StubServer.find(server.data.getJSONArray("shopLocations"), "id", String.valueOf(request.getInt("locId", -1)));
                if (loc == null) {
                    return StubServer.status(false, "No such shop");
                }
                JSONObject detail = new JSONObject(loc.toString()).put("imageUrl", server.url() + loc.optString("image"))
                        .put("contentUrl", server.url() + "/weshop/shoploc/wslocpage.json?locId=" + loc.getInt("id"));
                return StubServer.status(true, "").put("detail", detail);
            }
        });
        server.on("/weshop/shoploc/wslocpage", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject loc = StubServer.find(server.data.getJSONArray("shopLocations"), "id", String.valueOf(request.getInt("locId", -1)));
                String html = loc == null ? "<html><body>No such shop</body></html>"
                        : "<html><body><h3>" + loc.getString("name") + "</h3><p>" + loc.optString("intro") + "</p><p>" + loc.optString("address") + "</p></body></html>";
                return new StubServer.Reply("text/html; charset=utf-8", html.getBytes("UTF-8"));
            }
        });
    }

    /** "latitude,longitude" in degrees, or null. */
    private static double[] parseLocation(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km; a shop without coordinates is farthest. */
    private static double distance(double[] here, JSONObject loc) {
        double[] there = parseLocation(loc.optString("latitude") + "," + loc.optString("longitude"));
        if (there == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(there[0] - here[0]);
        double dLon = Math.toRadians(there[1] - here[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(here[0])) * Math.cos(Math.toRadians(there[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
