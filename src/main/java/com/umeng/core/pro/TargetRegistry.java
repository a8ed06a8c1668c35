/*
 * Stores each target in the map chosen by its isActive() at registration; get reads one map only,
 * and unregister searches the map matching the target's current isActive().
 */
package com.umeng.core.pro;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds registered targets in two maps, chosen by whether a target is active.
 */
public final class TargetRegistry {
    public final Map<TargetKey, Target<?>> inactiveTargets = new HashMap<>();
    public final Map<TargetKey, Target<?>> activeTargets = new HashMap<>();

    /**
     * Registering again with the same key and activity replaces the earlier target; one key may
     * sit in both maps.
     */
    public void register(TargetKey key, Target<?> target) {
        final Map<TargetKey, Target<?>> targets = getTargetMap(target.isActive());
        targets.put(key, target);
    }

    /**
     * Returns the target registered under the given key, or null if there is none.
     */
    public Target<?> get(TargetKey key, boolean onlyRetrieveFromActive) {
        return getTargetMap(onlyRetrieveFromActive).get(key);
    }

    public final Map<TargetKey, Target<?>> getTargetMap(boolean onlyGetActive) {
        return onlyGetActive ? activeTargets : inactiveTargets;
    }

    public void unregister(TargetKey key, Target<?> target) {
        final Map<TargetKey, Target<?>> targets = getTargetMap(target.isActive());
        final Target<?> current = targets.get(key);
        // Removal happens only if the stored target equals the given one, so unregistering a
        // replaced target leaves the newer one in place.
        if (target.equals(current)) {
            targets.remove(key);
        }
    }
}
