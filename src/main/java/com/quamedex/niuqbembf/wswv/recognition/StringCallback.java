/*
 * Success callback with an optional error hook that defaults to doing nothing.
 */
package com.quamedex.niuqbembf.wswv.recognition;

public interface StringCallback {
    void onSuccess(String result);
    default void onError(String error) {}
}
