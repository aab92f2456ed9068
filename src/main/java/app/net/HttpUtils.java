package app.net;

import androidx.annotation.NonNull;

import base.ActivityUtil;

import h.c0;
import h.d0;
import h.f_2;
import h.s;
import h.v;
import h.x;
import h.y;
import h.z;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HttpUtils {
    /**
     * Content type applied to the multipart builder in uploadFile.
     */
    public static final x MULTIPART_TYPE = x.b("multipart/form-data");

    static {
        // The parsed media type is discarded; only the parse call itself runs.
        x.b("application/json; charset=utf-8");
    }

    /**
     * Lazily created and shared by every helper here; creation is not synchronized, so concurrent
     * first calls may each build a client.
     */
    public static z client;

    public static z getClient() {
        //拿到OkHttpClient对象
        if (client == null) {
            client = ActivityUtil.b();
        }
        return client;
    }

    public static void get2(@NonNull String url, f_2 callback) {
        //构建Request
        //创建OkHttpClient
        c0 request = new c0.a_2().url(url).get().build();

        // Asynchronous: the callback runs on the client's thread, not the caller's.
        getClient().a(request).enqueue(callback);
    }

    public static void getWithTag(@NonNull String url, Object tag, f_2 callback) {
        //构建Request
        //创建OkHttpClient
        c0 request = new c0.a_2().url(url).get().tag(tag).build();

        getClient().a(request).enqueue(callback);
    }

    public static void postForm(@NonNull String url, @NonNull Map<String, String> map, f_2 callback) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                String name = entry.getKey();
                // Null values are sent as empty strings, so the null check on value below never
                // fires.
                String value = entry.getValue() == null ? "" : entry.getValue();
                // A null key aborts the whole request with an exception before anything is sent.
                if (name == null) {
                    throw new NullPointerException("name == null");
                }
                if (value == null) {
                    throw new NullPointerException("value == null");
                }
                // form-encode name and value
                names.add(v.a(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                values.add(v.a(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            }
        }
        // Names and values are paired by index, so both lists must grow together.
        s formBody = new s(names, values);
        c0 request = new c0.a_2().url(url).post(formBody).build();

        getClient().a(request).enqueue(callback);
    }


    public static void uploadFile(@NonNull String url, @NonNull Map<String, String> map, String key,
                                  @NonNull File file, String fileName, f_2 callback) {
        d0 requestBody = d0.create(
                x.b("application/octet-stream"), file);

        y.a_2 builder = new y.a_2();
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                // Each map entry becomes a plain text part with no filename; null values become
                // empty text.
                builder.a(y.b_2.a(entry.getKey(), null,
                                d0.create(null, entry.getValue() == null ? "" : entry.getValue())));
            }
        }

        builder.a(MULTIPART_TYPE);
        // The file part is added last, after all text fields, under the given key and filename.
        builder.a(y.b_2.a
                        (key,
                                fileName,
                                requestBody));
        y mBody = builder.a();

        c0 request = new c0.a_2().url(url).post(mBody).build();

        //得到Call
        //执行enqueue
        getClient().a(request).enqueue(callback);
    }
}
