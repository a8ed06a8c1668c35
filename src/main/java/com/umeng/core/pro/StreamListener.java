/*
 * Callbacks for per-stream events (reset, incoming data, headers and requests), each keyed by
 * stream id, with DEFAULT holding a shared DefaultStreamListener.
 */
package com.umeng.core.pro;

import java.io.IOException;
import java.util.List;

public interface StreamListener {
    StreamListener DEFAULT = new DefaultStreamListener();

    void onReset(int streamId, StreamErrorCode errorCode);

    boolean onData(int streamId, FrameSource httpStream, int length, boolean inFinished)
            throws IOException;

    boolean onHeaders(int streamId, List<HeaderEntry> responseHeaders, boolean inFinished);

    boolean onRequest(int streamId, List<HeaderEntry> requestHeaders);
}
