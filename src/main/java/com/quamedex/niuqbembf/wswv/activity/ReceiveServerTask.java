/*
 * One shared Runnable that calls TransferState.receiveLoop again and again without end, so the
 * thread running it never finishes.
 */
package com.quamedex.niuqbembf.wswv.activity;

import com.quamedex.niuqbembf.wswv.util.TransferState;

final class ReceiveServerTask implements Runnable {
    public static final ReceiveServerTask INSTANCE = new ReceiveServerTask();

    ReceiveServerTask() {
    }

    @Override
    public final void run() {
        while (true) {
            TransferState.receiveLoop();
        }
    }
}
