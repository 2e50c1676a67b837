package com.quamedex.niuqbembf.wswv.util;

/** Result of DownloadUtils.download, on the main thread. */
public interface DownloadCallback {
    void onSuccess(String path);

    /**
     * Called for any exception or non-2xx response; no path is passed.
     */
    void onFailure();
}
