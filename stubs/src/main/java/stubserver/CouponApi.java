package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's coupon requests: the user's coupons page by page, drawing a coupon by its
 * code, and accepting or rejecting a coupon offered to the user. The coupons are in data "coupons",
 * the codes (each drawn once) in "couponCodes", and what each user holds in "couponLogs": entries
 * {logId, userId, coupon, state} with state 0 offered, 1 taken, 2 rejected.
 */
public class CouponApi {

    public void register(final StubServer server) {
        server.on("/weshop/coupon/wsusercouponlist", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in");
                }
                // ft picks the entries in one state; -2 (the default) takes offers and taken coupons.
                int filter = request.getInt("ft", -2);
                JSONArray logs = server.data.getJSONArray("couponLogs");
                JSONArray rows = new JSONArray();
                int taken = 0;
                for (int i = logs.length() - 1; i >= 0; i--) {
                    JSONObject log = logs.getJSONObject(i);
                    if (log.getInt("userId") == request.user.getInt("id")) {
                        taken += log.getInt("state") == 1 ? 1 : 0;
                        if (filter == -2 ? log.getInt("state") != 2 : log.getInt("state") == filter) {
                            rows.put(describe(server, log));
                        }
                    }
                }
                int page = Math.max(1, request.getInt("CurrentPage", 1));
                int size = Math.max(1, request.getInt("PageSize", 20));
                JSONArray coupons = new JSONArray();
                for (int i = (page - 1) * size; i < rows.length() && coupons.length() < size; i++) {
                    coupons.put(rows.get(i));
                }
                JSONObject pageInfo = new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (rows.length() + size - 1) / size)).put("participate", taken);
                return StubServer.status(true, "").put("coupons", coupons).put("pageInfo", pageInfo);
            }
        });
        server.on("/weshop/coupon/WsDrawCoupon", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in");
                }
                JSONArray codes = server.data.getJSONArray("couponCodes");
                for (int i = 0; i < codes.length(); i++) {
                    JSONObject code = codes.getJSONObject(i);
                    if (code.getString("code").equalsIgnoreCase(request.get("key").trim())) {
                        if (code.optBoolean("drawn")) {
                            return StubServer.status(false, "This code has already been used");
                        }
                        code.put("drawn", true);
                        JSONObject log = new JSONObject().put("logId", server.data.getInt("nextCouponLogId")).put("userId", request.user.getInt("id"))
                                .put("coupon", code.getString("coupon")).put("state", 1);
                        server.data.put("nextCouponLogId", log.getInt("logId") + 1);
                        server.data.getJSONArray("couponLogs").put(log);
                        request.user.put("coupons", request.user.optInt("coupons") + 1);
                        return StubServer.status(true, "").put("drawnCoupon", describe(server, log));
                    }
                }
                return StubServer.status(false, "No such coupon code");
            }
        });
        server.on("/weshop/coupon/WsAcceptCoupon", answer(server, 1));
        server.on("/weshop/coupon/WsRejectCoupon", answer(server, 2));
    }

    /** Answers the user's offer logId: it takes the given state. */
    private static StubServer.Handler answer(final StubServer server, final int state) {
        return new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray logs = server.data.getJSONArray("couponLogs");
                for (int i = 0; request.user != null && i < logs.length(); i++) {
                    JSONObject log = logs.getJSONObject(i);
                    if (log.getInt("logId") == request.getInt("logId", 0) && log.getInt("userId") == request.user.getInt("id") && log.getInt("state") == 0) {
                        log.put("state", state);
                        request.user.put("coupons", request.user.optInt("coupons") + (state == 1 ? 1 : 0));
                        return StubServer.status(true, "");
                    }
                }
                return StubServer.status(false, "No such offer");
            }
        };
    }

    /** A log entry as the app reads it: the coupon's own fields with the entry's id and state. */
    private static JSONObject describe(StubServer server, JSONObject log) throws Exception {
        JSONArray coupons = server.data.getJSONArray("coupons");
        for (int i = 0; i < coupons.length(); i++) {
            if (coupons.getJSONObject(i).getString("id").equals(log.getString("coupon"))) {
                return new JSONObject(coupons.getJSONObject(i).toString()).put("logId", log.getInt("logId")).put("state", log.getInt("state"));
            }
        }
        throw new IllegalStateException("no coupon " + log.getString("coupon"));
    }
}
