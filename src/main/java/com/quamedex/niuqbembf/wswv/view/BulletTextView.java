package com.quamedex.niuqbembf.wswv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text drawn turned by the given degrees and shifted by dx (animated as "dx"), which
 * counts from the edge where the turned line starts.
 */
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
        // Measured with the current paint, so set the text size first.
        return getPaint().measureText(getText().toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        canvas.save();
        // Rotating about the centre leaves the view bounds unchanged; the text is drawn in turned
        // coordinates.
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        // Turned a quarter, the line runs along the height, starting (getWidth() - getHeight()) / 2
        // from the left of the unturned view. Baseline centred on the view's middle.
        float start = degrees % 180 == 0 ? 0 : (getWidth() - getHeight()) / 2f;
        // Baseline = (h - ascent - descent) / 2, and ascent is negative. With h 100, ascent -30
        // and descent 8 this gives 61.
        canvas.drawText(getText().toString(), start + dx, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
        canvas.restore();
    }
}
