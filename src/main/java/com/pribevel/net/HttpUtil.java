/*
 * Runs blocking HTTP requests on one shared OkHttpClient: post and get build a request and pass it
 * to call, which reads the whole body as text, while downloadFile streams a body to disk.
 * downloadFile reports its outcome in a BaseResponseBean instead of throwing, with rescode "-1" on
 * failure.
 */
package com.pribevel.net;

import com.pribevel.sdk.response.BaseResponseBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP calls; callers run them off the main thread. post and get return the reply body.
 */
public class HttpUtil {

    /**
     * One client for every call so its connection pool is reused; each call may wait 15 s to
     * connect and 30 s between reads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Posts the params as form fields (application/x-www-form-urlencoded).
     */
    public static String post(String fullUrl, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Each map entry becomes one form field, in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return call(new Request.Builder().url(fullUrl).post(form.build()).build());
    }

    public static String get(String fullUrl) throws IOException {
        return call(new Request.Builder().url(fullUrl).get().build());
    }

    private static String call(Request request) throws IOException {
        // The HTTP status is not checked here, so an error reply's body reaches the caller as
        // text. Try-with-resources closes the response even when reading fails.
        try (Response response = CLIENT.newCall(request).execute()) {
            // A missing body comes back as "" rather than null.
            return response.body() == null ? "" : response.body().string();
        }
    }

    /**
     * Saves the body at url to destPath, creating its folder.
     */
    public static BaseResponseBean downloadFile(String url, String destPath) {
        File dest = new File(destPath);
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body returns rescode "-1" with the HTTP code in the
            // message, before any file is created.
            if (!response.isSuccessful() || response.body() == null) {
                return new BaseResponseBean().fail("-1", "下载失败:" + response.code());
            }
            // getParentFile is null for a bare file name, and mkdirs is then skipped.
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                // Writes only the n bytes read, since the last read can fill part of the 8 KB
                // buffer.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return new BaseResponseBean().ok();
        } catch (IOException e) {
            // Any I/O failure, including one mid-copy, deletes dest so no partial file stays at
            // destPath; the exception is kept as the cause.
            dest.delete();
            return new BaseResponseBean().fail("-1", "下载失败").setCause(e);
        }
    }
}
