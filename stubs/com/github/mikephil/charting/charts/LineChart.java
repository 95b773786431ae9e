/*
 * Stub chart view that stores line data and draws each data set as a polyline scaled to the left
 * axis.
 */
package com.github.mikephil.charting.charts;

/**
 * Stand-in for the LineChart view of MPAndroidChart 3.1 (not served here): it keeps the data it is given and draws each data set
 * as a plain line, with the left axis labels; with no data it shows the no-data text.
 */
public class LineChart extends android.view.View {

    public c.c.a.a.e.i data;
    public String noDataText = "No chart data available.";
    public final c.c.a.a.d.h xAxis = new c.c.a.a.d.h();
    public final c.c.a.a.d.i axisLeft = new c.c.a.a.d.i(c.c.a.a.d.i.a_2.LEFT);
    public final c.c.a.a.d.i axisRight = new c.c.a.a.d.i(c.c.a.a.d.i.a_2.RIGHT);
    public final c.c.a.a.d.c_2 description = new c.c.a.a.d.c_2();
    public final c.c.a.a.d.e legend = new c.c.a.a.d.e();
    public final android.graphics.Paint linePaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    public final android.graphics.Paint textPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    public LineChart(android.content.Context context) {
        this(context, null);
    }

    public LineChart(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(android.graphics.Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        linePaint.setColor(0xff448aff);
        textPaint.setTextSize(28f);
        textPaint.setColor(0xff616161);
    }

    /** clear: drops the data. */
    public void e() {
        data = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * Unlike MPAndroidChart, where setData also calls notifyDataSetChanged, this stub only stores
     * the reference, so the axis range stays stale until l() runs.
     */
    public void setData(c.c.a.a.e.i data) {
        this.data = data;
    }

    public c.c.a.a.e.i getLineData() {
        return data;
    }

    public c.c.a.a.d.h getXAxis() {
        return xAxis;
    }

    public c.c.a.a.d.i getAxisLeft() {
        return axisLeft;
    }

    public c.c.a.a.d.i getAxisRight() {
        return axisRight;
    }

    /** getAxis. */
    public c.c.a.a.d.i c(c.c.a.a.d.i.a_2 side) {
        return side == c.c.a.a.d.i.a_2.LEFT ? axisLeft : axisRight;
    }

    public c.c.a.a.d.c_2 getDescription() {
        return description;
    }

    public c.c.a.a.d.e getLegend() {
        return legend;
    }

    /** notifyDataSetChanged: the ranges follow the data unless set by hand. */
    public void l() {
        if (data == null) return;
        float max = 0f;
        for (c.c.a.a.e.j set : data.i_2) {
            for (c.c.a.a.e.h point : set.entries) max = Math.max(max, point.y);
        }
        if (!axisLeft.F) {
            axisLeft.G = max;
            axisLeft.I = Math.abs(axisLeft.G - axisLeft.H);
        }
        invalidate();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.i_2.isEmpty()) {
            canvas.drawText(noDataText, 16f, getHeight() / 2f, textPaint);
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (c.c.a.a.e.j set : data.i_2) {
            for (c.c.a.a.e.h point : set.entries) {
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
            }
        }
        float left = 120f;
        float width = getWidth() - left - 16f;
        float height = getHeight() - 32f;
        float rangeX = maxX > minX ? maxX - minX : 1f;
        float rangeY = axisLeft.I > 0f ? axisLeft.I : 1f;
        if (axisLeft.a) {
            canvas.drawText(axisLeft.label(axisLeft.H), 8f, 16f + height, textPaint);
            canvas.drawText(axisLeft.label(axisLeft.G), 8f, 32f, textPaint);
        }
        for (c.c.a.a.e.j set : data.i_2) {
            android.graphics.Path path = new android.graphics.Path();
            boolean first = true;
            for (c.c.a.a.e.h point : set.entries) {
                float px = left + (point.x - minX) / rangeX * width;
                float py = 16f + height - (point.y - axisLeft.H) / rangeY * height;
                if (first) path.moveTo(px, py); else path.lineTo(px, py);
                first = false;
            }
            canvas.drawPath(path, linePaint);
        }
    }
}
