package com.umeng.core.pro;

public interface StringResolver {

    /**
     * Maps a ResolveRequest to its string.
     */
    String resolve(ResolveRequest resourceId);

}
