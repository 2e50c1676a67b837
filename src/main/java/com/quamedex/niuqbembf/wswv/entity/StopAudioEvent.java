package com.quamedex.niuqbembf.wswv.entity;

/** EventBus event: stop the playing audio. */
public class StopAudioEvent {
}
