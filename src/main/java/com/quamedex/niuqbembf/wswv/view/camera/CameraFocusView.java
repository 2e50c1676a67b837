/*
 * Holds one tap point and a focusing flag. startFocus sets both and endFocus clears the flag, and
 * each calls invalidate so onDraw repaints with the new state. The ring is white, stroked and
 * anti-aliased.
 */
package com.quamedex.niuqbembf.wswv.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a ring where the user tapped to focus until endFocus(). */
public class CameraFocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private boolean focusing;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Sizes are in dp: at density 2 the stroke is 6 px and the ring radius is 72 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void startFocus(float x, float y) {
        this.x = x;
        this.y = y;
        focusing = true;
        invalidate();
    }

    public void endFocus() {
        focusing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focusing) {
            canvas.drawCircle(x, y, 36 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
