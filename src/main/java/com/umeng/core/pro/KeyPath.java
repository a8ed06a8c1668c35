package com.umeng.core.pro;

import com.airbnb.lottie.model.KeyPathElement;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Any key name can be a glob star '*' to accept any key at that level
 * A globstar '**' can be used to accept any key or series of keys at that level including none.
 */
public class KeyPath {
  private static final String GLOB_STAR_KEY = "**";

  public static final KeyPath COMPOSITION = new KeyPath("COMPOSITION");

  public final List<String> keys;

  @Nullable public KeyPathElement resolvedElement;

  public KeyPath(String... keys) {
    this.keys = Arrays.asList(keys);
  }

  public KeyPath(KeyPath keyPath) {
    keys = new ArrayList<>(keyPath.keys);
    resolvedElement = keyPath.resolvedElement;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean matches(String key, int depth) {
    // Depths past the last key never match.
    if (depth >= keys.size()) {
      return false;
    }

    boolean isLastDepth = depth == keys.size() - 1;
    String keyInDepth = keys.get(depth);
    boolean isGlob = keyInDepth.equals(GLOB_STAR_KEY);
    // An inductive glob is a "**" followed by a key equal to the current key, so this depth
    // handles both of them.
    boolean isInductiveGlob = isGlob && !isLastDepth && keys.get(depth + 1).equals(key);
    boolean isKeyMatch = keyInDepth.equals(key) || keyInDepth.equals("*");
    // Example: with keys [a, b, **], "b" at depth 1 is a full match because the trailing "**" also
    // accepts no further keys.
    boolean isFullMatch = (isLastDepth || (depth == keys.size() - 2 && endsWithGlobstar())) &&
        isKeyMatch;
    if (isInductiveGlob) {
      // If it's an inductive glob then it will handle the next key in the key path.
      // Check if we should handle the next key or not.
      return depth == keys.size() - 2 || (depth == keys.size() - 3 && endsWithGlobstar());
    } else if (isGlob) {
        if (isLastDepth) {
          return true;
        } else if (depth + 1 < keys.size() - 1) {
          // If it's a deep glob and there are more keys after the next one then the next one can't be this key.
          return false;
        }
        return keys.get(depth + 1).equals(key);
    }
    return isFullMatch;
  }

  @CheckResult @RestrictTo(RestrictTo.Scope.LIBRARY)
  public KeyPath addKey(String key) {
    // Adds to a copy made as an ArrayList, so the receiver stays unchanged and keeps its
    // resolvedElement.
    KeyPath newKeyPath = new KeyPath(this);
    newKeyPath.keys.add(key);
    return newKeyPath;
  }

  public final boolean endsWithGlobstar() {
    // Throws when the key list is empty.
    return keys.get(keys.size() - 1).equals(GLOB_STAR_KEY);
  }

  /**
   * Returns 0 for containers and for a "**" not followed by key. Returns 1 when the key at depth
   * is not "**". Returns 2 when a "**" is directly followed by key.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public int matchType(String key, int depth) {
    if (isContainer(key)) {
      return 0;
    }

    String keyInDepth = keys.get(depth);
    if (!keyInDepth.equals(GLOB_STAR_KEY)) {
      return 1;
    }

    if (depth == keys.size() - 1) {
      return 0;
    }

    if (keys.get(depth + 1).equals(key)) {
      return 2; // the globstar is followed by this key
    }

    return 0;
  }

  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public KeyPathElement getResolvedElement() {
    return resolvedElement;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean shouldPropagate(String key, int depth) {
    if (isContainer(key)) {
      return true;
    }

    // Keeps descending while keys remain past this depth, or when the current key is "**", which
    // can span any number of levels.
    return (depth < keys.size() - 1 || keys.get(depth).equals(GLOB_STAR_KEY));
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public KeyPath withResolvedElement(KeyPathElement resolvedElement) {
    KeyPath keyPath = new KeyPath(this);
    keyPath.resolvedElement = resolvedElement;
    return keyPath;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean isPartialMatch(String key, int depth) {
    if (isContainer(key)) {
      return true;
    }

    if (depth >= keys.size()) {
      return false;
    }
    return keys.get(depth).equals(key) ||
        keys.get(depth).equals(GLOB_STAR_KEY) ||
        keys.get(depth).equals("*");
  }

  /**
   * "__container" keys are transparent: at every depth they propagate and partially match.
   */
  public final boolean isContainer(String key) {
    return "__container".equals(key);
  }

  @Override public String toString() {
    return "KeyPath{" +
        "keys=" + keys +
        ",resolved=" + (resolvedElement != null) +
        '}';
  }
}
