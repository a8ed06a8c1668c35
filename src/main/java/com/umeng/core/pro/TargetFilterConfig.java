/*
 * Holds a filter setup: included and excluded names, included, excluded and pending UploadEvent
 * lists, ProgressInfo filters and an enabled flag. Each setter stores its argument and returns
 * this, so calls chain. Each getter returns the stored reference as is. No filtering happens here;
 * the values are only kept for other code to read.
 */
package com.umeng.core.pro;

import java.util.List;

public class TargetFilterConfig {
    /**
     * Every list field starts null until set, so its getter returns null if it was never assigned.
     */
    public List<UploadEvent> excludedTargets;
    public List<ProgressInfo> filters;
    /**
     * Starts false, so a new config is off until setEnabled(true) or a direct write to this public
     * field.
     */
    public boolean enabled = false;
    public List<String> includedNames;
    public List<UploadEvent> pendingTargets;
    public List<String> excludedNames;
    public List<UploadEvent> includedTargets;

    // The given target is not stored; only returns this instance for chaining.
    public TargetFilterConfig addTarget(UploadEvent uploadEvent) {
        return this;
    }

    /**
     * Keeps the caller's own list rather than a copy, so later changes to that list show through
     * getFilters.
     */
    public TargetFilterConfig setFilters(List<ProgressInfo> list) {
        this.filters = list;
        return this;
    }

    public List<UploadEvent> getExcludedTargets() {
        return this.excludedTargets;
    }

    public List<ProgressInfo> getFilters() {
        return this.filters;
    }

    public TargetFilterConfig setEnabled(boolean z) {
        this.enabled = z;
        return this;
    }

    public List<String> getIncludedNames() {
        return this.includedNames;
    }

    public TargetFilterConfig setIncludedNames(List<String> list) {
        this.includedNames = list;
        return this;
    }

    public TargetFilterConfig setIncludedTargets(List<UploadEvent> list) {
        this.includedTargets = list;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public TargetFilterConfig setPendingTargets(List<UploadEvent> list) {
        this.pendingTargets = list;
        return this;
    }

    public List<UploadEvent> getIncludedTargets() {
        return this.includedTargets;
    }

    public List<String> getExcludedNames() {
        return this.excludedNames;
    }

    public List<UploadEvent> getPendingTargets() {
        return this.pendingTargets;
    }

    public TargetFilterConfig setExcludedNames(List<String> list) {
        this.excludedNames = list;
        return this;
    }

    public TargetFilterConfig setExcludedTargets(List<UploadEvent> list) {
        this.excludedTargets = list;
        return this;
    }
}
