package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The stand-in server's comments, evaluations and friends' posts: the comments of goods (data
 * "comments", all or the caller's own), new comments and replies, picture uploads (kept in memory
 * and served back), finishing one's shipped order with an evaluation (state 7, "finishedOrders")
 * and the posts of the caller's friends ("friendDynamics", each naming the users it is shown to in
 * "friendOf").
 */
public class CommentApi {

    private final ArrayList<byte[]> pictures = new ArrayList<byte[]>();

    public void register(final StubServer server) {
        server.on("/weshop/comment/WsCommentList", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray all = server.data.getJSONArray("comments");
                JSONArray rows = new JSONArray();
                for (int i = all.length() - 1; i >= 0; i--) {
                    JSONObject comment = all.getJSONObject(i);
                    boolean own = request.user != null && request.user.getLong("id") == comment.getLong("userId");
                    if (comment.getLong("itemId") == CoreApi.parseLong(request.get("ItemID")) && (own || !request.get("self").equals("1"))) {
                        rows.put(describe(comment, request.user));
                    }
                }
                return page(rows, request);
            }
        });
        server.on("/weshop/comment/WsCommentAdd", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                long objectId = CoreApi.parseLong(request.get("ObjectID"));
                try {
                    JSONObject comment = addComment(server, request, objectId > 0 ? objectId : CoreApi.parseLong(request.get("ItemID")), request.get("Content"));
                    return StubServer.status(true, "Comment sent").put("comment", describe(comment, request.user));
                } catch (IllegalArgumentException e) {
                    return StubServer.status(false, e.getMessage());
                }
            }
        });
        server.on("/weshop/comment/WsPicUpload", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in");
                }
                if (request.body.length == 0) {
                    return StubServer.status(false, "No picture was sent");
                }
                pictures.add(request.body);
                return StubServer.status(true, "").put("pics", new JSONArray().put(new JSONObject().put("picId", pictures.size())));
            }
        });
        server.on("/weshop/comment/WsPic", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                int id = request.getInt("PicID", 0);
                return id > 0 && id <= pictures.size() ? new StubServer.Reply("image/jpeg", pictures.get(id - 1)) : null;
            }
        });
        server.on("/weshop/order/WsOrderFinish", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray finished = server.data.getJSONArray("finishedOrders");
                String orderId = request.get("OrderID");
                for (int i = 0; i < finished.length(); i++) {
                    if (finished.getString(i).equals(orderId)) {
                        return StubServer.status(false, "This order is already finished");
                    }
                }
                JSONObject order = OrderApi.order(server, request, orderId);
                try {
                    if (order == null) {
                        throw new IllegalArgumentException("No such order");
                    }
                    // Only a shipped or delivered order can be finished.
                    if (order.getInt("status") != 5 && order.getInt("status") != 6) {
                        throw new IllegalArgumentException("This order can't be finished before it is shipped");
                    }
                    addComment(server, request, CoreApi.parseLong(request.get("ItemID")), request.get("msg"));
                } catch (IllegalArgumentException e) {
                    return StubServer.status(false, e.getMessage());
                }
                order.put("status", 7);
                finished.put(orderId);
                return StubServer.status(true, "Order finished");
            }
        });
        server.on("/weshop/user/WsFriendDynamic", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in");
                }
                JSONArray all = server.data.getJSONArray("friendDynamics");
                JSONArray rows = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    JSONArray friendOf = all.getJSONObject(i).getJSONArray("friendOf");
                    for (int j = 0; j < friendOf.length(); j++) {
                        if (friendOf.getLong(j) == request.user.getLong("id")) {
                            rows.put(all.getJSONObject(i));
                        }
                    }
                }
                return page(rows, request);
            }
        });
    }

    /** Stores the caller's comment on goods itemId: a reply when ReplyCommentID names a comment, with the uploaded PicIds. */
    private JSONObject addComment(StubServer server, StubServer.Request request, long itemId, String content) throws Exception {
        if (request.user == null) {
            throw new IllegalArgumentException("Please log in");
        }
        if (itemId <= 0) {
            throw new IllegalArgumentException("No goods to comment on");
        }
        JSONArray images = new JSONArray();
        for (String id : request.get("PicIds").split(",")) {
            if (!id.equals("")) {
                if (CoreApi.parseLong(id) < 1 || CoreApi.parseLong(id) > pictures.size()) {
                    throw new IllegalArgumentException("No such picture");
                }
                images.put("/weshop/comment/WsPic.json?PicID=" + id);
            }
        }
        if (content.trim().equals("") && images.length() == 0) {
            throw new IllegalArgumentException("Write something first");
        }
        JSONArray all = server.data.getJSONArray("comments");
        long replyTo = CoreApi.parseLong(request.get("ReplyCommentID"));
        long nextId = 1;
        boolean found = false;
        for (int i = 0; i < all.length(); i++) {
            nextId = Math.max(nextId, all.getJSONObject(i).getLong("commentId") + 1);
            found |= all.getJSONObject(i).getLong("commentId") == replyTo;
        }
        if (replyTo > 0 && !found) {
            throw new IllegalArgumentException("No such comment");
        }
        JSONObject comment = new JSONObject().put("commentId", nextId).put("itemId", itemId).put("shopId", CoreApi.parseLong(request.get("ShopID")))
                .put("userId", request.user.getLong("id")).put("userName", request.user.getString("username")).put("avatarUrl", request.user.optString("avatar"))
                .put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("content", content.trim()).put("masterType", 0)
                .put("images", images).put("replyCommentId", replyTo).put("replyUserId", CoreApi.parseLong(request.get("ReplyUserID")));
        all.put(comment);
        return comment;
    }

    /** A comment as the caller sees it: its author's page, and whether the caller may delete it. */
    private static JSONObject describe(JSONObject comment, JSONObject user) throws Exception {
        return new JSONObject(comment.toString()).put("hpUid", comment.getLong("userId"))
                .put("canDelete", user != null && user.getLong("id") == comment.getLong("userId"));
    }

    /** The page CurrentPage of PageSize rows (20 when none is asked for), with its "pageInfo". */
    private static JSONObject page(JSONArray all, StubServer.Request request) throws Exception {
        int size = request.getInt("PageSize", 20);
        int page = request.getInt("CurrentPage", 1);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.length(), page * size); i++) {
            rows.put(all.get(i));
        }
        return StubServer.status(true, "").put("items", rows)
                .put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (all.length() + size - 1) / size)));
    }
}
