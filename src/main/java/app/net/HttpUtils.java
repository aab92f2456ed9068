/*
 * Static helpers that build OkHttp requests and enqueue them on one shared client: plain GETs,
 * tagged GETs, form POSTs and multipart file uploads. Each call returns at once, and the result
 * arrives on the given Callback on one of OkHttp's background threads, not the main thread. The
 * client comes from ActivityUtil on first use and is reused afterwards.
 */
package app.net;

import androidx.annotation.NonNull;

import app.util.ActivityUtil;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class HttpUtils {
    public static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data");

    static {
        MediaType.parse("application/json; charset=utf-8");
    }

    public static OkHttpClient client;

    /**
     * Builds the client on the first call and keeps it in the static field for every later
     * request.
     */
    public static OkHttpClient getClient() {
        //拿到OkHttpClient对象
        if (client == null) {
            client = ActivityUtil.getOkHttpClient();
        }
        return client;
    }

    public static void get(@NonNull String url, Callback callback) {
        //构建Request
        //创建OkHttpClient
        Request request = new Request.Builder().url(url).get().build();

        getClient().newCall(request).enqueue(callback);
    }

    /**
     * tag is attached to the request, so the callback can read it back from call.request().tag().
     */
    public static void getWithTag(@NonNull String url, Object tag, Callback callback) {
        //构建Request
        //创建OkHttpClient
        Request request = new Request.Builder().url(url).get().tag(tag).build();

        getClient().newCall(request).enqueue(callback);
    }

    /**
     * A null map sends an empty form. Null values are sent as empty strings, and a null key throws
     * NullPointerException before any request is enqueued. Fields keep the map's iteration order.
     */
    public static void postForm(@NonNull String url, @NonNull Map<String, String> map, Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                String name = entry.getKey();
                String value = entry.getValue() == null ? "" : entry.getValue();
                if (name == null) {
                    throw new NullPointerException("name == null");
                }
                if (value == null) {
                    throw new NullPointerException("value == null");
                }
                // form-encode name and value
                formBuilder.add(name, value);
            }
        }
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(url).post(formBody).build();

        getClient().newCall(request).enqueue(callback);
    }


    /**
     * Builds a multipart/form-data body from one text part per map entry, followed by the file as
     * the part named key with filename fileName and type application/octet-stream. Null map values
     * become empty strings, and a null map sends the file alone.
     */
    public static void uploadFile(@NonNull String url, @NonNull Map<String, String> map, String key,
                                  @NonNull File file, String fileName, Callback callback) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/octet-stream"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                // A null filename makes each entry a plain form field, and a null media type
                // leaves the part without a Content-Type header.
                builder.addPart(MultipartBody.Part.createFormData(entry.getKey(), null,
                                RequestBody.create(null, entry.getValue() == null ? "" : entry.getValue())));
            }
        }

        // Without this call the builder would use its default type, multipart/mixed.
        builder.setType(MULTIPART_TYPE);
        builder.addPart(MultipartBody.Part.createFormData
                        (key,
                                fileName,
                                requestBody));
        MultipartBody mBody = builder.build();

        Request request = new Request.Builder().url(url).post(mBody).build();

        //得到Call
        //执行enqueue
        getClient().newCall(request).enqueue(callback);
    }
}
