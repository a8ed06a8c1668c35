/*
 * Downloads a URL into a file with OkHttp and reports progress, success or failure to one
 * Listener. download enqueues the request through executeRequest, whose interceptor wraps the
 * response body for progress; the response callback then copies the body to the file on the
 * RxSchedulers io scheduler and delivers the outcome on the main-thread scheduler. Set the
 * listener before download, because executeRequest takes the value held at that moment, while the
 * success and error callbacks read the field again when they fire.
 */
package com.umeng.core.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloader {
    /**
     * May be null; every callback checks it first, so without a listener results are dropped.
     */
    public Listener listener;

    public interface Listener {
        void onSuccess(File file);

        void onProgress(int percent);

        void onError(Throwable error);
    }

    public final void setListener(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void executeRequest(String url, Listener listener, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 1000 * 300 ms is 300,000 ms, a five-minute limit applied alike to connect, read and
        // write.
        builder.connectTimeout(1000 * 300, TimeUnit.MILLISECONDS);
        builder.readTimeout(1000 * 300, TimeUnit.MILLISECONDS);
        builder.writeTimeout(1000 * 300, TimeUnit.MILLISECONDS);
        // A fresh client is built for each request, so the progress interceptor wraps only this
        // download's responses; enqueue runs the call asynchronously and reports to the callback.
        OkHttpClient.Builder client = builder.build().newBuilder();
        client.addInterceptor(new ProgressInterceptor(listener));
        client.build().newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * Overwrites the file with the whole stream and then closes both ends; an exception while
     * opening or copying is printed and becomes false, but an IOException from close propagates to
     * the caller.
     */
    public final boolean write(InputStream input, File file) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Each pass writes exactly the len bytes just read, up to 2048, so a short final read
            // adds no stale bytes; -1 ends the loop.
            byte[] buf = new byte[2048];
            int len = 0;
            while ((len = input.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fos.close();
            }
            input.close();
        }

    }

    public final void download(String url, File file) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(file, "file");

        executeRequest(url, this.listener, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                Listener listener = FileDownloader.this.listener;
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public final void subscribe(ObservableEmitter<Boolean> it) throws IOException {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // A non-2xx status closes the response and emits an error carrying the
                        // code, so a 404 reaches the listener as "Unexpected HTTP status 404".
                        if (!response.isSuccessful()) {
                            response.close();
                            it.onError(new IOException("Unexpected HTTP status " + response.code()));
                            return;
                        }
                        FileDownloader downloader = FileDownloader.this;
                        ResponseBody body = response.body();
                        InputStream stream = body != null ? body.byteStream() : null;
                        // A null body throws here, and Observable.create turns that throw into an
                        // error signal that ends in the listener's onError.
                        Intrinsics.checkNotNull(stream);
                        it.onNext(Boolean.valueOf(downloader.write(stream, file)));
                    }
                });
                observable.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            // true reports the file to the listener; false becomes an IOException
                            // sent through the same onError path as stream errors.
                            public void handleResult(boolean result) {
                                if (result) {
                                    Listener listener = FileDownloader.this.listener;
                                    if (listener != null) {
                                        listener.onSuccess(file);
                                    }
                                } else {
                                    onError(new IOException("Failed to write file"));
                                }

                            }

                            @Override public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                Listener listener = FileDownloader.this.listener;
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }

                            @Override public void onNext(Boolean o) {
                                handleResult(o);
                            }

                            @Override public void onComplete() {

                            }

                            @Override public void onSubscribe(Disposable d) {
                                Intrinsics.checkNotNullParameter(d, "d");
                            }
                        });

            }
        });
    }

}
