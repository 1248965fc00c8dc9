/*
 * Draws a horizontal bar: first the whole view in the textcol colour, then a Lakeblue rectangle
 * from the left whose width is the share currentCount over maxCount. Each setter redraws the view.
 */
package com.solvodex.student.Tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solvodex.student.R;

/** A flat progress bar: the done share of the width in Lakeblue over a grey track. */
public class Progressview extends View {
    private final Paint track = new Paint();
    private final Paint done = new Paint();
    private float maxCount = 100;
    private float currentCount;

    public Progressview(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(getResources().getColor(R.color.textcol));
        done.setColor(getResources().getColor(R.color.Lakeblue));
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        // Clamps only from above, against the max in force now; a later setMaxCount does not clamp
        // this value again.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        // For example, width 300, current 25 and max 100 fill 75 pixels.
        canvas.drawRect(0, 0, getWidth() * currentCount / maxCount, getHeight(), done);
    }
}
