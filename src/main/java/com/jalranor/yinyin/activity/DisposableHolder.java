/*
 * Collects request handles in one CompositeDisposable so they can be cancelled together. Code
 * handed this object as a TaskCallback adds its RequestHandle through onRequest, which puts it in
 * the same set.
 */
package com.jalranor.yinyin.activity;

import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.TaskCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The requests a screen or dialog owns; dispose() cancels them all. It also takes the requests
 * that dialogs and adapters start on the owner's behalf.
 */
public class DisposableHolder implements Disposable, TaskCallback {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clear() {
        // Cancels the current handles but leaves the holder usable. dispose cancels them too, and
        // under RxJava's CompositeDisposable rules anything added after dispose is disposed at
        // once.
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }

    @Override
    public void onRequest(RequestHandle handle) {
        add(handle);
    }
}
