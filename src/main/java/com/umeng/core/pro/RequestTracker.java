/*
 * Tracks Glide requests so they can be started, paused, resumed, restarted or cancelled together.
 * requests holds every tracked request weakly, so a request nothing else references can drop out.
 * pendingRequests holds strong references to requests held back while paused. Every loop walks a
 * Util.getSnapshot copy, so the tracked set can change during the loop without breaking it.
 */
package com.umeng.core.pro;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    public final Set<Request> requests =
            Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
    public final List<Request> pendingRequests = new ArrayList<>();

    public boolean paused;

    /**
     * Unlike pauseActive, this also clears completed requests. Both running and complete requests
     * are queued as pending.
     */
    public void pauseAll() {
        paused = true;
        for (Request request : Util.getSnapshot(requests)) {
            if (request.isRunning() || request.isComplete()) {
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * Null counts as success. Both collections are always searched, and the request is cleared
     * only if it was in at least one of them, which is also the only case that returns true.
     */
    public boolean cancelRequest(@Nullable Request request) {
        if (request == null) {
            return true;
        }
        boolean isOwnedByUs = requests.remove(request);
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            request.clear();
        }
        return isOwnedByUs;
    }

    public void cancelAll() {
        for (Request request : Util.getSnapshot(requests)) {
            cancelRequest(request);
        }
        pendingRequests.clear();
    }

    /**
     * Clears every request that is neither complete nor cleared, then begins it again, or queues
     * it while paused.
     */
    public void restartRequests() {
        for (Request request : Util.getSnapshot(requests)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!paused) {
                    request.begin();
                } else {
                    pendingRequests.add(request);
                }
            }
        }
    }

    /**
     * Pauses only running requests and queues them. Completed requests keep their results.
     */
    public void pauseActive() {
        paused = true;
        for (Request request : Util.getSnapshot(requests)) {
            if (request.isRunning()) {
                request.pause();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * While paused, the request is cleared and queued rather than started.
     */
    public void addRequest(@NonNull Request request) {
        requests.add(request);
        if (!paused) {
            request.begin();
        } else {
            request.clear();
            if (Log.isLoggable("RequestTracker", Log.VERBOSE)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }
            pendingRequests.add(request);
        }
    }

    /**
     * Begins every tracked request that is neither complete nor running. The candidates come from
     * the weak set, not from pendingRequests, which is then simply emptied.
     */
    public void resumeRequests() {
        paused = false;
        for (Request request : Util.getSnapshot(requests)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        pendingRequests.clear();
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
    }
}
