/* Cart, checkout, address and pay endpoints of the replacement server (see ApiServer). Collections:
 * "carts" {cartId, userId, goodsId, goodsNumber, selected}; "consignees" {consigneeId, userId,
 * consignee, mobile, address, isDefault, ext {area, city, longitude, latitude}}, one default a user;
 * "orders" {orderId, orderSn, userId, orderStatus ("1" 待付款, "2" 待发货, "3" 待收货, "4" 待评价,
 * "5" 已完成), orderStatusName, payId, orderAmount, numbers, goods [...], consignee, addTime};
 * "payLogs" {outTradeNo, userId, orderId, orderType, orderSn, payment, orderAmount, status ("0"
 * waiting, "2" not paid)}. Paying happens between the pay services and the shop, outside the app:
 * nothing here marks an order paid. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CartApi {
    static void register(final ApiServer s) {
        s.route("/api/flow/index", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONArray out = new JSONArray();
                for (JSONObject cart : s.store().all("carts", "userId", req.user().getString("userId"))) {
                    out.add(cartRow(s, cart));
                }
                return out;
            }
        });

        // carts: JSON text of [{cartId, number, selected}].
        s.route("/api/flow/updateCart", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONArray carts = req.str("carts") == null ? new JSONArray() : JSON.parseArray(req.str("carts"));
                for (Object o : carts) {
                    JSONObject change = (JSONObject) o;
                    JSONObject cart = cart(s, user, change.getString("cartId"));
                    int number = change.getIntValue("number");
                    if (number < 1) {
                        throw ApiServer.Fail.msg("商品数量不能少于1件");
                    }
                    cart.put("goodsNumber", String.valueOf(number));
                    cart.put("selected", change.getBooleanValue("selected"));
                }
                return ApiServer.ok("修改成功");
            }
        });

        s.route("/api/flow/deleteCart", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                List<JSONObject> rows = carts(s, user, req.str("cartIds"));
                s.store().list("carts").removeAll(rows);
                return ApiServer.ok("删除成功");
            }
        });

        // The chosen rows and their total, and the consignee: the one asked for, else the default.
        s.route("/api/flow/checkout", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                List<JSONObject> rows = carts(s, user, req.str("cartIds"));
                JSONArray lists = new JSONArray();
                for (JSONObject cart : rows) {
                    lists.add(cartRow(s, cart));
                }
                JSONObject goods = new JSONObject(true);
                goods.put("lists", lists);
                goods.put("totalPrice", money(total(s, rows)));
                String consigneeId = req.str("consigneeId");
                JSONObject consignee = consigneeId == null || consigneeId.isEmpty()
                        ? defaultConsignee(s, user) : consignee(s, user, consigneeId);
                JSONObject data = new JSONObject(true);
                data.put("goods", goods);
                data.put("consignee", consignee);
                return data;
            }
        });

        // Makes an unpaid order of the chosen rows for the consignee and takes the rows out of the cart.
        s.route("/api/flow/done", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String consigneeId = req.str("consigneeId");
                if (consigneeId == null || consigneeId.isEmpty()) {
                    throw ApiServer.Fail.msg("请选择收货地址");
                }
                JSONObject consignee = consignee(s, user, consigneeId);
                List<JSONObject> rows = carts(s, user, req.str("cartIds"));
                String payment = req.str("payment");
                JSONArray goods = new JSONArray();
                int numbers = 0;
                for (JSONObject cart : rows) {
                    JSONObject g = cartRow(s, cart);
                    g.remove("cartId");
                    g.remove("selected");
                    g.put("isCommet", "0");
                    goods.add(g);
                    numbers += Integer.parseInt(cart.getString("goodsNumber"));
                }
                String orderId = s.store().newId();
                JSONObject order = new JSONObject(true);
                order.put("orderId", orderId);
                order.put("orderSn", ApiServer.now("yyyyMMddHHmm") + orderId);
                order.put("userId", user.getString("userId"));
                order.put("orderStatus", "1");
                order.put("orderStatusName", OrderApi.STATUS_NAMES[1]);
                order.put("payId", "2".equals(payment) ? "2" : "1");
                order.put("orderAmount", money(total(s, rows)));
                order.put("numbers", String.valueOf(numbers));
                order.put("goods", goods);
                order.put("consignee", shipTo(consignee));
                order.put("addTime", ApiServer.now("yyyy-MM-dd HH:mm"));
                s.store().list("orders").add(order);
                s.store().list("carts").removeAll(rows);
                JSONObject data = new JSONObject(true);
                data.put("orderId", orderId);
                data.put("orderSn", order.getString("orderSn"));
                data.put("totalPrice", order.getString("orderAmount"));
                return data;
            }
        });

        s.route("/api/flow/consignee", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return ApiServer.page(s.store().all("consignees", "userId", req.user().getString("userId")), req.page());
            }
        });

        // Adds, or edits the consigneeId given. The user's first address, or one marked default,
        // becomes the default.
        s.route("/api/flow/saveConsignee", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String name = req.str("consignee");
                String mobile = req.str("mobile");
                String address = req.str("address");
                if (empty(name) || empty(mobile) || empty(address) || empty(req.str("area"))) {
                    throw ApiServer.Fail.msg("请填写完整的收货信息");
                }
                String consigneeId = req.str("consigneeId");
                JSONObject consignee;
                if (empty(consigneeId)) {
                    consignee = new JSONObject(true);
                    consignee.put("consigneeId", s.store().newId());
                    consignee.put("userId", user.getString("userId"));
                    s.store().list("consignees").add(consignee);
                } else {
                    consignee = consignee(s, user, consigneeId);
                }
                consignee.put("consignee", name);
                consignee.put("mobile", mobile);
                consignee.put("address", address);
                JSONObject ext = new JSONObject(true);
                ext.put("area", req.str("area"));
                ext.put("city", req.str("city"));
                ext.put("longitude", req.str("longitude"));
                ext.put("latitude", req.str("latitude"));
                consignee.put("ext", ext);
                boolean makeDefault = "1".equals(req.str("isDefault")) || defaultConsignee(s, user) == null
                        || "1".equals(consignee.getString("isDefault"));
                if (makeDefault) {
                    for (JSONObject other : s.store().all("consignees", "userId", user.getString("userId"))) {
                        other.put("isDefault", "0");
                    }
                }
                consignee.put("isDefault", makeDefault ? "1" : "0");
                return ApiServer.ok("保存成功");
            }
        });

        s.route("/api/flow/dropConsignee", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONObject consignee = consignee(s, user, req.str("consigneeId"));
                s.store().list("consignees").remove(consignee);
                List<JSONObject> left = s.store().all("consignees", "userId", user.getString("userId"));
                if ("1".equals(consignee.getString("isDefault")) && !left.isEmpty()) {
                    left.get(0).put("isDefault", "1");
                }
                return ApiServer.ok("删除成功");
            }
        });

        // The pay request for the chosen method (1 WeChat, 2 Alipay), kept as a waiting pay log.
        // orderType "" or "0" is a goods order, which must be the user's and unpaid.
        s.route("/api/users/payLog", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String payment = req.str("payment");
                if (!"1".equals(payment) && !"2".equals(payment)) {
                    throw ApiServer.Fail.msg("请选择支付方式");
                }
                String orderType = req.opt("orderType");
                String amount = req.str("orderAmount");
                String orderSn = req.str("orderSn");
                if (orderType.isEmpty() || "0".equals(orderType)) {
                    JSONObject order = s.store().findOf(user, "orders", "orderId", req.str("orderId"));
                    if (order == null) {
                        throw ApiServer.Fail.msg("订单不存在");
                    }
                    if (!"1".equals(order.getString("orderStatus"))) {
                        throw ApiServer.Fail.msg("订单已支付或已关闭");
                    }
                    amount = order.getString("orderAmount");
                    orderSn = order.getString("orderSn");
                }
                String outTradeNo = (empty(orderSn) ? "P" : orderSn) + "_" + s.store().newId();
                JSONObject log = new JSONObject(true);
                log.put("outTradeNo", outTradeNo);
                log.put("userId", user.getString("userId"));
                log.put("orderId", req.str("orderId"));
                log.put("orderType", orderType);
                log.put("orderSn", orderSn);
                log.put("payment", payment);
                log.put("orderAmount", amount);
                log.put("status", "0");
                s.store().list("payLogs").add(log);
                JSONObject data = new JSONObject(true);
                data.put("out_trade_no", outTradeNo);
                if ("2".equals(payment)) {
                    // Alipay expects this order string to carry a registered app_id and an RSA2
                    // signature over its fields made with the merchant's key; here both are fixed
                    // texts, and only the trade number and the amount change from one request to
                    // the next.
                    data.put("orderInfo", "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8"
                            + "&biz_content={\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + amount
                            + "\",\"subject\":\"美家康商城订单\"}&sign_type=RSA2&sign=standin");
                } else {
                    // WeChat Pay's app request needs a prepay id from WeChat's unified order call
                    // and a sign computed over these fields with the merchant key; here appid,
                    // partnerid and sign are fixed texts, and prepayid is only "wx" plus the trade
                    // number, made without asking WeChat.
                    data.put("appid", "wx0000000000standin");
                    data.put("partnerid", "1900000000");
                    data.put("prepayid", "wx" + outTradeNo);
                    data.put("packageValue", "Sign=WXPay");
                    data.put("noncestr", Long.toHexString(System.nanoTime()));
                    data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    data.put("sign", "standin");
                }
                return data;
            }
        });

        // The app's word that a trade was not paid: its pay log is closed; the order stays unpaid.
        s.route("/api/payment/cancelOrder", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONObject log = s.store().findOf(user, "payLogs", "outTradeNo", req.str("out_trade_no"));
                if (log == null) {
                    throw ApiServer.Fail.msg("支付记录不存在");
                }
                log.put("status", "2");
                return ApiServer.ok("已取消支付");
            }
        });
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    /** The cart row with its goods' name, price and thumbnail. */
    private static JSONObject cartRow(ApiServer s, JSONObject cart) {
        JSONObject row = MallApi.row(MallApi.goods(s, cart.getString("goodsId")));
        row.put("cartId", cart.getString("cartId"));
        row.put("goodsNumber", cart.getString("goodsNumber"));
        row.put("selected", cart.getBooleanValue("selected"));
        return row;
    }

    private static double total(ApiServer s, List<JSONObject> rows) {
        double total = 0;
        for (JSONObject cart : rows) {
            total += Double.parseDouble(MallApi.goods(s, cart.getString("goodsId")).getString("goodsPrice"))
                    * Integer.parseInt(cart.getString("goodsNumber"));
        }
        return total;
    }

    private static JSONObject cart(ApiServer s, JSONObject user, String cartId) {
        JSONObject cart = s.store().findOf(user, "carts", "cartId", cartId);
        if (cart == null) {
            throw ApiServer.Fail.msg("购物车中没有该商品");
        }
        return cart;
    }

    /** The user's cart rows of cartIds (JSON text of an array of ids); at least one. */
    private static List<JSONObject> carts(ApiServer s, JSONObject user, String cartIds) {
        List<JSONObject> rows = new ArrayList<>();
        if (!empty(cartIds)) {
            for (Object id : JSON.parseArray(cartIds)) {
                rows.add(cart(s, user, String.valueOf(id)));
            }
        }
        if (rows.isEmpty()) {
            throw ApiServer.Fail.msg("请选择商品");
        }
        return rows;
    }

    private static JSONObject consignee(ApiServer s, JSONObject user, String consigneeId) {
        JSONObject consignee = s.store().findOf(user, "consignees", "consigneeId", consigneeId);
        if (consignee == null) {
            throw ApiServer.Fail.msg("收货地址不存在");
        }
        return consignee;
    }

    private static JSONObject defaultConsignee(ApiServer s, JSONObject user) {
        for (JSONObject consignee : s.store().all("consignees", "userId", user.getString("userId"))) {
            if ("1".equals(consignee.getString("isDefault"))) {
                return consignee;
            }
        }
        return null;
    }

    /** The consignee's name, mobile and address, as an order keeps them. */
    static JSONObject shipTo(JSONObject consignee) {
        JSONObject to = new JSONObject(true);
        to.put("consignee", consignee.getString("consignee"));
        to.put("mobile", consignee.getString("mobile"));
        to.put("address", consignee.getString("address"));
        return to;
    }
}
