/* Certification endpoints of the replacement server (see ApiServer): the choice lists of the forms
 * (seed key "extends"), the institution found by its phone number, and the personal, institution
 * staff and institution forms. Each form is kept in the collection "certs" (a user's new form
 * replaces the old one) with its image URLs, and puts the user under review: isStatus "0", role
 * "4" personal, "2" staff, "1" institution. A staff form records the institution it applies to
 * (companyUuid, companyUserId). An institution is a user with role "1"; its name is in its form. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class CertApi {
    static final String UNDER_REVIEW = "0";
    static final String CERTIFIED = "1";

    static void register(final ApiServer s) {
        // {extend1Arr: education, extend2Arr: certificate categories}, items {extendId, title}.
        s.route("/api/users/getExtend", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return s.store().root().getJSONObject("extends");
            }
        });

        // Only a certified institution can be applied to.
        s.route("/api/users/getCompanyName", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                req.user();
                JSONObject company = certifiedCompany(s.store().userByMobile(req.str("mobile")));
                if (company == null) {
                    throw ApiServer.Fail.msg("未找到该手机号对应的机构");
                }
                JSONObject data = new JSONObject();
                data.put("fullName", companyName(s.store(), company));
                data.put("uuId", company.getString("uuid"));
                return data;
            }
        });

        s.route("/api/users/userPersonalCert", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return submit(s.store(), req, "personal", "4", personForm(req));
            }
        });

        s.route("/api/users/userStaffCert", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject company = certifiedCompany(s.store().find("users", "uuid", req.str("userId")));
                if (company == null) {
                    throw ApiServer.Fail.msg("机构不存在");
                }
                JSONObject form = personForm(req);
                form.put("companyUuid", company.getString("uuid"));
                form.put("companyUserId", company.getString("userId"));
                form.put("companyName", companyName(s.store(), company));
                return submit(s.store(), req, "staff", "2", form);
            }
        });

        s.route("/api/users/userCompanyCert", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject form = new JSONObject(true);
                for (String name : new String[]{"fullName", "number", "legalName", "address", "type"}) {
                    form.put(name, req.str(name));
                }
                form.put("images", urls(req.str("images")));
                return submit(s.store(), req, "company", "1", form);
            }
        });
    }

    /** The fields the personal and staff forms share. */
    private static JSONObject personForm(Req req) {
        JSONObject form = new JSONObject(true);
        for (String name : new String[]{"fullName", "sex", "birthday", "extend_1", "extend_2", "images_1", "images_2"}) {
            form.put(name, req.str(name));
        }
        form.put("images", urls(req.str("images")));
        return form;
    }

    /** Keeps the form as the user's only certification and puts the user under review in role. */
    private static Object submit(Store store, Req req, String certType, String role, JSONObject form) {
        JSONObject user = req.user();
        JSONArray certs = store.list("certs");
        certs.removeAll(store.all("certs", "userId", user.getString("userId")));
        form.put("certId", store.newId());
        form.put("certType", certType);
        form.put("userId", user.getString("userId"));
        form.put("uuid", user.getString("uuid"));
        form.put("mobile", user.getString("mobile"));
        form.put("status", UNDER_REVIEW);
        form.put("createTime", System.currentTimeMillis());
        certs.add(form);
        user.put("role", role);
        user.put("isStatus", UNDER_REVIEW);
        req.msg = "提交成功，请等待审核";
        JSONObject data = new JSONObject();
        data.put("status", UNDER_REVIEW);
        data.put("msg", req.msg);
        return data;
    }

    private static JSONObject certifiedCompany(JSONObject user) {
        return user != null && "1".equals(user.getString("role")) && CERTIFIED.equals(user.getString("isStatus")) ? user : null;
    }

    private static String companyName(Store store, JSONObject company) {
        JSONObject cert = store.find("certs", "userId", company.getString("userId"));
        return cert != null ? cert.getString("fullName") : company.getString("userName");
    }

    /** The image URLs the app sends as a JSON array text. */
    private static JSONArray urls(String text) {
        return text == null || text.trim().isEmpty() ? new JSONArray() : JSON.parseArray(text);
    }
}
