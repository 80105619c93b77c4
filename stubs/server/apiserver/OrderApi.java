/* Order endpoints of the replacement server (see ApiServer): the status tabs, a user's orders by
 * status, the actions the order list offers, an order's details, and commenting on its goods. The
 * orders are CartApi's "orders" (made by /api/flow/done, or seeded); a saved comment goes to
 * MallApi's "comments" and marks the order's goods commented (isCommet "1"). The list offers: on
 * "1" 待付款 取消订单 (which the app sends as a delete) and 去支付, on "3" 待收货 确认收货, on "4"
 * 待评价 去评价, on "5" 已完成 删除订单. Paying, shipping and completing are the shop's side. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderApi {
    static final String[] STATUS_NAMES = {"", "待付款", "待发货", "待收货", "待评价", "已完成"};

    static void register(final ApiServer s) {
        s.route("/api/order/status", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                req.user();
                JSONArray out = new JSONArray();
                for (int i = 1; i < STATUS_NAMES.length; i++) {
                    JSONObject tab = new JSONObject(true);
                    tab.put("key", String.valueOf(i));
                    tab.put("value", STATUS_NAMES[i]);
                    out.add(tab);
                }
                return out;
            }
        });

        // The user's orders of the status (empty: all), newest first, 10 a page.
        s.route("/api/order/index", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                String status = req.opt("status");
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject o : s.store().all("orders", "userId", req.user().getString("userId"))) {
                    if (status.isEmpty() || status.equals(o.getString("orderStatus"))) {
                        mine.add(o);
                    }
                }
                Collections.reverse(mine);
                return ApiServer.page(mine, req.page());
            }
        });

        // An unpaid order is closed: it stays with the finished ones, as 已取消.
        s.route("/api/order/cancel", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject order = order(s, req, "1");
                order.put("orderStatus", "5");
                order.put("orderStatusName", "已取消");
                return ok(req, "订单已取消");
            }
        });

        s.route("/api/order/confirm", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject order = order(s, req, "3");
                order.put("orderStatus", "4");
                order.put("orderStatusName", STATUS_NAMES[4]);
                return ok(req, "收货成功");
            }
        });

        s.route("/api/order/delete", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject order = order(s, req, "1", "5");
                s.store().list("orders").remove(order);
                return ok(req, "删除成功");
            }
        });

        s.route("/api/order/view", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return order(s, req, "1", "2", "3", "4", "5");
            }
        });

        // The goods of a received order, each with whether it is commented yet.
        s.route("/api/order/commentGoods", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject order = order(s, req, "4");
                JSONArray out = new JSONArray();
                for (Object o : order.getJSONArray("goods")) {
                    JSONObject g = (JSONObject) o;
                    JSONObject row = new JSONObject(true);
                    row.put("goodsId", g.getString("goodsId"));
                    row.put("goodsName", g.getString("goodsName"));
                    row.put("goodsPrice", g.getString("goodsPrice"));
                    row.put("goodsThumb", g.getString("goodsThumb"));
                    row.put("isCommet", g.getString("isCommet"));
                    out.add(row);
                }
                return out;
            }
        });

        // A comment on one goods of a received order, once; images: JSON text of the uploaded URLs.
        s.route("/api/goods/saveComment", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONObject order = order(s, req, "4");
                String content = req.str("content");
                if (content == null || content.trim().isEmpty()) {
                    throw ApiServer.Fail.msg("请留下您宝贵的评价");
                }
                JSONObject goods = null;
                for (Object o : order.getJSONArray("goods")) {
                    if (((JSONObject) o).getString("goodsId").equals(req.str("goodsId"))) {
                        goods = (JSONObject) o;
                    }
                }
                if (goods == null) {
                    throw ApiServer.Fail.msg("订单中没有该商品");
                }
                if (!"0".equals(goods.getString("isCommet"))) {
                    throw ApiServer.Fail.msg("该商品已评价");
                }
                String images = req.str("images");
                JSONObject comment = new JSONObject(true);
                comment.put("commentId", s.store().newId());
                comment.put("goodsId", goods.getString("goodsId"));
                comment.put("userId", user.getString("userId"));
                comment.put("userName", user.getString("userName"));
                comment.put("userFaces", user.getString("faces"));
                comment.put("addTime", ApiServer.now("yyyy-MM-dd HH:mm"));
                comment.put("content", content.trim());
                comment.put("rank", req.str("rank"));
                comment.put("images", images != null && images.startsWith("[") ? JSON.parseArray(images) : new JSONArray());
                s.store().list("comments").add(comment);
                goods.put("isCommet", "1");
                return ok(req, "评论成功");
            }
        });
    }

    private static JSONObject ok(Req req, String msg) {
        req.msg = msg;
        return ApiServer.ok(msg);
    }

    /** The user's order of the orderId, which must be in one of the states. */
    private static JSONObject order(ApiServer s, Req req, String... states) {
        JSONObject order = s.store().findOf(req.user(), "orders", "orderId", req.str("orderId"));
        if (order == null) {
            throw ApiServer.Fail.msg("订单不存在");
        }
        for (String state : states) {
            if (state.equals(order.getString("orderStatus"))) {
                return order;
            }
        }
        throw ApiServer.Fail.msg("订单当前状态不能进行此操作");
    }
}
