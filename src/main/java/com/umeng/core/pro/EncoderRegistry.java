/*
 * Synchronized registry of (class, Glide Encoder) pairs; getEncoder returns the encoder of the
 * first entry whose class is the requested class or a supertype of it, or null if none matches.
 * Registration order decides between several matches, and duplicate adds are all kept, with the
 * earlier one winning.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.Encoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> encoders = new ArrayList<>();

    public synchronized <T> void add(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
        this.encoders.add(new Entry(dataClass, encoder));
    }

    @Nullable
    public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> dataClass) {
        Encoder encoder = null;
        // Re-enters the monitor already held by the synchronized method; Java locks are reentrant.
        synchronized (this) {
            int size = this.encoders.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                Entry<?> entry = this.encoders.get(i);
                if (entry.handles(dataClass)) {
                    encoder = (Encoder) entry.encoder;
                    break;
                }
                i++;
            }
        }
        return encoder;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            // True when the argument is this class or a subtype of it.
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
