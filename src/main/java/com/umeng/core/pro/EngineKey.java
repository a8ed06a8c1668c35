/*
 * Composite key over a load's model, signature, target size, transformations, resource and
 * transcode classes, and options. equals compares all eight parts, and hashCode combines the same
 * eight with a multiplier of 31, caching the result in cachedHash. updateDigest always throws
 * UnsupportedOperationException, so an EngineKey cannot be written into a MessageDigest.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Transformation;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Map;

public class EngineKey implements CharsetConstants {
    public final Object model;
    public final CharsetConstants signature;
    public final int width;
    public final int height;
    public final Class<?> resourceClass;
    public final Class<?> transcodeClass;
    public final Options options;
    public final Map<Class<?>, Transformation<?>> transformations;
    /**
     * Filled lazily by hashCode, with 0 meaning not yet computed. A key whose real hash is 0
     * therefore recomputes it on every call.
     */
    public int cachedHash;

    public EngineKey(Object model, CharsetConstants signature, int width, int height, Map<Class<?>, Transformation<?>> transformations, Class<?> resourceClass, Class<?> transcodeClass, Options options) {
        // Every reference argument is null-checked here, while width and height accept any int. As
        // a result, equals and hashCode never meet a null field.
        this.model = Preconditions.checkNotNull(model);
        this.signature = Preconditions.checkNotNull(signature, "Signature must not be null");
        this.width = width;
        this.height = height;
        this.transformations = Preconditions.checkNotNull(transformations);
        this.resourceClass = Preconditions.checkNotNull(resourceClass, "Resource class must not be null");
        this.transcodeClass = Preconditions.checkNotNull(transcodeClass, "Transcode class must not be null");
        this.options = Preconditions.checkNotNull(options);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        // Always throws, so code that digests cache keys must not receive an EngineKey.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof EngineKey otherKey) {
            // Width and height compare by value and the rest use their own equals. transformations
            // compares as a Map, entry by entry.
            return this.model.equals(otherKey.model) && this.signature.equals(otherKey.signature) && this.height == otherKey.height && this.width == otherKey.width && this.transformations.equals(otherKey.transformations) && this.resourceClass.equals(otherKey.resourceClass) && this.transcodeClass.equals(otherKey.transcodeClass) && this.options.equals(otherKey.options);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Parts are folded in a fixed order, each step computing h = 31*h + part. For example,
        // model hash 1 and signature hash 2 give 31*1 + 2 = 33 before width is added.
        if (this.cachedHash == 0) {
            this.cachedHash = this.model.hashCode();
            this.cachedHash = 31 * this.cachedHash + this.signature.hashCode();
            this.cachedHash = 31 * this.cachedHash + this.width;
            this.cachedHash = 31 * this.cachedHash + this.height;
            this.cachedHash = 31 * this.cachedHash + this.transformations.hashCode();
            this.cachedHash = 31 * this.cachedHash + this.resourceClass.hashCode();
            this.cachedHash = 31 * this.cachedHash + this.transcodeClass.hashCode();
            this.cachedHash = 31 * this.cachedHash + this.options.hashCode();
        }

        return this.cachedHash;
    }

    @Override
    public String toString() {
        // hashCode is printed from the cache, so it reads 0 until hashCode() has run.
        return "EngineKey{model=" + this.model + ", width=" + this.width + ", height=" + this.height + ", resourceClass=" + this.resourceClass + ", transcodeClass=" + this.transcodeClass + ", signature=" + this.signature + ", hashCode=" + this.cachedHash + ", transformations=" + this.transformations + ", options=" + this.options + '}';
    }
}
