/*
 * Runs two requests as a primary and a fallback: begin starts only the first, and a failure of the
 * first begins the second. Both requests' states are held in two fields, and most methods
 * synchronize on the lock passed in. Image setting and notifications are allowed for the first
 * request, or for the second once the first has failed, and only when the parent, if any, agrees.
 * setRequests must be called before begin or any query.
 */
package com.umeng.core.pro;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

/** A request coordinator that coordinates a pair of requests. */
public final class RequestCoordinatorPair implements RequestCoordinator, Request {
  /**
   * Volatile so that references set by setRequests are visible to threads that read them outside
   * the lock.
   */
  public volatile Request first;
  public volatile Request second;

  @Nullable public final RequestCoordinator parent;
  public final Object lock;

  @GuardedBy("requestLock")
  public State firstStatus = State.CLEARED;

  @GuardedBy("requestLock")
  public State secondStatus = firstStatus;

  public RequestCoordinatorPair(Object lock, @Nullable RequestCoordinator parent) {
    this.lock = lock;
    this.parent = parent;
  }

  /** Sets the internal requests for this coordinator. */
  public void setRequests(Request first, Request second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean canSetImage(Request request) {
    synchronized (lock) {
      return parentCanSetImage() && isValidRequest(request);
    }
  }

  @GuardedBy("requestLock")
  public final boolean parentCanSetImage() {
    return parent == null || parent.canSetImage(this);
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    synchronized (lock) {
      return parentCanNotifyStatusChanged() && isValidRequest(request);
    }
  }

  @GuardedBy("requestLock")
  public final boolean parentCanNotifyStatusChanged() {
    return parent == null || parent.canNotifyStatusChanged(this);
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    synchronized (lock) {
      return parentCanNotifyCleared() && isValidRequest(request);
    }
  }

  @GuardedBy("requestLock")
  public final boolean parentCanNotifyCleared() {
    return parent == null || parent.canNotifyCleared(this);
  }

  @GuardedBy("requestLock")
  public final boolean isValidRequest(Request request) {
    // The first request is always valid; the second only once the first has failed, so the second
    // cannot set an image while the first is still in charge.
    return request.equals(first)
        || (firstStatus == RequestCoordinator.State.FAILED && request.equals(second));
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (lock) {
      return first.isAnyResourceSet() || second.isAnyResourceSet();
    }
  }

  @Override
  public void onRequestSuccess(Request request) {
    synchronized (lock) {
      if (request.equals(first)) {
        firstStatus = RequestCoordinator.State.SUCCESS;
      } else if (request.equals(second)) {
        secondStatus = RequestCoordinator.State.SUCCESS;
      }
      if (parent != null) {
        parent.onRequestSuccess(this);
      }
    }
  }

  @Override
  public void onRequestFailed(Request request) {
    synchronized (lock) {
      // A failure of the first request starts the second one.
      if (!request.equals(second)) {
        firstStatus = RequestCoordinator.State.FAILED;
        // Any request other than the second is treated as the first here; this check stops the
        // second from being begun twice if the first fails again.
        if (secondStatus != RequestCoordinator.State.RUNNING) {
          secondStatus = RequestCoordinator.State.RUNNING;
          second.begin();
        }
        // The parent is not told of this failure; it hears only when the second request fails too.
        return;
      }
      secondStatus = RequestCoordinator.State.FAILED;
      if (parent != null) {
        parent.onRequestFailed(this);
      }
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    synchronized (lock) {
      // Walks up the parents recursively, so the outermost coordinator is returned.
      return parent != null ? parent.getRoot() : this;
    }
  }

  @Override
  public boolean isEquivalentTo(Request other) {
    if (other instanceof RequestCoordinatorPair) {
      RequestCoordinatorPair that = (RequestCoordinatorPair) other;
      return first.isEquivalentTo(that.first) && second.isEquivalentTo(that.second);
    }
    return false;
  }

  @Override
  public void begin() {
    synchronized (lock) {
      // Only the first request is started; the second waits for a failure of the first.
      if (firstStatus != RequestCoordinator.State.RUNNING) {
        firstStatus = RequestCoordinator.State.RUNNING;
        first.begin();
      }
    }
  }

  @Override
  public void pause() {
    synchronized (lock) {
      if (firstStatus == RequestCoordinator.State.RUNNING) {
        firstStatus = RequestCoordinator.State.PAUSED;
        first.pause();
      }
      if (secondStatus == RequestCoordinator.State.RUNNING) {
        secondStatus = RequestCoordinator.State.PAUSED;
        second.pause();
      }
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      // The first is cleared every time, while the second is cleared only if it is not already
      // CLEARED.
      firstStatus = RequestCoordinator.State.CLEARED;
      first.clear();
      if (secondStatus != RequestCoordinator.State.CLEARED) {
        secondStatus = RequestCoordinator.State.CLEARED;
        second.clear();
      }
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (lock) {
      return firstStatus == RequestCoordinator.State.RUNNING
          || secondStatus == RequestCoordinator.State.RUNNING;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      // Either request succeeding counts as complete, since the second only runs in place of the
      // first.
      return firstStatus == RequestCoordinator.State.SUCCESS
          || secondStatus == RequestCoordinator.State.SUCCESS;
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (lock) {
      // True only when both are CLEARED; one running or paused request keeps this false.
      return firstStatus == RequestCoordinator.State.CLEARED
          && secondStatus == RequestCoordinator.State.CLEARED;
    }
  }
}
