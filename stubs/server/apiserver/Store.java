/* State of the replacement server (see ApiServer), in memory: the collections of
 * /apiserver/seed.json (users, ...), the SMS codes sent and the uploaded files. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final JSONObject root;
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long nextId = 1000;

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/apiserver/seed.json not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            root = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The whole seed document (top-level values such as "telphone", and the collections). */
    public JSONObject root() {
        return root;
    }

    /** The named collection, created empty when missing. */
    public synchronized JSONArray list(String name) {
        JSONArray collection = root.getJSONArray(name);
        if (collection == null) {
            collection = new JSONArray();
            root.put(name, collection);
        }
        return collection;
    }

    public synchronized JSONObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return find("users", "token", token);
    }

    public synchronized JSONObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** The elements of the collection whose field equals value, in the order kept. */
    public synchronized List<JSONObject> all(String list, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list(list).size(); i++) {
            JSONObject element = list(list).getJSONObject(i);
            if (value != null && value.equals(element.getString(field))) {
                out.add(element);
            }
        }
        return out;
    }

    /** The first element of the collection whose field equals value, or null. */
    public synchronized JSONObject find(String list, String field, String value) {
        List<JSONObject> found = all(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The element found as find does when it is the user's (same userId), else null. */
    public synchronized JSONObject findOf(JSONObject user, String list, String field, String value) {
        JSONObject element = find(list, field, value);
        return element != null && user.getString("userId").equals(element.getString("userId")) ? element : null;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Records the code sent to a mobile: {code, time (ms), used}. */
    public synchronized void saveCode(String mobile, String code) {
        JSONObject record = new JSONObject();
        record.put("code", code);
        record.put("time", System.currentTimeMillis());
        record.put("used", false);
        codes.put(mobile, record);
    }

    /** The record of the latest code sent to the mobile, or null. */
    public synchronized JSONObject codeOf(String mobile) {
        return codes.get(mobile);
    }

    public synchronized String lastCode(String mobile) {
        JSONObject record = codes.get(mobile);
        return record == null ? null : record.getString("code");
    }

    /** Keeps the bytes and answers the URL the app loads them from. */
    public synchronized String saveUpload(Upload upload) {
        String ext = "";
        int dot = upload.fileName == null ? -1 : upload.fileName.lastIndexOf('.');
        if (dot >= 0) {
            ext = upload.fileName.substring(dot);
        }
        String name = newId() + ext;
        uploads.put(name, upload);
        return "http://api.example/uploads/" + name;
    }

    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }
}
