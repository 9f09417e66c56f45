package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's list and detail requests: the category grid, the paged lists of goods, a
 * post with its comments and reposts, and a person's page. A category with sub-categories lists
 * them as pictures, any other its goods. A list that can't be shown fails with the actions of
 * "listHelpActions".
 */
public class ListsApi {

    public void register(final StubServer server) {
        server.on("/list/GridItems", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject category = category(server, request.get("Key"));
                if (category == null) {
                    return failure(server, "No such category");
                }
                JSONArray actions = new JSONArray();
                JSONArray top = children(server, "");
                for (int i = 0; i < top.length(); i++) {
                    JSONObject item = top.getJSONObject(i);
                    actions.put(new JSONObject().put("actionType", 501).put("title", item.getString("title")).put("actionParam", item.getString("id"))
                            .put("iconType", children(server, item.getString("id")).length() > 0 ? 10 : 11));
                }
                JSONArray images = children(server, request.get("Key"));
                JSONObject page = page(images.length() > 0 ? new JSONArray() : goods(server, request.get("Key")), request.getInt("Page", 1), request.getInt("Size", 0));
                // The categories come with the first page; later pages only add goods.
                return StubServer.status(true, "").put("title", category.getString("title")).put("actions", request.getInt("Page", 1) > 1 ? new JSONArray() : actions)
                        .put("images", images).put("shops", page.get("rows")).put("pageInfo", page.get("pageInfo"));
            }
        });
        server.on("/list/FullList", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (category(server, request.get("Key")) == null) {
                    return failure(server, "No such list");
                }
                JSONArray images = children(server, request.get("Key"));
                JSONObject page = page(images.length() > 0 ? new JSONArray() : goods(server, request.get("Key")), request.getInt("Page", 1), request.getInt("Size", 0));
                return StubServer.status(true, "").put("shopImages", images)
                        .put("shopItems", page.get("rows")).put("pageInfo", page.get("pageInfo"));
            }
        });
        server.on("/list/ListPage", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (category(server, request.get("Param")) == null) {
                    return failure(server, "No such list");
                }
                JSONObject page = page(goods(server, request.get("Param")), request.getInt("Page", 1), request.getInt("Size", 0));
                return StubServer.status(true, "").put("items", page.get("rows")).put("pageInfo", page.get("pageInfo"));
            }
        });
        server.on("/list/PostDetail", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject post = StubServer.find(server.data.getJSONArray("posts"), "id", request.get("ID"));
                if (post == null || !post.has(request.get("List"))) {
                    return failure(server, "No such post");
                }
                JSONArray rows = new JSONArray();
                JSONArray texts = post.getJSONArray(request.get("List"));
                for (int i = 0; i < texts.length(); i++) {
                    rows.put(new JSONObject().put("title", texts.getString(i)));
                }
                JSONObject page = page(rows, request.getInt("Page", 1), 5);
                JSONObject data = new JSONObject().put("items", page.get("rows"));
                if (page.getJSONObject("pageInfo").getInt("currentPage") < page.getJSONObject("pageInfo").getInt("pageCount")) {
                    data.put("nextPage", String.valueOf(request.getInt("Page", 1) + 1));
                }
                return StubServer.status(true, "").put("content", new JSONObject().put("text", post.getString("text")).put("data", data))
                        .put("pageInfo", page.get("pageInfo"));
            }
        });
        server.on("/list/PersonDetail", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject person = StubServer.find(server.data.getJSONArray("persons"), "id", request.get("ID"));
                if (person == null) {
                    return failure(server, "No such person");
                }
                String html = "<html><body><h1>" + person.getString("name") + "</h1><p>" + person.getString("about") + "</p></body></html>";
                return StubServer.status(true, "").put("info", new JSONObject().put("name", person.getString("name")).put("html", html));
            }
        });
    }

    private static JSONObject failure(StubServer server, String message) throws Exception {
        JSONObject answer = StubServer.status(false, message);
        answer.getJSONObject("StatusInfo").put("actions", server.data.getJSONArray("listHelpActions"));
        return answer;
    }


    /** The category with this key; "" is the top of all categories. */
    private static JSONObject category(StubServer server, String key) throws Exception {
        return key.equals("") ? new JSONObject().put("id", "").put("title", "All") : StubServer.find(server.data.getJSONArray("listCategories"), "id", key);
    }

    /** The sub-categories of a category, as pictures that carry their key. */
    private static JSONArray children(StubServer server, String key) throws Exception {
        JSONArray categories = server.data.getJSONArray("listCategories");
        JSONArray images = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            if (category.getString("parent").equals(key)) {
                images.put(new JSONObject().put("id", category.getString("id")).put("title", category.getString("title"))
                        .put("imageUrl", "/images/" + category.getString("id") + "_80x80.png"));
            }
        }
        return images;
    }

    /** The goods of a category and of its sub-categories, as the lists show them. */
    private static JSONArray goods(StubServer server, String key) throws Exception {
        JSONArray all = server.data.getJSONArray("listGoods");
        JSONArray goods = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            JSONObject category = StubServer.find(server.data.getJSONArray("listCategories"), "id", item.getString("category"));
            if (key.equals("") || item.getString("category").equals(key) || category != null && category.getString("parent").equals(key)) {
                String image = "/images/" + item.getString("id") + "_64x64.png";
                JSONObject row = new JSONObject().put("title", item.getString("title")).put("imageUrl", image).put("images", new JSONArray().put(image))
                        .put("action", new JSONObject().put("actionType", 201).put("title", item.getString("title")).put("actionParam", "ItemID=" + item.getString("id")));
                if (item.has("price")) {
                    row.put("price", item.getDouble("price"));
                }
                goods.put(row);
            }
        }
        return goods;
    }

    /** One page of rows ("rows") with its "pageInfo"; a size of 0 means 10. */
    private static JSONObject page(JSONArray all, int page, int size) throws Exception {
        size = size > 0 ? size : 10;
        int pageCount = Math.max(1, (all.length() + size - 1) / size);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.length(), page * size); i++) {
            rows.put(all.get(i));
        }
        return new JSONObject().put("rows", rows).put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", pageCount));
    }
}
