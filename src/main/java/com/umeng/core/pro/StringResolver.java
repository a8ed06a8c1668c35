package com.umeng.core.pro;

public interface StringResolver {

    /**
     * Gives the string for a record configuration (the video file name).
     */
    String resolve(NameContext config);

}
