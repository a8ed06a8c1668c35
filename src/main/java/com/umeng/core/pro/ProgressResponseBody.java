/*
 * Wraps a response body so that every read through source() also updates a running byte count and
 * reports it against contentLength as a percentage.
 */
package com.umeng.core.pro;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A download body that reports how much of it was read, in percent, to FileDownloader's
 * listener.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final FileDownloader.Listener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, FileDownloader.Listener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one stream and one count.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // -1 marks the end of the stream and is not added to the count.
                    read += n == -1 ? 0 : n;
                    long total = contentLength();
                    // With an unknown length (-1) or a length of 0, nothing is reported. The long
                    // product avoids int overflow: 512 of 2048 bytes gives 51200 / 2048 = 25.
                    if (listener != null && total > 0) {
                        listener.onProgress((int) (read * 100 / total));
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
