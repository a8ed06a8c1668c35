/*
 * An abstract BaseDescriptor subtype annotated with the single type tag 0.
 */
package com.umeng.core.pro;

@TypeTags(tags = {0})
public abstract class AbstractTaggedBase extends BaseDescriptor {
}
