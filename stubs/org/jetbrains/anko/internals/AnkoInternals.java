// Stand-in for Anko commons' AnkoInternals (org.jetbrains.anko.internals): start an activity with extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> p : params) {
            intent.putExtra(p.getFirst(), (Serializable) p.getSecond());
        }
        ctx.startActivity(intent);
    }
}
