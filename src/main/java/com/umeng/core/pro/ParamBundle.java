/*
 * Holds two string callbacks and a list of media items and copies them into a TaskBuilder; the
 * nested Builder collects items before building a bundle.
 */
package com.umeng.core.pro;

import java.util.ArrayList;
import java.util.List;

public class ParamBundle {
    public Callback<String> primaryKey;
    public Callback<String> secondaryKey;
    public List<MediaItem> items;

    public ParamBundle(Callback<String> aliKey, Callback<String> uid, List<MediaItem> list) {
        this.primaryKey = aliKey;
        this.secondaryKey = uid;
        this.items = list;
    }

    public TaskBuilder toBuilder() {
        TaskBuilder builder = new TaskBuilder();
        builder.setPrimaryKey(this.primaryKey);
        builder.setSecondaryKey(this.secondaryKey);
        builder.setItems(this.items);
        return builder;
    }

    public static class Builder {
        public Callback<String> secondaryKey;
        public Callback<String> primaryKey;
        public List<MediaItem> items = new ArrayList<>();

        public Builder addItem(MediaItem item) {
            // Null items and items already present by equals are skipped, so addItem never adds a
            // null or a duplicate.
            if (item != null && !this.items.contains(item)) {
                this.items.add(item);
            }
            return this;
        }

        public ParamBundle build() {
            // build passes the builder's own list, so items added afterwards also appear in
            // bundles already built.
            return new ParamBundle(this.primaryKey, this.secondaryKey, this.items);
        }
    }
}
