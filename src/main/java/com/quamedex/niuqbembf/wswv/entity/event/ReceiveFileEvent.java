package com.quamedex.niuqbembf.wswv.entity.event;

/** EventBus event: a line of the receive log. */
public class ReceiveFileEvent {
    /**
     * One log line; TransferState posts it already ending in a newline.
     */
    private final String info;

    public ReceiveFileEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
