/*
 * Encodes stream events as single Objects so they can be kept in queues or fields that hold plain
 * values. Ordinary values are stored as themselves, completion as the COMPLETE constant, and
 * errors, disposables and subscriptions in small wrapper classes. The accept methods decode such
 * an object and call the matching callback on a subscriber or observer, returning true when the
 * event ends the stream.
 */
package com.umeng.core.pro;

import java.io.Serializable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

public enum NotificationLite {
    COMPLETE;

    public static final class DisposableNotification implements Serializable {
        public static final long serialVersionUID = -7482590109178395495L;
        public final Disposable disposable;

        public DisposableNotification(Disposable disposable) {
            this.disposable = disposable;
        }

        public String toString() {
            return "NotificationLite.Disposable[" + this.disposable + "]";
        }
    }

    public static final class ErrorNotification implements Serializable {
        public static final long serialVersionUID = -8759979445933046293L;
        public final Throwable error;

        public ErrorNotification(Throwable error) {
            this.error = error;
        }

        /**
         * Two error notifications are equal when their errors are equal, and also when both errors
         * are null.
         */
        public boolean equals(Object obj) {
            if (obj instanceof ErrorNotification) {
                return ObjectHelper.equals(this.error, ((ErrorNotification) obj).error);
            }
            return false;
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        public String toString() {
            return "NotificationLite.Error[" + this.error + "]";
        }
    }

    public static final class SubscriptionNotification implements Serializable {
        public static final long serialVersionUID = -1322257508628817540L;
        public Subscription subscription;

        public String toString() {
            return "NotificationLite.Subscription[" + this.subscription + "]";
        }
    }

    public static Object complete() {
        return COMPLETE;
    }

    public static Object disposable(Disposable disposable) {
        return new DisposableNotification(disposable);
    }

    public static Object error(Throwable error) {
        return new ErrorNotification(error);
    }

    public static Throwable getError(Object obj) {
        return ((ErrorNotification) obj).error;
    }

    /**
     * This is an unchecked cast: the caller must rule out the complete and error markers first, or
     * it receives the marker object itself.
     */
    public static <T> T getValue(Object obj) {
        return (T) obj;
    }

    public static boolean isComplete(Object obj) {
        return obj == COMPLETE;
    }

    public static boolean isError(Object obj) {
        return obj instanceof ErrorNotification;
    }

    /**
     * Values need no wrapping and are stored as the object itself.
     */
    public static <T> Object next(T t) {
        return t;
    }

    @Override // java.lang.Enum
    public String toString() {
        return "NotificationLite.Complete";
    }

    /**
     * Handles all four kinds. Complete and error return true because they end the stream, while a
     * subscription or a value returns false so the caller keeps going.
     */
    public static <T> boolean acceptFull(Object obj, StreamSubscriber<? super T> streamSubscriber) {
        if (obj == COMPLETE) {
            streamSubscriber.onComplete();
            return true;
        } else if (obj instanceof ErrorNotification) {
            streamSubscriber.onError(((ErrorNotification) obj).error);
            return true;
        } else if (obj instanceof SubscriptionNotification) {
            streamSubscriber.onSubscribe(((SubscriptionNotification) obj).subscription);
            return false;
        } else {
            streamSubscriber.onNext((T) obj);
            return false;
        }
    }

    /**
     * Only complete and error are recognized here; any other object, a disposable wrapper
     * included, is passed to onNext.
     */
    public static <T> boolean acceptValue(Object obj, Observer<? super T> observer2) {
        if (obj == COMPLETE) {
            observer2.onComplete();
            return true;
        } else if (obj instanceof ErrorNotification) {
            observer2.onError(((ErrorNotification) obj).error);
            return true;
        } else {
            observer2.onNext((T) obj);
            return false;
        }
    }

    /**
     * Works like acceptValue but also sends a disposable wrapper to onSubscribe, returning false
     * because the stream continues.
     */
    public static <T> boolean acceptWithSubscription(Object obj, Observer<? super T> observer2) {
        if (obj == COMPLETE) {
            observer2.onComplete();
            return true;
        } else if (obj instanceof ErrorNotification) {
            observer2.onError(((ErrorNotification) obj).error);
            return true;
        } else if (obj instanceof DisposableNotification) {
            observer2.onSubscribe(((DisposableNotification) obj).disposable);
            return false;
        } else {
            observer2.onNext((T) obj);
            return false;
        }
    }
}
