package com.quamedex.niuqbembf.wswv.activity

import com.phoneclone.transfer.app.util.ThisUtils

internal object PollingRunnable : Runnable {
    override fun run() {
        // Never exits, so the thread lives until the process ends; polling pace depends entirely
        // on pollIp.
        while (true) {
            ThisUtils.pollIp()
        }
    }
}
