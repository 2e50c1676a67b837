package com.quamedex.niuqbembf.wswv.activity

import com.quamedex.niuqbembf.wswv.util.TransferState

internal object PollingRunnable : Runnable {
    override fun run() {
        // Never exits, so the thread lives until the process ends; polling pace depends entirely
        // on receiveLoop.
        while (true) {
            TransferState.receiveLoop()
        }
    }
}
