/*
 * Adapts a single-result source to an Observer3. create wraps the downstream in ToSingleObserver,
 * which maps success to complete, an error to error, and an empty completion to completeEmpty.
 */
package com.umeng.core.pro;

public final class ToSingle extends SingleHelper {
    public static <T> SingleEmitter<T> create(Observer3<? super T> downstream) {
        return new ToSingleObserver<>(downstream);
    }

    public static final class ToSingleObserver<T>
            extends BasicSingleObserver<T>
            implements SingleEmitter<T> {

        public static final long serialVersionUID = 7603343402964826922L;

        public RequestHandle upstream;

        public ToSingleObserver(Observer3<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void dispose() {
            // Disposes this observer's own state and then the upstream handle, so the source stops
            // as well.
            super.dispose();
            upstream.dispose();
        }

        @Override
        public void onSubscribe(RequestHandle d) {
            // Accepts only the first upstream handle and then passes this observer downstream as
            // its handle.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            complete(t);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onComplete() {
            completeEmpty();
        }
    }
}
