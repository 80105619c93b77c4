/* Stand-in for the neiquan OkHttp wrapper's OkHttpUtils (not served by any registry), built on
   OkHttp 3: asynchronous form, JSON and multipart posts. Every request carries the header
   "token: <token>". Answers have the shape {"status": "...", "msg": "...", "data": ...}; status "1"
   goes to NetCallBack.onSuccess with "data" parsed by fastjson to the requested class, anything
   else to onFail. Every callback runs on the main thread. */
package net.neiquan.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.neiquan.okhttp.listener.Progress;
import net.neiquan.okhttp.listener.UploadListener;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtils {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final String NET_ERROR = "网络连接失败，请检查网络";
    private static final String PARSE_ERROR = "数据解析失败";

    private static OkHttpUtils instance;

    /** Sent as the "token" header of every request; null is sent as "". */
    public String token = "";

    private OkHttpClient client;

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** Posts params form-urlencoded: collections and arrays as their JSON text, nulls left out. */
    public void postAnsy(String url, Map<String, Object> params, NetCallBack callBack, Class cls) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                if (value instanceof Collection || value.getClass().isArray()) {
                    form.add(entry.getKey(), JSON.toJSONString(value));
                } else {
                    form.add(entry.getKey(), String.valueOf(value));
                }
            }
        }
        post(url, form.build(), callBack, cls);
    }

    public void postJsonAnsy(String url, String json, NetCallBack callBack, Class cls) {
        post(url, RequestBody.create(JSON_TYPE, json == null ? "" : json), callBack, cls);
    }

    public void postJsonAnsy(String url, Map map, NetCallBack callBack, Class cls) {
        postJsonAnsy(url, JSON.toJSONString(map), callBack, cls);
    }

    /** Posts multipart/form-data: the file under the pair's first value, plus params. */
    public void postFile(String url, Pair<String, File> file, Map<String, String> params, final UploadListener listener) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        File f = file.second;
        String type = URLConnection.guessContentTypeFromName(f.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        multipart.addFormDataPart(file.first, f.getName(), RequestBody.create(mediaType, f));
        Request request = newRequest(url, new ProgressBody(multipart.build(), listener));
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUIFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                final int code = response.code();
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            listener.onUISuccess(body);
                        } else {
                            listener.onUIFailure(new IOException("HTTP " + code + ": " + body));
                        }
                    }
                });
            }
        });
    }

    private synchronized OkHttpClient client() {
        // Built on first use; its default ProxySelector reads http.proxyHost/http.proxyPort per call.
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private Request newRequest(String url, RequestBody body) {
        return new Request.Builder()
                .url(url)
                .header("token", token == null ? "" : token)
                .post(body)
                .build();
    }

    private void post(String url, RequestBody body, final NetCallBack callBack, final Class cls) {
        client().newCall(newRequest(url, body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, "-1", String.valueOf(e.getMessage()), NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    fail(callBack, "-1", String.valueOf(e.getMessage()), NET_ERROR);
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    fail(callBack, "-1", "HTTP " + response.code() + ": " + body, NET_ERROR);
                    return;
                }
                deliver(body, callBack, cls);
            }
        });
    }

    private void deliver(final String body, final NetCallBack callBack, Class cls) {
        final String status;
        final String msg;
        final ResultModel model;
        try {
            JSONObject json = JSON.parseObject(body);
            status = json.getString("status");
            msg = json.getString("msg");
            if (status == null) {
                throw new IllegalStateException("no status");
            }
            if (!"1".equals(status)) {
                fail(callBack, status, body, msg);
                return;
            }
            Object data = json.get("data");
            if (data instanceof JSONArray) {
                JSONArray array = (JSONArray) data;
                List list = array.toJavaList(cls);
                model = new ResultModel(cls == String.class ? array.toJSONString() : null, list);
            } else if (data instanceof JSONObject) {
                JSONObject object = (JSONObject) data;
                model = new ResultModel(cls == String.class ? object.toJSONString() : object.toJavaObject(cls), null);
            } else {
                model = new ResultModel(cls == String.class && data != null ? String.valueOf(data) : null, null);
            }
        } catch (RuntimeException e) {
            fail(callBack, "-1", body, PARSE_ERROR);
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(status, msg, model);
            }
        });
    }

    private void fail(final NetCallBack callBack, final String status, final String info, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(status, info, msg);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Wraps a request body and reports each write of it to the upload listener. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadListener listener;

        ProgressBody(RequestBody delegate, UploadListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink reporting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUIProgress(new Progress());
                        }
                    });
                }
            });
            delegate.writeTo(reporting);
            reporting.flush();
        }
    }
}
