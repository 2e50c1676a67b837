package com.quamedex.niuqbembf.wswv.util;

import com.quamedex.niuqbembf.wswv.App;

/** App-level start-up work. */
public class AppInitializer {
    public void init(App app) {
        // Nothing to ready: the database, SDKs and data are set up by their own initialisers.
    }
}
