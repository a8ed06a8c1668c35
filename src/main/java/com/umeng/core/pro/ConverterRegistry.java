/*
 * Keeps converters grouped under string keys, with an ordered key list that decides the lookup
 * order. register appends an Entry to its key's bucket and creates the bucket and the key on first
 * use. findConverters and findTargetClasses walk the keys in order and test each entry by
 * assignability. reorderKeys changes only that order, never the buckets, and all registry methods
 * synchronize on the instance.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.ResourceDecoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {

    /**
     * Lookup order of the buckets. getOrCreateEntries adds a key once, but reorderKeys adds
     * newOrder exactly as given.
     */
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<Entry<?, ?>>> converterMap = new HashMap<>();

    /**
     * 单个转换条目：输入类型、输出类型及对应的转换器。
     */
    public static class Entry<T, R> {
        public final Class<T> inputType;
        public final Class<R> outputType;
        public final ResourceDecoder<T, R> converter;

        public Entry(@NonNull Class<T> inputType,
               @NonNull Class<R> outputType,
               ResourceDecoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }

        /**
         * True when the entry accepts the source type and its output can be used as the wanted
         * type. Example: an InputStream-to-Bitmap entry matches (FileInputStream, Object) but not
         * (FileInputStream, Drawable).
         */
        public boolean matches(@NonNull Class<?> srcType, @NonNull Class<?> dstType) {
            return inputType.isAssignableFrom(srcType) &&
                    dstType.isAssignableFrom(outputType);
        }
    }


    @NonNull
    public final synchronized List<Entry<?, ?>> getOrCreateEntries(@NonNull String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<Entry<?, ?>> existing = converterMap.get(key);
        if (existing == null) {
            existing = new ArrayList<>();
            converterMap.put(key, existing);
        }
        return existing;
    }

    public synchronized <T, R> void register(@NonNull String key,
                                                @NonNull ResourceDecoder<T, R> converter,
                                                @NonNull Class<T> inputType,
                                                @NonNull Class<R> outputType) {
        List<Entry<?, ?>> entries = getOrCreateEntries(key);
        entries.add(new Entry<>(inputType, outputType, converter));
    }

    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> findConverters(@NonNull Class<T> inputType,
                                                               @NonNull Class<R> outputType) {
        List<ResourceDecoder<T, R>> results = new ArrayList<>();
        for (String key : keys) {
            List<Entry<?, ?>> entries = converterMap.get(key);
            if (entries == null) {
                continue;
            }
            for (Entry<?, ?> entry : entries) {
                // The unchecked cast is only a view; matches works on the stored Class objects, so
                // a mismatched entry is filtered out instead of failing.
                @SuppressWarnings("unchecked")
                Entry<T, R> e = (Entry<T, R>) entry;
                if (e.matches(inputType, outputType)) {
                    results.add(e.converter);
                }
            }
        }
        return results;
    }

    /**
     * newOrder's keys come first, then any old keys it left out, in their old order. Example: keys
     * [a, b, c] with newOrder [c, x] become [c, x, a, b]; x has no bucket and lookups skip it.
     */
    public synchronized void reorderKeys(@NonNull List<String> newOrder) {
        List<String> oldKeys = new ArrayList<>(keys);
        keys.clear();
        for (String key : newOrder) {
            keys.add(key);
        }
        for (String oldKey : oldKeys) {
            if (!newOrder.contains(oldKey)) {
                keys.add(oldKey);
            }
        }
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> findTargetClasses(@NonNull Class<T> inputTypeHint,
                                                           @NonNull Class<R> supertype) {
        List<Class<R>> resultClasses = new ArrayList<>();

        for (String key : keys) {
            List<Entry<?, ?>> entries = converterMap.get(key);
            if (entries == null) {
                continue;
            }
            for (Entry<?, ?> entry : entries) {
                @SuppressWarnings("unchecked")
                Entry<T, R> conv = (Entry<T, R>) entry;

                if (conv.matches(inputTypeHint, supertype)) {
                    // Each matching output class is added once, in the order it is first met.
                    Class<R> candidateClass = conv.outputType;
                    if (!resultClasses.contains(candidateClass)) {
                        resultClasses.add(candidateClass);
                    }
                }
            }
        }

        return resultClasses;
    }
}
