package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * The stand-in server's orders and payments: confirming and placing an order of a goods' SKU, the
 * user's orders by state, an order's detail and logistics, and pay orders, which the pay SDKs'
 * stand-ins confirm at PayNotify (the order is then paid). Data: "skus", "receivers" (the users'
 * addresses, the address requests' data), "orderStates", "payTypes", "orders", "payOrders" and their next ids.
 */
public class OrderApi {

    public void register(final StubServer server) {
        server.on("/weshop/order/WsOrderConfirm", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject sku = StubServer.find(server.data.getJSONArray("skus"), "skuId", request.get("SkuID"));
                String refusal = refusal(server, request, sku);
                if (refusal != null) {
                    return StubServer.status(false, refusal);
                }
                JSONObject order = new JSONObject().put("skuId", sku.get("skuId")).put("count", request.getInt("BuyCount", 0)).put("status", 0);
                return StubServer.status(true, "").put("goods", line(server, order, true)).put("total", total(sku, order))
                        .put("receiver", receiver(server, request.user))
                        .put("submitAction", new JSONObject().put("actionType", 255).put("title", "Submit order").put("actionParam", "SkuID=" + sku.get("skuId")))
                        .put("addressAction", new JSONObject().put("actionType", 213).put("title", "Receiver address"));
            }
        });
        server.on("/weshop/order/WsOrderSubmit", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject sku = StubServer.find(server.data.getJSONArray("skus"), "skuId", request.get("SkuID"));
                String refusal = refusal(server, request, sku);
                if (refusal != null) {
                    return StubServer.status(false, refusal);
                }
                int id = server.data.getInt("nextOrderId");
                server.data.put("nextOrderId", id + 1);
                server.data.getJSONArray("orders").put(new JSONObject().put("id", id).put("userId", request.user.get("id")).put("skuId", sku.get("skuId"))
                        .put("count", request.getInt("BuyCount", 0)).put("status", 3).put("payType", 0).put("shipments", new JSONArray())
                        .put("receiver", receiver(server, request.user)));
                JSONObject answer = StubServer.status(true, "Order placed");
                answer.getJSONObject("StatusInfo").put("actions", new JSONArray().put(open(id)));
                return answer;
            }
        });
        server.on("/weshop/order/WsOrderList", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in first");
                }
                int state = request.getInt("Status", 0);
                int size = Math.max(1, request.getInt("PageSize", 20));
                int first = (Math.max(1, request.getInt("CurrentPage", 1)) - 1) * size;
                JSONArray items = new JSONArray();
                JSONArray orders = server.data.getJSONArray("orders");
                for (int i = orders.length() - 1; i >= 0; i--) {
                    JSONObject order = orders.getJSONObject(i);
                    if (order.getLong("userId") == request.user.getLong("id") && (state == 0 || order.getInt("status") == state) && first-- <= 0 && items.length() < size) {
                        items.put(line(server, order, false));
                    }
                }
                return StubServer.status(true, "").put("items", items);
            }
        });
        server.on("/weshop/order/WsOrderDetail", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject order = order(server, request, request.get("OrderID"));
                if (order == null) {
                    return StubServer.status(false, "No such order");
                }
                JSONObject sku = StubServer.find(server.data.getJSONArray("skus"), "skuId", order.getString("skuId"));
                JSONObject type = StubServer.find(server.data.getJSONArray("payTypes"), "code", order.getString("payType"));
                return StubServer.status(true, "").put("items", new JSONArray().put(line(server, order, true)).put(new JSONObject()))
                        .put("receiver", order.get("receiver"))
                        .put("payment", new JSONObject().put("method", type == null ? "Not paid" : type.getString("title")).put("total", total(sku, order)));
            }
        });
        server.on("/weshop/order/WsLogistic", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject order = order(server, request, request.get("OrderID"));
                if (order == null) {
                    return StubServer.status(false, "No such order");
                }
                JSONArray shipments = order.getJSONArray("shipments");
                int chosen = request.getInt("CompanyID", 1) - 1;
                if (chosen < 0 || chosen >= shipments.length()) {
                    return StubServer.status(false, shipments.length() == 0 ? "This order has not been shipped yet" : "No such parcel");
                }
                JSONArray companies = new JSONArray();
                for (int i = 0; i < shipments.length(); i++) {
                    companies.put(new JSONObject().put("actionType", 252).put("title", shipments.getJSONObject(i).get("company"))
                            .put("actionParam", "OrderID=" + order.get("id") + "&CompanyID=" + (i + 1)).put("selected", i == chosen));
                }
                JSONObject parcel = shipments.getJSONObject(chosen);
                return StubServer.status(true, "").put("companies", companies).put("number", parcel.get("number")).put("tracks", parcel.get("tracks"));
            }
        });
        server.on("/pay/PayGet", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject order = order(server, request, request.get("TID"));
                JSONObject type = StubServer.find(server.data.getJSONArray("payTypes"), "code", request.get("PayType"));
                if (order == null || type == null) {
                    return StubServer.status(false, order == null ? "No such order" : "This payment method is not offered");
                }
                if (order.getInt("status") != 3) {
                    return StubServer.status(false, "This order has been paid");
                }
                String trade = "P" + server.data.getInt("nextPayOrderId");
                server.data.put("nextPayOrderId", server.data.getInt("nextPayOrderId") + 1);
                server.data.getJSONArray("payOrders").put(new JSONObject().put("tradeNo", trade).put("orderId", order.get("id")).put("payType", type.get("code")).put("paid", false));
                String notify = "&notify_url=\"" + server.url() + "/pay/PayNotify.json?TradeNo=" + trade + "\"";
                JSONObject sku = StubServer.find(server.data.getJSONArray("skus"), "skuId", order.getString("skuId"));
                String info = type.getInt("code") == 1
                        ? "out_trade_no=\"" + trade + "\"&subject=\"" + sku.getString("title") + "\"&total_fee=\"" + total(sku, order) + "\"" + notify
                        : "tn=\"" + trade + "\"" + notify;
                return StubServer.status(true, "").put("orderInfo", info).put("signKey", trade);
            }
        });
        server.on("/pay/PayNotify", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject pay = StubServer.find(server.data.getJSONArray("payOrders"), "tradeNo", request.get("TradeNo"));
                if (pay == null) {
                    return StubServer.status(false, "No such trade");
                }
                JSONObject order = StubServer.find(server.data.getJSONArray("orders"), "id", pay.getString("orderId"));
                pay.put("paid", true);
                if (order.getInt("status") == 3) {
                    order.put("status", 4).put("payType", pay.get("payType"));
                }
                return StubServer.status(true, "");
            }
        });
    }

    /** Why an order of sku can't be confirmed or placed for the caller, or null. */
    private static String refusal(StubServer server, StubServer.Request request, JSONObject sku) throws Exception {
        if (request.user == null) {
            return "Please log in first";
        }
        if (sku == null) {
            return "No such goods";
        }
        if (request.getInt("BuyCount", 0) < 1) {
            return "Please choose a quantity";
        }
        return receiver(server, request.user) != null ? null : "Please add a receiver address";
    }

    /** The user's default receiver address (else the first), as an order shows it; null when none. */
    private static JSONObject receiver(StubServer server, JSONObject user) throws Exception {
        JSONObject found = null;
        JSONArray receivers = server.data.getJSONArray("receivers");
        for (int i = receivers.length() - 1; i >= 0; i--) {
            JSONObject receiver = receivers.getJSONObject(i);
            if (receiver.getLong("userId") == user.getLong("id") && (found == null || receiver.optBoolean("isDefault"))) {
                found = receiver;
            }
        }
        return found == null ? null : new JSONObject().put("name", found.getString("receiverName")).put("phone", found.getString("mobileNumber"))
                .put("address", found.getString("fullAddress"));
    }

    /** An order's goods line: the order's state and buttons; a tap opens the goods (detail) or the order. */
    private static JSONObject line(StubServer server, JSONObject order, boolean detail) throws Exception {
        JSONObject sku = StubServer.find(server.data.getJSONArray("skus"), "skuId", order.getString("skuId"));
        int status = order.getInt("status");
        JSONArray actions = new JSONArray();
        if (status == 3) {
            actions.put(new JSONObject().put("actionType", 253).put("title", "Pay").put("actionParam", "TID=" + order.get("id")).put("payTypeList", server.data.get("payTypes")));
        } else if (status == 5 || status == 6) {
            actions.put(new JSONObject().put("actionType", 252).put("title", "Logistics").put("actionParam", "OrderID=" + order.get("id")));
        }
        JSONObject goods = new JSONObject().put("actionType", 201).put("title", sku.get("title")).put("actionParam", "ItemID=" + sku.get("itemId"));
        return new JSONObject().put("productId", sku.getString("itemId")).put("imageUrl", sku.get("imageUrl"))
                .put("label", server.data.getJSONObject("orderStates").optString(String.valueOf(status))).put("name", sku.get("title"))
                .put("spec", sku.get("spec")).put("price", sku.get("price")).put("count", order.get("count")).put("actions", actions)
                .put("action", detail ? goods : open(order.getInt("id")));
    }

    private static JSONObject open(int orderId) throws Exception {
        return new JSONObject().put("actionType", 251).put("title", "Order " + orderId).put("actionParam", "OrderID=" + orderId);
    }

    private static String total(JSONObject sku, JSONObject order) throws Exception {
        return new BigDecimal(sku.getString("price")).multiply(BigDecimal.valueOf(order.getInt("count"))).setScale(2).toPlainString();
    }

    /** The caller's order with this id, or null. */
    static JSONObject order(StubServer server, StubServer.Request request, String id) {
        JSONObject order = StubServer.find(server.data.optJSONArray("orders"), "id", id);
        return order == null || request.user == null || order.optLong("userId") != request.user.optLong("id") ? null : order;
    }
}
