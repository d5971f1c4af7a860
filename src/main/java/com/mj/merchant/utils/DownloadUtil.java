/*
 * Downloads a URL into a file and reports progress, success or failure to a listener. The request
 * is queued on one shared OkHttp client and returns at once. Every listener method runs on
 * OkHttp's worker thread, so UI updates must be posted to the main thread.
 */
package com.mj.merchant.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（OkHttp），回调在OkHttp的工作线程执行。
 */
public class DownloadUtil {

    /**
     * A single client for all downloads, so they share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * 把url下载到file，进度为0-100。
     */
    public static void download(String url, final File file, final OnDownloadListener listener) {
        // Request.Builder.url throws IllegalArgumentException on the caller's thread if the URL is
        // not a valid HTTP or HTTPS URL, and then no callback is ever made.
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is turned into an IOException and caught below, so HTTP
                    // errors reach onDownloadFailed the same way network errors do.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the length is unknown. In that case no progress is
                    // reported at all, only success or failure.
                    long total = body.contentLength();
                    long written = 0;
                    byte[] buffer = new byte[8 * 1024];
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                            written += len;
                            if (total > 0) {
                                // The byte count is multiplied before dividing to keep integer
                                // precision: 4096 of 16384 bytes gives 25. Progress is reported
                                // after every read, so the same percentage can repeat.
                                listener.onDownloading((int) (written * 100 / total));
                            }
                        }
                    }
                    // Success is called after the stream block has closed the file, so the file is
                    // complete at this point.
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    // A partial or empty file is deleted before the failure is reported.
                    file.delete();
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {

        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度，0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
