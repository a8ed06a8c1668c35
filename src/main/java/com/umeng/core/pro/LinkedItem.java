/*
 * Node of an intrusive singly linked list; chain pushes one lone node onto the front of an
 * existing list and returns it as the new head.
 */
package com.umeng.core.pro;

public class LinkedItem<T extends LinkedItem<T>> {

    public T next;

    public static <T extends LinkedItem<T>> T chain(T item, T next) {
        if (next.next != null) {
            throw new IllegalArgumentException("'item' is a list");
        }
        next.next = item;
        return next;
    }
}
