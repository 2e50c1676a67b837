package com.quamedex.niuqbembf.wswv.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Asset helpers. */
public class AssetsUtils {

    /** The decoded picture, or null when the asset is missing. */
    public static Bitmap getBitmap(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            // decodeStream itself returns null for data it cannot decode, so callers check null in
            // both cases.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
