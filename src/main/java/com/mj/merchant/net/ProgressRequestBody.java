package com.mj.merchant.net;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body of a file upload that reports its progress (0-100) while it is written, and then
 * its end or failure, through UploadCallbacks. The callbacks run on the given Handler's thread
 * (on the writing thread when there is no Handler); without callbacks nothing is reported.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File mFile;
    private final String mContentType;
    private final UploadCallbacks mListener;
    private final Handler mHandler;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener, Handler handler) {
        mFile = file;
        mContentType = contentType;
        mListener = listener;
        mHandler = handler;
    }

    /**
     * null when the content type is empty or not a media type (e.g. "").
     */
    @Override
    public MediaType contentType() {
        return MediaType.parse(mContentType);
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                final int percentage = (int) (100 * uploaded / fileLength);
                report(() -> mListener.onProgressUpdate(percentage));
            }
        } catch (IOException e) {
            report(() -> mListener.onError());
            throw e;
        }
        report(() -> mListener.onFinish());
    }

    private void report(Runnable callback) {
        if (mListener == null) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(callback);
        } else {
            callback.run();
        }
    }
}
