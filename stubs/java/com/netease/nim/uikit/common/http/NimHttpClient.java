// Stand-in for the NIM UIKit's NimHttpClient: a small HTTP client (POST of a JSON body, or GET) with the answer on the main thread.
package com.netease.nim.uikit.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NimHttpClient {

    public interface NimHttpCallback {
        void onResponse(String response, int code, Throwable exception);
    }

    private static final NimHttpClient INSTANCE = new NimHttpClient();

    private ExecutorService executor;
    private Handler handler;

    public static NimHttpClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * A body (its toString() as JSON) makes a POST; without one the request is a GET.
     */
    public void execute(final String url, final Map<String, String> headers, final Object body, final NimHttpCallback callback) {
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String response = null;
                int code = 0;
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (body != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            bytes.write(buffer, 0, read);
                        }
                        in.close();
                        response = bytes.toString("UTF-8");
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    error = e;
                }
                if (callback != null) {
                    final String result = response;
                    final int resultCode = code;
                    final Throwable exception = error;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, resultCode, exception);
                        }
                    });
                }
            }
        });
    }
}
