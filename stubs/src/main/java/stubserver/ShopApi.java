package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's shop: the catalogue and its search, goods details with their comments and
 * buyers, deleting one's own comment, recommendations and each user's cart.
 */
public class ShopApi {

    public void register(final StubServer server) {
        server.on("/weshop/shop/WsSearchItems", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                long cid = CoreApi.parseLong(request.get("cid"));
                if (cid != 0 && StubServer.find(server.data.getJSONArray("shopCategories"), "id", String.valueOf(cid)) == null) {
                    return StubServer.status(false, "No such category");
                }
                JSONArray hits = new JSONArray();
                JSONArray shops = server.data.getJSONArray("catalogue");
                for (int i = 0; i < shops.length(); i++) {
                    JSONObject shop = shops.getJSONObject(i);
                    if ((cid == 0 || shop.getLong("categoryId") == cid) && shop.getString("name").toLowerCase().contains(request.get("keywords").toLowerCase())) {
                        hits.put(new JSONObject(shop.toString()).put("imageUrl", server.url() + shop.getString("imageUrl")));
                    }
                }
                int size = Math.max(1, request.getInt("PageSize", 20));
                int page = Math.max(1, request.getInt("CurrentPage", 1));
                int pages = Math.max(1, (hits.length() + size - 1) / size);
                JSONArray items = new JSONArray();
                for (int i = (page - 1) * size; i < Math.min(hits.length(), page * size); i++) {
                    items.put(hits.get(i));
                }
                return StubServer.status(true, "").put("items", items)
                        .put("pageInfo", new JSONObject().put("hasMore", page < pages).put("pageCount", pages));
            }
        });
        server.on("/weshop/shop/WsItemDetail", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                String itemId = String.valueOf(request.getInt("ItemID", 0));
                JSONObject goods = StubServer.find(server.data.getJSONArray("goods"), "id", itemId);
                JSONObject listed = goods == null ? StubServer.find(server.data.getJSONArray("listGoods"), "id", itemId) : null;
                if (listed != null) {
                    // Goods of the lists: their title, price and picture, with no buyers yet.
                    goods = new JSONObject().put("id", listed.getInt("id")).put("title", listed.getString("title"))
                            .put("price", listed.has("price") ? String.format(java.util.Locale.ROOT, "%.2f", listed.getDouble("price")) : "")
                            .put("picUrls", new JSONArray().put("/images/" + listed.getInt("id") + "_320x236.png")).put("buyers", new JSONArray());
                }
                if (goods == null) {
                    return StubServer.status(false, "No such goods");
                }
                JSONArray buyers = new JSONArray();
                JSONArray uids = goods.getJSONArray("buyers");
                for (int i = 0; i < uids.length(); i++) {
                    buyers.put(new JSONObject().put("uid", uids.getLong(i)).put("picUrl", server.url() + "/images/buyer" + uids.getLong(i) + "_64x64.png"));
                }
                JSONArray comments = new JSONArray();
                JSONArray all = server.data.getJSONArray("comments");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject comment = all.getJSONObject(i);
                    if (comment.getInt("itemId") == goods.getInt("id")) {
                        comments.put(new JSONObject(comment.toString()).put("hpUid", comment.getLong("userId"))
                                .put("canDelete", request.user != null && request.user.getLong("id") == comment.getLong("userId")));
                    }
                }
                return StubServer.status(true, "").put("info", goods).put("buyers", buyers).put("comments", comments)
                        .put("args", server.data.getJSONObject("shopSettings"));
            }
        });
        server.on("/weshop/shop/WsCommentDelete", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray all = server.data.getJSONArray("comments");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject comment = all.getJSONObject(i);
                    if (comment.getLong("commentId") == CoreApi.parseLong(request.get("CommentID"))) {
                        if (request.user == null || request.user.getLong("id") != comment.getLong("userId")) {
                            return StubServer.status(false, "You can only delete your own comments");
                        }
                        all.remove(i);
                        return StubServer.status(true, "Deleted");
                    }
                }
                return StubServer.status(false, "No such comment");
            }
        });
        server.on("/weshop/shop/WsCommentAdd", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in first");
                }
                JSONArray all = server.data.getJSONArray("comments");
                long id = 1;
                for (int i = 0; i < all.length(); i++) {
                    id = Math.max(id, all.getJSONObject(i).getLong("commentId") + 1);
                }
                JSONObject comment = new JSONObject().put("commentId", id).put("itemId", request.getInt("ItemID", 0))
                        .put("userId", request.user.getLong("id")).put("userName", request.user.getString("username"))
                        .put("avatarUrl", "").put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                        .put("content", request.get("Content")).put("masterType", 0).put("images", new JSONArray())
                        .put("replyUserId", CoreApi.parseLong(request.get("ReplyUserID"))).put("replyCommentId", CoreApi.parseLong(request.get("ReplyCommentID")));
                all.put(comment);
                return StubServer.status(true, "").put("comment", new JSONObject(comment.toString()).put("hpUid", comment.get("userId")).put("canDelete", true));
            }
        });
        server.on("/weshop/shop/WsRecommendItems", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                boolean on = server.data.getJSONObject("shopSettings").optBoolean("recommend", true);
                return StubServer.status(on, on ? "" : "Recommendations are off").put("items", on ? server.data.getJSONArray("goods") : new JSONArray());
            }
        });
        server.on("/weshop/order/WsShopCartListSimple", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                int count = 0;
                JSONArray lines = cart(server, request);
                for (int i = 0; i < lines.length(); i++) {
                    count += lines.getJSONObject(i).getInt("count");
                }
                return StubServer.status(true, "").put("count", count);
            }
        });
        server.on("/weshop/order/WsShopCartList", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in first");
                }
                JSONArray items = new JSONArray();
                JSONArray lines = cart(server, request);
                for (int i = 0; i < lines.length(); i++) {
                    JSONObject goods = StubServer.find(server.data.getJSONArray("goods"), "id", lines.getJSONObject(i).getString("itemId"));
                    items.put(new JSONObject().put("title", goods.get("title")).put("price", goods.get("price"))
                            .put("imageUrl", goods.getJSONArray("picUrls").get(0)).put("count", lines.getJSONObject(i).get("count")));
                }
                return StubServer.status(true, items.length() == 0 ? "Your cart is empty" : "").put("items", items);
            }
        });
    }

    /** The cart lines ({itemId, count}) of the caller; none when no one is logged in. */
    private static JSONArray cart(StubServer server, StubServer.Request request) throws Exception {
        JSONArray lines = request.user == null ? null : server.data.getJSONObject("carts").optJSONArray(request.user.getString("id"));
        return lines == null ? new JSONArray() : lines;
    }
}
