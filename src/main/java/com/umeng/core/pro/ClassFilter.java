package com.umeng.core.pro;

/**
 * Pairs a class test with a conversion of raw values into values that pass that test.
 */
public interface ClassFilter {

    /**
     * Decides whether the given Class is accepted by this filter.
     *
     * @param clazz The Class to test
     * @return true if the Class passes, false if it fails.
     */
    boolean accepts(Class<?> clazz);

    /**
     * Transforms a raw value to an accepted class value
     *
     * @param rawValue the raw value
     * @return the transformed value
     */
    Object transform(Object rawValue);

}
