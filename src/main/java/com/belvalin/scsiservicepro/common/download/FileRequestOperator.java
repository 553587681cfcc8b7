/*
 * Downloads one URL to a file on OkHttp's background thread and reports progress, success or
 * failure through FileCallback. Reports are posted on the Handler that FileDownManager supplies.
 * Set savePath and callback before calling start. start builds the request, then save streams the
 * body into a uniquely named file. Each outcome is posted, so the callback runs on the handler's
 * thread.
 */
package com.belvalin.scsiservicepro.common.download;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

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
 * 一次文件下载：FileDownManager.url(url).savePath(dir).callback(cb).start()。
 * 文件以地址中的文件名保存到 savePath 目录，重名时由 Fileutil 加序号；回调都在主线程。
 */
public class FileRequestOperator {
    /**
     * One client is shared by every download, so its connection pool and thread pool are shared as
     * well.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private String savePath;
    private FileCallback callback;

    public FileRequestOperator(String url) {
        this.url = url;
    }

    public FileRequestOperator savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public FileRequestOperator callback(FileCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        final Handler delivery = FileDownManager.getinstance().getDelivery();
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL. That case
            // is reported through the error callback instead of being thrown to the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            deliverError(delivery);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(delivery);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status reports an error without writing a file. The finally block
                    // still closes the response.
                    if (!response.isSuccessful()) {
                        deliverError(delivery);
                        return;
                    }
                    // save runs on OkHttp's worker thread, so the file write stays off the
                    // handler's thread.
                    final File file = save(response.body(), delivery);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(file);
                        }
                    });
                } catch (IOException e) {
                    deliverError(delivery);
                } finally {
                    // Closing the response on every path, errors included, releases its
                    // connection.
                    response.close();
                }
            }
        });
    }

    private File save(ResponseBody body, Handler delivery) throws IOException {
        File dir = new File(savePath);
        // Failure to create the directory becomes an IOException, which ends in the error
        // callback.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + savePath);
        }
        // The file name is the URL's last path segment, so a URL ending in "/files/a.pdf" gives
        // "a.pdf". An empty or missing segment falls back to "download".
        String name = Uri.parse(url).getLastPathSegment();
        File file = Fileutil.handleFileName(new File(dir, TextUtils.isEmpty(name) ? "download" : name).getPath());
        // This is -1 when the server sends no length, and it is passed through unchanged.
        final long total = body.contentLength();
        byte[] buffer = new byte[8192];
        long current = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                // Each read posts its own progress. If a 20000-byte body arrives as reads of 8192,
                // 8192 and 3616 bytes, the posts carry 8192, 16384 and 20000.
                final Progress progress = new Progress(current, total);
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.downloadProgress(progress);
                    }
                });
            }
        } catch (IOException e) {
            // The partial file is deleted before the exception goes back to onResponse, which
            // reports the error.
            file.delete();
            throw e;
        }
        return file;
    }

    private void deliverError(Handler delivery) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.error();
            }
        });
    }
}
