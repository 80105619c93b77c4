/* Shared tool endpoints of the replacement server (see ApiServer): ads, the service phone and
 * image uploads. */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ToolApi {

    static void register(final ApiServer s) {
        // adTid 1: the home banner; 2: the shop banner of the category goodTid.
        s.route("/api/tool/getAdsList", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONArray out = new JSONArray();
                String goodTid = req.opt("goodTid");
                for (Object o : s.store().list("ads")) {
                    JSONObject ad = (JSONObject) o;
                    if (ad.getString("adTid").equals(req.str("adTid"))
                            && (goodTid.isEmpty() || goodTid.equals(ad.getString("goodTid")))) {
                        out.add(ad);
                    }
                }
                return out;
            }
        });

        s.route("/api/tool/getTelphone", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject data = new JSONObject();
                data.put("tel", s.store().root().getString("telphone"));
                return data;
            }
        });

        s.route("/api/tool/avatar", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                req.user();
                Upload image = req.files.get("image");
                if (image == null || image.bytes.length == 0) {
                    throw ApiServer.Fail.msg("请选择图片");
                }
                String url = s.store().saveUpload(image);
                JSONObject data = new JSONObject();
                data.put("pathUrl", url);
                data.put("documentUrl", url.substring(url.indexOf("/uploads/")));
                return data;
            }
        });
    }
}
