/* Patient record endpoints of the replacement server (see ApiServer): the patients of one
 * equipment, the record form's patient, saving a record, searching and listing my patients.
 *
 * Records live in "records" (see HomeApi). A patient is a urid of the user who records them; the
 * lists show each patient once, by their latest record, newest first. The record form sends no
 * patient: a saved record belongs to the user's patient of the same name and phone, or to a new
 * one. Saving a record also starts the use of its equipment for that patient (DeviceApi.startUse). */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordApi {

    static void register(final ApiServer s) {
        // recom: the patients recorded on this equipment (their latest record on it); all: all
        // the user's patients.
        s.route("/api/users/equipmentRecord", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String number = req.str("equipmentNumber");
                List<JSONObject> onIt = new ArrayList<>();
                for (JSONObject r : HomeApi.records(s.store(), user)) {
                    if (r.getString("equipmentNumber").equals(number)) {
                        onIt.add(r);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("recom", ApiServer.page(latest(onIt), req.page()));
                data.put("all", ApiServer.page(latest(HomeApi.records(s.store(), user)), req.page()));
                return data;
            }
        });

        // The patient the form starts from: the latest record of urid, of its project where one
        // is given. No urid (a new patient): no data, an empty form.
        s.route("/api/users/addRecord", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String urid = req.str("urid");
                String project = req.str("project");
                JSONObject found = null;
                JSONObject ofProject = null;
                for (JSONObject r : HomeApi.records(s.store(), user)) {
                    if (r.getString("urid").equals(urid)) {
                        found = r;
                        if (r.getString("project").equals(project)) {
                            ofProject = r;
                        }
                    }
                }
                return ofProject != null ? ofProject : found;
            }
        });

        s.route("/api/users/saveRecord", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONObject equipment = s.store().find("equipment", "equipmentNumber", req.str("equipmentNumber"));
                if (equipment == null) {
                    throw ApiServer.Fail.msg("设备不存在");
                }
                String uname = req.str("uname");
                String mobile = req.str("mobile");
                String urid = req.str("uuid");
                if (urid == null || urid.isEmpty()) {
                    urid = null;
                    for (JSONObject r : HomeApi.records(s.store(), user)) {
                        if (uname.equals(r.getString("uname")) && mobile.equals(r.getString("mobile"))) {
                            urid = r.getString("urid");
                        }
                    }
                    if (urid == null) {
                        urid = "u" + s.store().newId();
                    }
                }
                String project = req.str("project");
                if (project == null || project.isEmpty()) {
                    project = req.str("descs");
                }
                JSONObject record = new JSONObject(true);
                record.put("urid", urid);
                record.put("uuid", user.getString("uuid"));
                record.put("uname", uname);
                record.put("sex", req.str("sex"));
                record.put("age", req.str("age"));
                record.put("mobile", mobile);
                record.put("descs", req.str("descs"));
                record.put("project", project);
                record.put("equipmentNumber", equipment.getString("equipmentNumber"));
                record.put("addtime", LocalDateTime.now().format(HomeApi.TIME));
                s.store().list("records").add(record);
                DeviceApi.startUse(user, equipment.getString("equipmentNumber"), uname, mobile, project);
                JSONObject money = new JSONObject();
                money.put("money", equipment.getString("money"));
                JSONObject data = new JSONObject(true);
                data.put("msg", "保存成功");
                data.put("data", money);
                req.msg = "保存成功";
                return data;
            }
        });

        // The user's patients whose name holds the keyword.
        s.route("/api/users/recordSearch", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                String keyword = req.opt("keyword");
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject r : latest(HomeApi.records(s.store(), req.user()))) {
                    if (r.getString("uname").contains(keyword)) {
                        found.add(r);
                    }
                }
                return ApiServer.page(found, req.page());
            }
        });

        s.route("/api/users/myRecord", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return ApiServer.page(latest(HomeApi.records(s.store(), req.user())), req.page());
            }
        });
    }

    /** The latest of the records (oldest first) of each patient, newest first. */
    static List<JSONObject> latest(List<JSONObject> records) {
        Map<String, JSONObject> latest = new LinkedHashMap<>();
        for (JSONObject r : records) {
            latest.remove(r.getString("urid"));
            latest.put(r.getString("urid"), r);
        }
        List<JSONObject> out = new ArrayList<>(latest.values());
        Collections.reverse(out);
        return out;
    }
}
