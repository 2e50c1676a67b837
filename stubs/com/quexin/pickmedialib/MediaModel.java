// Stand-in for pickmedialib's MediaModel (com.quexin.pickmedialib): one picked file.
package com.quexin.pickmedialib;

import java.io.File;

public class MediaModel {
    private final String path;
    private final long size;
    private final int type;
    private final String duration;

    /** type: 1 picture, 2 video, 3 audio; duration as "mm:ss" (empty for pictures). */
    public MediaModel(String path, int type, String duration) {
        this.path = path;
        this.size = new File(path).length();
        this.type = type;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    public String getSizeText() {
        return MediaUtils.formatSize(size);
    }
}
