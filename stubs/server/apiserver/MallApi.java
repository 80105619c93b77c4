/* Mall endpoints of the replacement server (see ApiServer): the categories, a category's or a
 * search's goods, a goods' details, its comments, and adding it to the cart. Seed collections:
 * "categories" {catId, title}, "goods" {goodsId, catId, goodsName, goodsPrice, goodsThumb, imgs,
 * goodsUrl}, "comments" {commentId, goodsId, userId, userName, userFaces, addTime, content, rank,
 * images}; the cart rows go to "carts" (see CartApi). */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MallApi {

    static void register(final ApiServer s) {
        s.route("/api/goods/getCates", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                req.user();
                return s.store().list("categories");
            }
        });

        // By catId (empty: every category) and keyword (part of the name), 10 a page.
        s.route("/api/goods/index", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                req.user();
                String catId = req.opt("catId");
                String keyword = req.opt("keyword").trim();
                JSONArray found = new JSONArray();
                for (Object o : s.store().list("goods")) {
                    JSONObject g = (JSONObject) o;
                    if ((catId.isEmpty() || catId.equals(g.getString("catId")))
                            && (keyword.isEmpty() || g.getString("goodsName").contains(keyword))) {
                        found.add(row(g));
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("goods", ApiServer.page(found, req.page()));
                return data;
            }
        });

        // The goods with its images and detail page, its first two comments, the share of good
        // ratings and (as totalPage) the number of comments.
        s.route("/api/goods/view", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                req.user();
                JSONObject g = goods(s, req.str("goodsId"));
                JSONObject goods = row(g);
                JSONObject ext = new JSONObject(true);
                ext.put("imgs", g.getJSONArray("imgs"));
                ext.put("goodsUrl", g.getString("goodsUrl"));
                goods.put("ext", ext);
                JSONArray comments = comments(s, g.getString("goodsId"));
                JSONObject data = new JSONObject(true);
                data.put("goods", goods);
                data.put("comments", new JSONArray(comments.subList(0, Math.min(2, comments.size()))));
                data.put("rankRate", rankRate(comments));
                data.put("totalPage", comments.size());
                return data;
            }
        });

        s.route("/api/goods/commentLists", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                req.user();
                JSONArray comments = comments(s, goods(s, req.str("goodsId")).getString("goodsId"));
                JSONObject data = new JSONObject(true);
                data.put("comments", ApiServer.page(comments, req.page()));
                data.put("totalPage", comments.size());
                data.put("rankRate", rankRate(comments));
                return data;
            }
        });

        // A goods already in the user's cart gets one more; otherwise a new, chosen row of one.
        s.route("/api/flow/addCart", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONObject g = goods(s, req.str("goodsId"));
                JSONObject cart = null;
                for (JSONObject c : s.store().all("carts", "userId", user.getString("userId"))) {
                    if (c.getString("goodsId").equals(g.getString("goodsId"))) {
                        cart = c;
                    }
                }
                if (cart == null) {
                    cart = new JSONObject(true);
                    cart.put("cartId", s.store().newId());
                    cart.put("userId", user.getString("userId"));
                    cart.put("goodsId", g.getString("goodsId"));
                    cart.put("goodsNumber", "1");
                    cart.put("selected", true);
                    s.store().list("carts").add(cart);
                } else {
                    cart.put("goodsNumber", String.valueOf(Integer.parseInt(cart.getString("goodsNumber")) + 1));
                }
                req.msg = "加入购物车成功";
                return ApiServer.ok(req.msg);
            }
        });
    }

    static JSONObject goods(ApiServer s, String goodsId) {
        JSONObject g = s.store().find("goods", "goodsId", goodsId);
        if (g == null) {
            throw ApiServer.Fail.msg("商品不存在");
        }
        return g;
    }

    /** The goods' list fields. */
    static JSONObject row(JSONObject g) {
        JSONObject r = new JSONObject(true);
        r.put("goodsId", g.getString("goodsId"));
        r.put("goodsName", g.getString("goodsName"));
        r.put("goodsPrice", g.getString("goodsPrice"));
        r.put("goodsThumb", g.getString("goodsThumb"));
        return r;
    }

    /** The goods' comments, newest first. */
    private static JSONArray comments(ApiServer s, String goodsId) {
        JSONArray out = new JSONArray();
        JSONArray all = s.store().list("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (goodsId.equals(all.getJSONObject(i).getString("goodsId"))) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    /** The share of ratings of 4 or 5, e.g. "75%"; "100%" without comments. */
    private static String rankRate(JSONArray comments) {
        if (comments.isEmpty()) {
            return "100%";
        }
        int good = 0;
        for (Object o : comments) {
            String rank = ((JSONObject) o).getString("rank");
            if (rank == null || rank.isEmpty() || Integer.parseInt(rank) >= 4) {
                good++;
            }
        }
        return Math.round(100.0 * good / comments.size()) + "%";
    }
}
