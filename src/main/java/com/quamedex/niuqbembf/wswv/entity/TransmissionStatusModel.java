package com.quamedex.niuqbembf.wswv.entity;

/** Send status of one file: its state and the bytes sent so far. */
public class TransmissionStatusModel {
    public enum Type { SUCCESS, SENDING, PROGRESS, FAILED }

    private final Type type;
    /**
     * Bytes sent so far, held as an int, so it cannot exceed Integer.MAX_VALUE.
     */
    private final int progress;

    public TransmissionStatusModel(Type type, int progress) {
        this.type = type;
        this.progress = progress;
    }

    public Type getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}
