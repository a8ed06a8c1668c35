package com.umeng.core.pro;

import io.reactivex.Observer;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that accepts a single upstream {@link Disposable} and disposes it when disposed itself.
 *
 * @param <T> the type of upstream items.
 */
public abstract class AtomicDisposableObserver<T> implements Observer<T>, Disposable {

  public final AtomicReference<Disposable> upstream = new AtomicReference<>();

  // Called once the upstream has been set.
  public void onStart() {
  }

  @Override
  public final void onSubscribe(Disposable d) {
    // onStart runs only when setOnce accepts d, so a rejected later onSubscribe does not call
    // onStart again.
    if (EndConsumerHelper.setOnce(upstream, d, getClass())) {
      onStart();
    }
  }

  @Override
  public final void dispose() {
    DisposableHelper.dispose(upstream);
  }

  @Override
  public final boolean isDisposed() {
    // Disposal is marked by the DISPOSED sentinel in upstream, not by null.
    return upstream.get() == DisposableHelper.DISPOSED;
  }
}
