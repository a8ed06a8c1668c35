/*
 * Single-method hook that derives one value from a list of candidates and a payload.
 */
package com.umeng.core.pro;

import java.util.List;

public interface Callback<T> {

    T transform(List<T> originalList, Payload payload);

}
