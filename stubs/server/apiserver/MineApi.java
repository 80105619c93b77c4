/* Mine tab endpoints of the replacement server (see ApiServer): the user's data, name and avatar,
 * system messages and feedback. Messages with an empty userId go to every user. */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MineApi {

    static void register(final ApiServer s) {
        // The logged-in user (the userId parameter is the app's uuid; the token decides).
        s.route("/api/users/index", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return req.user().clone();
            }
        });

        s.route("/api/users/update", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String name = req.opt("userName").trim();
                if (name.isEmpty()) {
                    throw ApiServer.Fail.msg("请填写用户名");
                }
                user.put("userName", name);
                if (req.str("faces") != null) {
                    user.put("faces", req.str("faces"));
                }
                req.msg = "保存成功";
                return user.clone();
            }
        });

        // Newest first, as seeded.
        s.route("/api/service/systemInfo", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                String userId = req.user().getString("userId");
                JSONArray mine = new JSONArray();
                for (Object o : s.store().list("messages")) {
                    String to = ((JSONObject) o).getString("userId");
                    if (to == null || to.isEmpty() || to.equals(userId)) {
                        mine.add(o);
                    }
                }
                return ApiServer.page(mine, req.page());
            }
        });

        s.route("/api/service/message", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String content = req.opt("content").trim();
                if (content.isEmpty()) {
                    throw ApiServer.Fail.msg("请输入反馈后再发送");
                }
                JSONObject feedback = new JSONObject(true);
                feedback.put("id", s.store().newId());
                feedback.put("userId", user.getString("userId"));
                feedback.put("content", content);
                feedback.put("contactTel", req.opt("contactTel"));
                feedback.put("addtime", ApiServer.now());
                s.store().list("feedback").add(feedback);
                return ApiServer.ok("提交成功，感谢您的反馈");
            }
        });
    }
}
