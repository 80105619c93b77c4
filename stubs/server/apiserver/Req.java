/* One request to the replacement server (see ApiServer): its parameters merged from the
 * query string and the body (form, JSON or multipart), its uploaded files and its token. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final JSONObject params = new JSONObject();
    public final Map<String, Upload> files = new HashMap<>();
    public final String token;
    /** The msg of a success answer; a handler may change it. */
    public String msg = "成功";

    private final ApiServer server;

    public Req(ApiServer server, String rawQuery, String contentType, byte[] body, String headerToken) {
        this.server = server;
        addForm(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(contentType));
        } else if (type.contains("json")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                params.putAll(JSON.parseObject(text));
            }
        } else if (body.length > 0) {
            addForm(new String(body, StandardCharsets.UTF_8));
        }
        this.token = headerToken != null && !headerToken.isEmpty() ? headerToken : params.getString("token");
    }

    public String str(String name) {
        return params.getString(name);
    }

    /** The parameter, "" when it is missing. */
    public String opt(String name) {
        String value = str(name);
        return value == null ? "" : value;
    }

    public int page() {
        try {
            return params.containsKey("page") ? Integer.parseInt(str("page").trim()) : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The logged-in user of this request's token; fails with the expired-token answer. */
    public JSONObject user() {
        JSONObject user = server.store().userByToken(token);
        if (user == null) {
            throw ApiServer.Fail.expired();
        }
        return user;
    }

    /** A repeated name keeps all its values as a JSONArray. */
    private void add(String name, Object value) {
        Object old = params.get(name);
        if (old == null) {
            params.put(name, value);
        } else if (old instanceof JSONArray) {
            ((JSONArray) old).add(value);
        } else {
            JSONArray both = new JSONArray();
            both.add(old);
            both.add(value);
            params.put(name, both);
        }
    }

    private void addForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String boundary = part.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() >= 2) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
                return boundary;
            }
        }
        throw ApiServer.Fail.msg("multipart without boundary");
    }

    /** Parts are separated by CRLF--boundary; each has headers, a blank line, then its bytes. */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary line
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int end = indexOf(body, next, start);
            if (end < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[end - headEnd - 4];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                addPart(head, content);
            }
            pos = end + 2;
        }
    }

    private void addPart(String head, byte[] content) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                fileName = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName == null) {
            add(name, new String(content, StandardCharsets.UTF_8));
        } else {
            files.put(name, new Upload(fileName, type, content));
        }
    }

    private static String headerParam(String line, String key) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                String value = part.substring(key.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
