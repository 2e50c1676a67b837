package com.quamedex.niuqbembf.wswv.entity;

import java.util.ArrayList;

/** Marquee settings; only the scroll duration (ms) is read. */
public class SettingsBean {
    private final long duration;

    /**
     * Only duration is kept; the other arguments are accepted and dropped.
     */
    public SettingsBean(long duration, int textSize, int textColor, int backgroundColor, int speed,
                        ArrayList<Integer> colors, int colorIndex, int direction) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
