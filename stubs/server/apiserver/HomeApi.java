/* Home endpoints of the replacement server (see ApiServer): the home tab, the work reminders, the
 * articles and a patient's record detail.
 *
 * Records (collection "records") are patient record rows: urid (the patient), uuid (the user who
 * recorded it), uname, sex, age, mobile, descs, project, equipmentNumber and addtime
 * ("yyyy-MM-dd HH:mm"). A patient's follow-up is due REMIND_DAYS days after their latest record:
 * the work reminders of a user are the latest records of their patients made that long ago or
 * more, the longest waiting first. */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {
    static final int REMIND_DAYS = 7;
    /** Reminders and articles the home tab shows; the lists behind its entries show them all. */
    static final int HOME_ROWS = 3;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(final ApiServer s) {
        s.route("/api/home/index", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                List<JSONObject> reminds = reminds(s.store(), req.user());
                JSONObject data = new JSONObject();
                data.put("total", reminds.size());
                data.put("list", reminds.subList(0, Math.min(HOME_ROWS, reminds.size())));
                JSONArray articles = s.store().list("articles");
                data.put("news", articles.subList(0, Math.min(HOME_ROWS, articles.size())));
                return data;
            }
        });

        s.route("/api/home/workRemind", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                List<JSONObject> reminds = reminds(s.store(), req.user());
                JSONObject data = new JSONObject();
                data.put("total", reminds.size());
                data.put("list", ApiServer.page(reminds, req.page()));
                return data;
            }
        });

        // The articles, newest first as kept.
        s.route("/api/service/article", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return ApiServer.page(s.store().list("articles"), req.page());
            }
        });

        // The user's records of the patient urid, newest first, with the user's avatar.
        s.route("/api/users/myRecordDetail", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject r : records(s.store(), user)) {
                    if (r.getString("urid").equals(req.str("urid"))) {
                        JSONObject row = (JSONObject) r.clone();
                        row.put("faces", user.getString("faces"));
                        rows.add(row);
                    }
                }
                Collections.reverse(rows);
                JSONObject data = new JSONObject();
                data.put("list", ApiServer.page(rows, req.page()));
                return data;
            }
        });
    }

    /** The user's records, oldest first. */
    static List<JSONObject> records(Store store, JSONObject user) {
        List<JSONObject> mine = store.all("records", "uuid", user.getString("uuid"));
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getString("addtime").compareTo(b.getString("addtime"));
            }
        });
        return mine;
    }

    /** The latest record of each of the user's patients whose follow-up is due, oldest first. */
    static List<JSONObject> reminds(Store store, JSONObject user) {
        Map<String, JSONObject> latest = new LinkedHashMap<>();
        for (JSONObject r : records(store, user)) {
            latest.remove(r.getString("urid"));
            latest.put(r.getString("urid"), r);
        }
        String due = LocalDateTime.now().minusDays(REMIND_DAYS).format(TIME);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : latest.values()) {
            if (r.getString("addtime").compareTo(due) <= 0) {
                out.add(r);
            }
        }
        return out;
    }
}
