/* Login endpoints of the replacement server (see ApiServer): SMS code, mobile login, token check.
 * The SMS gateway is the server's log: each code is printed as "[sms] <mobile> code <code>". */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

public class LoginApi {
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final ApiServer s) {
        s.route("/api/login/getMobileCode", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                String mobile = req.str("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    throw ApiServer.Fail.msg("手机号码格式不正确");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                s.store().saveCode(mobile, code);
                System.out.println("[sms] " + mobile + " code " + code);
                return "发送成功";
            }
        });

        s.route("/api/login/mobileLogin", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                String mobile = req.str("mobile");
                String code = req.str("code");
                JSONObject sent = mobile == null ? null : s.store().codeOf(mobile);
                if (sent == null || code == null || !code.equals(sent.getString("code"))
                        || sent.getBooleanValue("used")) {
                    throw ApiServer.Fail.msg("验证码错误");
                }
                if (System.currentTimeMillis() - sent.getLongValue("time") >= CODE_LIFETIME_MS) {
                    throw ApiServer.Fail.msg("验证码已过期");
                }
                sent.put("used", true);
                JSONObject user = s.store().userByMobile(mobile);
                if (user == null) {
                    user = newUser(s.store(), mobile);
                    s.store().list("users").add(user);
                }
                user.put("token", UUID.randomUUID().toString().replace("-", ""));
                return user;
            }
        });

        s.route("/api/tool/verifyToken", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                String token = req.str("token");
                if (token == null) {
                    token = req.token;
                }
                JSONObject data = new JSONObject();
                data.put("status", s.store().userByToken(token) != null ? "1" : "0");
                return data;
            }
        });
    }

    /** A fresh user: role "0" (none chosen), isStatus "2" (not certified). */
    static JSONObject newUser(Store store, String mobile) {
        JSONObject user = new JSONObject();
        user.put("userId", store.newId());
        user.put("uuid", UUID.randomUUID().toString().replace("-", ""));
        user.put("mobile", mobile);
        user.put("userName", "用户" + mobile.substring(mobile.length() - 4));
        user.put("faces", "");
        user.put("role", "0");
        user.put("isStatus", "2");
        user.put("money", "0.00");
        user.put("deposit", "0");
        user.put("directIntegral", "0");
        user.put("indirectIntegral", "0");
        user.put("equipmentNums", "0");
        user.put("employeePeople", "0");
        user.put("token", "");
        return user;
    }
}
