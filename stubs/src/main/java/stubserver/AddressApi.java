package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The stand-in server's receiver address requests: the region tree (data "regions", each with its
 * parentId; 1 is the country), and the users' receiver addresses (data "receivers", each with its
 * userId): add, update and the detail of one.
 */
public class AddressApi {

    public void register(final StubServer server) {
        server.on("/weshop/user/WsCityList", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray regions = server.data.optJSONArray("regions");
                if (regions == null) {
                    return StubServer.status(false, "The region list is not available");
                }
                JSONArray cities = new JSONArray();
                for (int i = 0; i < regions.length(); i++) {
                    if (regions.getJSONObject(i).optInt("parentId") == request.getInt("ParentID", 0)) {
                        cities.put(regions.getJSONObject(i));
                    }
                }
                return StubServer.status(true, "").put("cities", cities);
            }
        });
        server.on("/weshop/user/WsReceiverAdd", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in");
                }
                JSONObject receiver = new JSONObject().put("receiverId", server.data.optInt("nextReceiverId", 1)).put("userId", request.user.getInt("id"));
                String problem = fill(server, receiver, request);
                if (problem != null) {
                    return StubServer.status(false, problem);
                }
                server.data.put("nextReceiverId", receiver.getInt("receiverId") + 1);
                server.data.getJSONArray("receivers").put(receiver);
                return StubServer.status(true, "Address added").put("receiverId", receiver.getInt("receiverId"));
            }
        });
        server.on("/weshop/user/WsReceiverUpdate", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject receiver = find(server, request, request.getInt("ReceiverID", 0));
                if (receiver == null) {
                    return StubServer.status(false, request.user == null ? "Please log in" : "No such address");
                }
                JSONObject changed = new JSONObject(receiver.toString());
                String problem = fill(server, changed, request);
                if (problem != null) {
                    return StubServer.status(false, problem);
                }
                for (Iterator<String> keys = changed.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    receiver.put(key, changed.get(key));
                }
                return StubServer.status(true, "Address saved");
            }
        });
        server.on("/weshop/user/WsReceiverDetail", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject receiver = find(server, request, request.getInt("ReceiverID", 0));
                if (receiver == null) {
                    return StubServer.status(false, request.user == null ? "Please log in" : "No such address");
                }
                return StubServer.status(true, "").put("receiver", receiver);
            }
        });
    }

    /** The caller's receiver with this id; id 0 is the caller's default one. Null if none. */
    private static JSONObject find(StubServer server, StubServer.Request request, int id) throws Exception {
        JSONArray receivers = server.data.getJSONArray("receivers");
        for (int i = 0; request.user != null && i < receivers.length(); i++) {
            JSONObject receiver = receivers.getJSONObject(i);
            if (receiver.getInt("userId") == request.user.getInt("id") && (id == 0 ? receiver.optBoolean("isDefault") : receiver.getInt("receiverId") == id)) {
                return receiver;
            }
        }
        return null;
    }

    /**
     * Checks the request's address (a district under its city under its province, and the fields a
     * receiver needs) and writes it into receiver; the problem found, or null. A new default address
     * takes the flag from the caller's others.
     */
    private static String fill(StubServer server, JSONObject receiver, StubServer.Request request) throws Exception {
        String province = region(server, request.getInt("Province", 0), 1);
        String city = region(server, request.getInt("City", 0), request.getInt("Province", 0));
        String district = region(server, request.getInt("District", 0), request.getInt("City", 0));
        if (province == null || city == null || district == null) {
            return "Please choose province, city and district";
        }
        for (String name : new String[] {"address", "receiverName", "mobileNumber", "postCode"}) {
            if (request.get(name).trim().equals("")) {
                return "Missing " + name;
            }
            receiver.put(name, request.get(name));
        }
        for (String name : new String[] {"areaCode", "phoneNumber", "phoneExt"}) {
            receiver.put(name, request.get(name));
        }
        receiver.put("province", request.getInt("Province", 0)).put("city", request.getInt("City", 0)).put("district", request.getInt("District", 0));
        receiver.put("fullAddress", province + " " + city + " " + district + " " + request.get("address"));
        boolean isDefault = request.get("IsDefault").equals("true");
        JSONArray receivers = server.data.getJSONArray("receivers");
        for (int i = 0; isDefault && i < receivers.length(); i++) {
            if (receivers.getJSONObject(i).getInt("userId") == receiver.getInt("userId")) {
                receivers.getJSONObject(i).put("isDefault", false);
            }
        }
        receiver.put("isDefault", isDefault || receiver.optBoolean("isDefault"));
        return null;
    }

    /** The name of the region with this id under parentId, or null. */
    private static String region(StubServer server, int id, int parentId) throws Exception {
        JSONArray regions = server.data.getJSONArray("regions");
        for (int i = 0; i < regions.length(); i++) {
            if (regions.getJSONObject(i).getInt("id") == id && regions.getJSONObject(i).getInt("parentId") == parentId) {
                return regions.getJSONObject(i).getString("name");
            }
        }
        return null;
    }
}
