package com.umeng.core.pro;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * Holds either a value, an error or, when empty, a completion signal.
 * @param <T>
 */
public final class Notification<T> {

    public final Object value;

    /**
     * The notification without value is always a completion indicator.
     */
    public static final Notification<Object> COMPLETE = new Notification<Object>(null);

    /**
     * Passing null here yields a completion notification, the same as COMPLETE.
     */
    public Notification(Object value ) {
        this.value = value;
    }

    /**
     * Creates an OnNext notification with the specified value.
     *
     * @param value the item to wrap
     * @param <T>   the type of the item
     * @return the item wrapped in a {@code Notification} object
     */
    public static <T> Notification<T> createOnNext(final T value) {
        // Null is reserved for completion, so an OnNext item must never be null.
        ObjectHelper.requireNonNull(value, "value is null");
        return new Notification<T>(value);
    }

    /**
     * Returns a completion notification.
     * @param <T> the type of the notification value
     * @return a completion notification
     */
    @SuppressWarnings("unchecked")
    public static <T> Notification<T> completed() {
        // One shared instance serves every type parameter; the cast is safe because it holds no
        // value.
        return (Notification<T>)COMPLETE;
    }

    /**
     * Creates an OnError notification with the specified throwable.
     *
     * @param throwable the exception to wrap
     * @param <T>       the type of item the notification would have held
     * @return the exception wrapped in a {@code Notification} object
     */
    public static <T> Notification<T> createOnError(final Throwable throwable) {
        ObjectHelper.requireNonNull(throwable, "error is null");
        // The error is wrapped so that isError can tell it apart from an item of any type.
        return new Notification<T>(NotificationLite.error(throwable));
    }

    /**
     * Returns the contained value if present, {@code null} otherwise.
     * @return the contained value or {@code null}
     */
    public T getValue() {
        final Object v = value;
        // Both completion (null) and error return null here, so null alone cannot tell them apart.
        if (v != null && !NotificationLite.isError(v)) {
            return (T)value;
        }
        return null;
    }

    /**
     * Returns the contained exception if present, {@code null} otherwise.
     * @return the contained exception or {@code null}
     */
    public Throwable getError() {
        Object v = value;
        return NotificationLite.isError(v) ? NotificationLite.getError(v) : null;
    }

    /**
     * Indicates whether this {@code Notification} contains an {@code onNext} value.
     *
     * @return {@code true} if this {@code Notification} contains an {@code onNext} value, {@code false} otherwise
     */
    public boolean hasValue() {
        final Object v = value;
        return v != null && !NotificationLite.isError(v);
    }

    public boolean equals(Object obj) {
        if (obj instanceof Notification) {
            Notification<?> n = (Notification<?>) obj;
            // Equality depends only on the held value, so any two completion notifications are
            // equal.
            return ObjectHelper.equals(value, n.value);
        }
        return false;
    }

    public int hashCode() {
        Object v = value;
        // Completion hashes to 0.
        return v != null ? v.hashCode() : 0;
    }

    /**
     * Indicates whether the {@link Notification} holds an error.
     *
     * @return {@code true} if the {@code Notification} holds an error
     */
    public boolean isOnError() {
        return NotificationLite.isError(value);
    }

    /**
     * Indicates whether the {@link Notification} is a completion notification.
     *
     * @return {@code true} if the {@code Notification} holds no value
     */
    public boolean isOnComplete() {
        return value == null;
    }

    @Override
    public String toString() {
        Object o = value;
        if (o == null) {
            return "OnCompleteNotification";
        }
        if (NotificationLite.isError(o)) {
            return "OnErrorNotification[" + NotificationLite.getError(o) + "]";
        }
        return "OnNextNotification[" + value + "]";
    }
}
