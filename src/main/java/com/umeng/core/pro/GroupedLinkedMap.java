/*
 * Pool of values grouped by key, with the groups kept in a circular doubly linked list around a
 * sentinel head and indexed by a HashMap. get moves a key's group to the front and pops its newest
 * value. put adds to a group and places a new group at the back. removeLast walks from the back,
 * returns the first value it finds and discards the empty groups it passes, so groups not asked
 * for recently drain first. A key equal to one already stored is released.
 */
package com.umeng.core.pro;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends CacheEntry, V> {
    /**
     * Sentinel with a null key; head.next is the front group and head.prev the back, and an empty
     * map has head linked to itself.
     */
    public final LinkedEntry<K, V> head;
    public final Map<K, LinkedEntry<K, V>> keyToEntry;

    public GroupedLinkedMap() {
        LinkedEntry<K, V> linkedEntry = new LinkedEntry<>();
        this.head = linkedEntry;
        this.keyToEntry = new HashMap<>();
    }

    // Unlinks the entry from its neighbours
    public static <K, V> void makeTail(LinkedEntry<K, V> entry) {
        // The entry's own prev and next still point at its old neighbours; moveToFirst and
        // moveToLast reset them before relinking.
        LinkedEntry<K, V> linkedEntry = entry.prev;
        linkedEntry.next = entry.next;
        entry.next.prev = linkedEntry;
    }

    // Links the entry in between its prev and next
    public static <K, V> void makeHead(LinkedEntry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    public final void moveToLast(LinkedEntry<K, V> entry) {
        makeTail(entry);
        // Placing the entry between head.prev and head puts it at the back of the list.
        entry.prev = this.head.prev;
        entry.next = this.head;
        makeHead(entry);
    }

    public void put(K key, V value) {
        LinkedEntry<K, V> linkedEntry;
        LinkedEntry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            linkedEntry = new LinkedEntry<>(key);
            moveToLast(linkedEntry);
            this.keyToEntry.put(key, linkedEntry);
        } else {
            // The equal key passed in is released and the stored entry keeps its own key, so the
            // map holds one key object per group.
            key.release();
            linkedEntry = entry;
        }
        linkedEntry.add(value);
    }

    @Nullable
    public V get(K key) {
        LinkedEntry<K, V> linkedEntry;
        LinkedEntry<K, V> entry = this.keyToEntry.get(key);
        if (entry == null) {
            // A missed key still gets an empty group, which later puts reuse; pop on it returns
            // null.
            linkedEntry = new LinkedEntry<>(key);
            this.keyToEntry.put(key, linkedEntry);
        } else {
            key.release();
            linkedEntry = entry;
        }
        // makeTail on a fresh self-linked entry changes nothing, so moveToFirst can link a new
        // entry as well as move an existing one.
        moveToFirst(linkedEntry);
        return linkedEntry.pop();
    }

    public final void moveToFirst(LinkedEntry<K, V> entry) {
        makeTail(entry);
        entry.prev = this.head;
        entry.next = this.head.next;
        makeHead(entry);
    }

    @Nullable
    public V removeLast() {
        // Example: the back group B is empty and the group before it, A, holds two values; B is
        // unlinked, dropped from the map and its key released, then A's newest value is returned.
        for (LinkedEntry<K, V> last = this.head.prev; !last.equals(this.head); last = last.prev) {
            V removed = last.pop();
            if (removed != null) {
                return removed;
            }
            makeTail(last);
            this.keyToEntry.remove(last.key);
            ((CacheEntry) last.key).release();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (LinkedEntry<K, V> current = this.head.next; !current.equals(this.head); current = current.next) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            // Removes the trailing ", " after the last group.
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    public static class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;
        public List<V> values;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key2) {
            this.prev = this;
            this.next = this;
            this.key = key2;
        }

        @Nullable
        public V pop() {
            // Values are taken from the end of the list, so each group is last-in first-out.
            int size = size();
            if (size > 0) {
                return this.values.remove(size - 1);
            }
            return null;
        }

        public int size() {
            if (this.values != null) {
                return this.values.size();
            }
            return 0;
        }

        public void add(V value) {
            if (this.values == null) {
                this.values = new ArrayList<>();
            }
            this.values.add(value);
        }
    }
}
