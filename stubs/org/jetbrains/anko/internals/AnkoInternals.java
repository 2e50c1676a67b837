// Stand-in for Anko commons' AnkoInternals (org.jetbrains.anko.internals): start an activity with extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> p : params) {
            Object value = p.getSecond();
            // Strings, numbers and booleans are Serializable; the Bundle keeps each as its own type.
            if (value instanceof Parcelable) intent.putExtra(p.getFirst(), (Parcelable) value);
            else intent.putExtra(p.getFirst(), (Serializable) value);
        }
        ctx.startActivity(intent);
    }
}
