// Stand-in for com.timqi.sectorprogressview.ColorfulRingProgressView (not served by any registry): a view that draws a ring arc of its percent.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    /**
     * XML attributes in attrs reach only View, so colour, stroke width and start angle stay fixed,
     * unlike the library view, which reads them from the layout.
     */
    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    // The arc starts at the top and runs clockwise over percent of the circle.
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawArc(oval, -90, 360 * percent / 100, false, paint);
    }
}
