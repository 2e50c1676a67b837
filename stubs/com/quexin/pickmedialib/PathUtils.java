// Stand-in for pickmedialib's PathUtils (com.quexin.pickmedialib): makes a folder.
package com.quexin.pickmedialib;

import java.io.File;

public class PathUtils {

    /** Makes the folder when missing; true when it exists afterwards. */
    public static boolean checkDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
