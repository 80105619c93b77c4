/* Equipment endpoints of the replacement server (see ApiServer): the equipment lists, activation
 * and use logs of the instrument screen, repair reports and the injury list.
 *
 * Seed: "equipment" ({equipmentNumber, address (Bluetooth), ownerUuid, state, surplusNums (uses
 * left), money (activation price)}), "equipmentLogs" ({equipmentNumber, uuid (the doctor),
 * toUname, toMobile (the patient), project, title (gear or frequency), addtime}), "injuries"
 * ({title, url}). Repair reports go to "repairs".
 *
 * The instrument screen names no equipment in its calls: the equipment in use is the one the
 * user last saved a patient record for. The record endpoints call startUse for it; until then
 * activation and use logs answer 请先录入患者档案. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class DeviceApi {

    static void register(final ApiServer s) {
        // user: the equipment the user owns; all: every equipment, paged.
        s.route("/api/users/getUserEquipment", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONObject data = new JSONObject();
                data.put("user", owned(s.store(), user));
                data.put("all", ApiServer.page(s.store().list("equipment"), req.page()));
                return data;
            }
        });

        // Activation: one of the equipment's remaining uses is spent; none left, none granted.
        s.route("/api/users/getUseEquipment", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject equipment = inUse(s.store(), req.user());
                int left = equipment.getIntValue("surplusNums");
                JSONObject data = new JSONObject();
                if (left <= 0) {
                    data.put("status", "0");
                    data.put("msg", "设备可用次数已用完，请联系管理员充值");
                } else {
                    equipment.put("surplusNums", left - 1);
                    data.put("status", "1");
                    data.put("msg", "激活成功");
                }
                return data;
            }
        });

        s.route("/api/users/equipmentUseLog", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                inUse(s.store(), user);
                JSONObject using = user.getJSONObject("using");
                JSONObject log = new JSONObject(true);
                log.put("id", s.store().newId());
                log.put("equipmentNumber", using.getString("equipmentNumber"));
                log.put("uuid", user.getString("uuid"));
                log.put("toUname", using.getString("toUname"));
                log.put("toMobile", using.getString("toMobile"));
                log.put("project", using.getString("project"));
                log.put("title", req.str("title"));
                log.put("addtime", ApiServer.now());
                s.store().list("equipmentLogs").add(log);
                return "记录成功";
            }
        });

        s.route("/api/service/repairSave", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String images = req.str("images");
                JSONObject repair = new JSONObject(true);
                repair.put("id", s.store().newId());
                repair.put("uuid", user.getString("uuid"));
                repair.put("equipmentNumber", req.str("equipmentNumber"));
                repair.put("content", req.str("content"));
                repair.put("contactTel", req.str("contactTel"));
                repair.put("images", images != null && images.startsWith("[") ? JSON.parseArray(images) : new JSONArray());
                repair.put("addtime", ApiServer.now());
                s.store().list("repairs").add(repair);
                return ApiServer.ok("提交成功");
            }
        });

        s.route("/api/service/injure", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return ApiServer.page(s.store().list("injuries"), req.page());
            }
        });

        s.route("/api/users/myEquipment", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return ApiServer.page(owned(s.store(), req.user()), req.page());
            }
        });

        // The use logs of one of the user's equipment, newest first, each with the doctor who used it.
        s.route("/api/users/myEquipmentRecord", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                String number = req.str("equipmentNumber");
                JSONObject equipment = s.store().find("equipment", "equipmentNumber", number);
                if (equipment == null || !req.user().getString("uuid").equals(equipment.getString("ownerUuid"))) {
                    throw ApiServer.Fail.msg("设备不存在");
                }
                List<JSONObject> logs = s.store().all("equipmentLogs", "equipmentNumber", number);
                JSONArray out = new JSONArray();
                for (Object o : ApiServer.page(ApiServer.latestFirst(logs, "addtime"), req.page())) {
                    JSONObject log = (JSONObject) o;
                    JSONObject doctor = s.store().find("users", "uuid", log.getString("uuid"));
                    JSONObject row = new JSONObject(true);
                    row.put("uuid", log.getString("uuid"));
                    row.put("uname", doctor == null ? "" : doctor.getString("userName"));
                    row.put("mobile", doctor == null ? "" : doctor.getString("mobile"));
                    row.put("faces", doctor == null ? "" : doctor.getString("faces"));
                    row.put("toUname", log.getString("toUname"));
                    row.put("toMobile", log.getString("toMobile"));
                    row.put("project", log.getString("project"));
                    row.put("addtime", log.getString("addtime"));
                    out.add(row);
                }
                return out;
            }
        });
    }

    /** Makes the equipment the one the user is using, for the patient of the record just saved. */
    public static void startUse(JSONObject user, String equipmentNumber, String toUname, String toMobile, String project) {
        JSONObject using = new JSONObject(true);
        using.put("equipmentNumber", equipmentNumber);
        using.put("toUname", toUname);
        using.put("toMobile", toMobile);
        using.put("project", project);
        user.put("using", using);
    }

    static List<JSONObject> owned(Store store, JSONObject user) {
        return store.all("equipment", "ownerUuid", user.getString("uuid"));
    }

    private static JSONObject inUse(Store store, JSONObject user) {
        JSONObject using = user.getJSONObject("using");
        JSONObject equipment = using == null ? null
                : store.find("equipment", "equipmentNumber", using.getString("equipmentNumber"));
        if (equipment == null) {
            throw ApiServer.Fail.msg("请先录入患者档案");
        }
        return equipment;
    }
}
