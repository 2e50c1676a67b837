package com.quamedex.niuqbembf.wswv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One line of text drawn turned by the given degrees and shifted by dx (animated as "dx"). */
public class BulletTextView extends AppCompatTextView {
    private int degrees;
    private float dx;

    public BulletTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        invalidate();
    }

    public void setDx(float dx) {
        this.dx = dx;
        invalidate();
    }

    public float getTextWidth() {
        return getPaint().measureText(getText().toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        // Baseline centred on the view's middle.
        canvas.drawText(getText().toString(), dx, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
        canvas.restore();
    }
}
