package com.umeng.core.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class FileDownloader {
    public Listener listener;

    public interface Listener {
        void onSuccess(File file);

        void onProgress(int percent);

        void onError(Throwable error);
    }

    public final void setListener(Listener listener) {
        NullChecks.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void executeRequest(String url, Listener listener, HttpCallback callback) {
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.connectTimeout(1000 * 300, TimeUnit.MILLISECONDS);
        builder.readTimeout(1000 * 300, TimeUnit.MILLISECONDS);
        builder.writeTimeout(1000 * 300, TimeUnit.MILLISECONDS);
        HttpClient.Builder client = builder.build().newBuilder();
        HttpInterceptor.Companion companion = HttpInterceptor.Companion;
        client.addInterceptor(new ProgressInterceptor(listener));
        client.build().newCall(new HttpRequest.Builder().url(url).build()).enqueue(callback);
    }

    public final boolean write(InputStream input, File file) throws IOException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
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
        NullChecks.checkNotNullParameter(url, "url");
        NullChecks.checkNotNullParameter(file, "file");

        executeRequest(url, this.listener, new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                NullChecks.checkNotNullParameter(call, "call");
                NullChecks.checkNotNullParameter(e, "e");
                Listener listener = FileDownloader.this.listener;
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response)
                    throws IOException {
                NullChecks.checkNotNullParameter(call, "call");
                NullChecks.checkNotNullParameter(response, "response");
                EventStream observable = EventStream.create(new StreamOnSubscribe<Boolean>() {
                    @Override
                    public final void subscribe(StreamEmitter<Boolean> it) throws IOException {
                        NullChecks.checkNotNullParameter(it, "it");
                        FileDownloader downloader = FileDownloader.this;
                        HttpResponseBody body = response.body();
                        InputStream stream = body != null ? body.byteStream() : null;
                        NullChecks.checkNotNull(stream);
                        it.onNext(Boolean.valueOf(downloader.write(stream, file)));
                    }
                });
                observable.subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                        .subscribe(new StreamObserver() {
                            public void handleResult(boolean result) {
                                if (result) {
                                    Listener listener = FileDownloader.this.listener;
                                    if (listener != null) {
                                        listener.onSuccess(file);
                                    }
                                }

                            }

                            @Override public void onError(Throwable e) {
                                NullChecks.checkNotNullParameter(e, "e");
                                Listener listener = FileDownloader.this.listener;
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }

                            @Override public void onNext(Object o) {
                                handleResult((Boolean) o);
                            }

                            @Override public void onComplete() {

                            }

                            @Override public void onSubscribe(Subscription d) {
                                NullChecks.checkNotNullParameter(d, "d");
                            }
                        });

            }
        });
    }

}
