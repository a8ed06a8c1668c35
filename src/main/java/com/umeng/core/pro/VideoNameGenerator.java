/*
 * Builds a video file name from a fixed prefix, the current epoch milliseconds and .mp4, ignoring
 * the context. Calls made within the same millisecond return the same name.
 */
package com.umeng.core.pro;

public class VideoNameGenerator implements StringResolver {
    public VideoNameGenerator() {
    }

    @Override
    public String resolve(NameContext nameContext) {
        StringBuilder stringBuilder = new StringBuilder("we_camera_");
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append(".mp4");
        return stringBuilder.toString();
    }
}
