/*
 * Streams an HTTP response body into a file and reports whole-percent progress, then either finish
 * or error, to a ProgressCallback.
 */
package app.update;

import app.progress.ProgressCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载安装包写入文件，进度（百分比）交给 ProgressCallback
 */
public class ApkDownloadCallback implements Callback {
    public final File file;
    public final ProgressCallback callback;

    public ApkDownloadCallback(File file, ProgressCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        callback.onError();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // A non-success status or a missing body reports an error before anything is written.
        if (!response.isSuccessful() || body == null) {
            callback.onError();
            return;
        }
        // contentLength is -1 when the size is unknown; progress updates are then skipped and only
        // onFinish is reported.
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long sum = 0;
            int progress = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                // An update is sent only when the whole percent changes. For a total of 200000
                // bytes, a first chunk of 8192 gives 819200 / 200000 = 4, so update(4) is sent; a
                // later chunk that still gives 4 sends nothing.
                if (total > 0 && (int) (sum * 100 / total) != progress) {
                    progress = (int) (sum * 100 / total);
                    callback.update(progress);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError();
            return;
        }
        // Reached only after the whole body has been copied and try-with-resources has closed both
        // streams.
        callback.onFinish();
    }
}
