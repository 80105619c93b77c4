/* Staff endpoints of the replacement server (see ApiServer): an institution's staff, the staff
 * applications to it, an applicant's detail, its review and a member's work records.
 *
 * A staff application is a staff certification of collection "certs" (CertApi: certType "staff",
 * companyUuid the institution's uuid) and its status is the applicant's certification state, kept
 * equal to the applicant user's isStatus: "0" under review (an application), "1" certified (a
 * member of the staff), "2" not certified (a member the institution put out), "3" rejected.
 * updateStaffStatus takes type "3" to approve an application or take a member back (it uses one of
 * the places the institution's staff deposit pays for, its employeePeople), "1" to reject an
 * application and "2" to put a member out (the place is free again).
 *
 * The work records of a member are its equipment use logs ("equipmentLogs", see DeviceApi). Only a
 * certified institution (role "1", isStatus "1") reaches these endpoints. */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StaffApi {
    static final String APPLIED = "0";
    static final String MEMBER = "1";
    static final String OUT = "2";
    static final String REJECTED = "3";

    static void register(final ApiServer s) {
        // people: the applications waiting; list: the members, paged.
        s.route("/api/users/staffLists", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject company = company(req);
                JSONArray list = new JSONArray();
                for (Object o : ApiServer.page(staff(s.store(), company, MEMBER), req.page())) {
                    JSONObject cert = (JSONObject) o;
                    JSONObject row = person(s.store(), cert);
                    row.put("extend2Name", extendName(s.store(), "extend2Arr", cert.getString("extend_2")));
                    list.add(row);
                }
                JSONObject data = new JSONObject(true);
                data.put("people", String.valueOf(staff(s.store(), company, APPLIED).size()));
                data.put("list", list);
                return data;
            }
        });

        // The applications waiting, newest first.
        s.route("/api/users/staffApplyLists", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject company = company(req);
                List<JSONObject> applied = staff(s.store(), company, APPLIED);
                Collections.reverse(applied);
                JSONArray out = new JSONArray();
                for (Object o : ApiServer.page(applied, req.page())) {
                    JSONObject cert = (JSONObject) o;
                    JSONObject row = person(s.store(), cert);
                    row.put("msg", "申请加入" + cert.getString("companyName"));
                    out.add(row);
                }
                return out;
            }
        });

        s.route("/api/users/staffDetail", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject company = company(req);
                JSONObject cert = staffCert(s.store(), company, req.str("uuid"));
                JSONObject data = person(s.store(), cert);
                data.put("sex", cert.getString("sex"));
                data.put("age", age(cert.getString("birthday")));
                data.put("extend1Name", extendName(s.store(), "extend1Arr", cert.getString("extend_1")));
                data.put("extend2Name", extendName(s.store(), "extend2Arr", cert.getString("extend_2")));
                data.put("images", cert.getJSONArray("images"));
                data.put("images1", cert.getString("images_1"));
                data.put("images2", cert.getString("images_2"));
                data.put("status", cert.getString("status"));
                data.put("employeePeople", company.getString("employeePeople"));
                return data;
            }
        });

        s.route("/api/users/updateStaffStatus", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject company = company(req);
                JSONObject cert = staffCert(s.store(), company, req.str("uuid"));
                String status = cert.getString("status");
                String type = req.str("type");
                int places = toInt(company.getString("employeePeople"));
                String to;
                String msg;
                if ("3".equals(type) && (APPLIED.equals(status) || OUT.equals(status))) {
                    if (places <= 0) {
                        throw ApiServer.Fail.msg("可用员工人数不足，请先缴纳押金");
                    }
                    company.put("employeePeople", String.valueOf(places - 1));
                    to = MEMBER;
                    msg = APPLIED.equals(status) ? "已同意该员工的申请" : "已恢复该员工";
                } else if ("1".equals(type) && APPLIED.equals(status)) {
                    to = REJECTED;
                    msg = "已拒绝该员工的申请";
                } else if ("2".equals(type) && MEMBER.equals(status)) {
                    company.put("employeePeople", String.valueOf(places + 1));
                    to = OUT;
                    msg = "已踢出该员工";
                } else {
                    throw ApiServer.Fail.msg("该员工当前状态不能进行此操作");
                }
                cert.put("status", to);
                JSONObject user = s.store().find("users", "uuid", cert.getString("uuid"));
                if (user != null) {
                    user.put("isStatus", to);
                }
                req.msg = msg;
                return ApiServer.ok(msg);
            }
        });

        // The member's equipment use logs, newest first, in the rows of /api/users/myEquipmentRecord.
        s.route("/api/users/staffRecord", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject company = company(req);
                JSONObject cert = staffCert(s.store(), company, req.str("uuid"));
                JSONObject member = person(s.store(), cert);
                List<JSONObject> logs = s.store().all("equipmentLogs", "uuid", cert.getString("uuid"));
                JSONArray out = new JSONArray();
                for (Object o : ApiServer.page(ApiServer.latestFirst(logs, "addtime"), req.page())) {
                    JSONObject log = (JSONObject) o;
                    JSONObject row = new JSONObject(true);
                    row.putAll(member);
                    row.put("equipmentNumber", log.getString("equipmentNumber"));
                    row.put("toUname", log.getString("toUname"));
                    row.put("toMobile", log.getString("toMobile"));
                    row.put("project", log.getString("project"));
                    row.put("title", log.getString("title"));
                    row.put("addtime", log.getString("addtime"));
                    out.add(row);
                }
                return out;
            }
        });
    }

    /** The logged-in user, who must be a certified institution. */
    private static JSONObject company(Req req) {
        JSONObject user = req.user();
        if (!"1".equals(user.getString("role")) || !CertApi.CERTIFIED.equals(user.getString("isStatus"))) {
            throw ApiServer.Fail.msg("仅认证机构可管理员工");
        }
        return user;
    }

    /** The institution's staff certifications in the status, as kept (oldest first). */
    private static List<JSONObject> staff(Store store, JSONObject company, String status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject cert : store.all("certs", "companyUuid", company.getString("uuid"))) {
            if ("staff".equals(cert.getString("certType")) && status.equals(cert.getString("status"))) {
                out.add(cert);
            }
        }
        return out;
    }

    /** The staff certification of the user uuid to this institution, whatever its status. */
    private static JSONObject staffCert(Store store, JSONObject company, String uuid) {
        for (JSONObject cert : store.all("certs", "uuid", uuid)) {
            if ("staff".equals(cert.getString("certType"))
                    && company.getString("uuid").equals(cert.getString("companyUuid"))) {
                return cert;
            }
        }
        throw ApiServer.Fail.msg("未找到该员工");
    }

    /** uuid, uname (the name in the form), mobile and faces (the user's avatar). */
    private static JSONObject person(Store store, JSONObject cert) {
        JSONObject user = store.find("users", "uuid", cert.getString("uuid"));
        JSONObject row = new JSONObject(true);
        row.put("uuid", cert.getString("uuid"));
        row.put("uname", cert.getString("fullName"));
        row.put("mobile", cert.getString("mobile"));
        row.put("faces", user == null ? "" : user.getString("faces"));
        return row;
    }

    /** The title of the choice id in the form's list (extend1Arr education, extend2Arr certificate). */
    private static String extendName(Store store, String list, String id) {
        JSONArray choices = store.root().getJSONObject("extends").getJSONArray(list);
        for (int i = 0; i < choices.size(); i++) {
            if (choices.getJSONObject(i).getString("extendId").equals(id)) {
                return choices.getJSONObject(i).getString("title");
            }
        }
        return "";
    }

    /** Whole years since the birthday (yyyy-MM-dd), "" when there is none. */
    private static String age(String birthday) {
        if (birthday == null || birthday.length() < 10) {
            return "";
        }
        return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears() + "岁";
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
