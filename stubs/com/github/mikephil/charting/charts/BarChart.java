package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;

/**
 * Stand-in for MPAndroidChart's BarChart (stubs/, see README): a plain View that keeps what it is
 * given so it can be read back (its data, getXAxis(), getAxisLeft(), getLegend(), and F, the
 * animator whose phaseY scales the bars) and draws the bars of its data sets plainly, each in its
 * set's colour, with the x axis labels of the axis formatter.
 */
public class BarChart extends View {

    /** mAnimator: redraws the chart on each step of an animation. */
    public final l2.a_2 F = new l2.a_2(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            postInvalidate();
        }
    });
    private final o2.h_2 xAxis = new o2.h_2();
    private final o2.a_2 axisLeft = new o2.a_2();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private p2.a_2 data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the data and fits both axes to its range; the x axis leaves half a bar at each end. */
    public void setData(p2.a_2 data) {
        this.data = data;
        if (data != null && data.xMax >= data.xMin) {
            xAxis.calculate(data.xMin - data.j / 2f, data.xMax + data.j / 2f);
            axisLeft.calculate(data.yMin, data.yMax);
        }
        invalidate();
    }

    public o2.h_2 getXAxis() {
        return xAxis;
    }

    public o2.a_2 getAxisLeft() {
        return axisLeft;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        if (data == null || data.i.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText("No chart data available.", textSize, getHeight() / 2f, paint);
            return;
        }
        boolean labelsOnTop = xAxis.A == 1 || xAxis.A == 4;
        float top = labelsOnTop ? 2 * textSize : textSize;
        float bottom = getHeight() - (labelsOnTop ? textSize : 2 * textSize);
        float xRange = xAxis.w - xAxis.x;
        float yRange = axisLeft.w - axisLeft.x;
        if (xRange <= 0 || yRange <= 0) {
            return;
        }
        float width = getWidth();
        float base = bottom - (Math.max(0, -axisLeft.x) / yRange) * (bottom - top);
        for (t2.d set : data.i) {
            if (!(set instanceof p2.e_2)) {
                continue;
            }
            p2.e_2 bars = (p2.e_2) set;
            for (int k = 0; k < bars.entries.size(); k++) {
                p2.c_2 entry = bars.entries.get(k);
                float left = (entry.x - data.j / 2f - xAxis.x) / xRange * width;
                float right = (entry.x + data.j / 2f - xAxis.x) / xRange * width;
                float barTop = bottom - ((entry.y * F.phaseY - axisLeft.x) / yRange) * (bottom - top);
                paint.setColor(bars.getColor(k));
                canvas.drawRect(left, Math.min(barTop, base), right, Math.max(barTop, base), paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(xAxis.label(entry.x), left, labelsOnTop ? textSize : getHeight() - textSize / 2f, paint);
            }
        }
    }
}
