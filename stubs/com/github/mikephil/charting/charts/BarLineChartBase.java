// Stand-in: MPAndroidChart BarLineChartBase (own plain code), the chart base shared by the bar and line charts; a plain view that keeps its settings and data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Setters only store fields (the app calls them from a background thread); onDraw reads them.
 */
public abstract class BarLineChartBase<D> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile D data;
    private volatile float extraTopOffset;
    private volatile float extraLeftOffset;

    public BarLineChartBase(Context context) {
        super(context);
        setMinimumHeight((int) dp(200));
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public void setData(D data) { this.data = data; }

    public D getData() { return data; }

    public void setDescription(String description) { }

    public void setDrawGridBackground(boolean draw) { }

    /** In dp. */
    public void setExtraTopOffset(float offset) { extraTopOffset = offset; }

    /** In dp. */
    public void setExtraLeftOffset(float offset) { extraLeftOffset = offset; }

    public void setScaleEnabled(boolean enabled) { }

    public void setScaleYEnabled(boolean enabled) { }

    public void setTouchEnabled(boolean enabled) { }

    /** animate: the stand-in just redraws. */
    public void a(int millis) {
        postInvalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The drawing area (padding, extra offsets, a band for the x labels), kept in the view-port handler. */
    protected RectF content() {
        float labels = xAxis.isEnabled() ? dp(xAxis.getTextSize()) * 1.6f : 0f;
        RectF area = viewPortHandler.content;
        area.set(getPaddingLeft() + dp(extraLeftOffset), getPaddingTop() + dp(extraTopOffset),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - labels);
        return area;
    }

    /** Labels start..start+count-1 centred at firstX + i*step under the area, thinned so they do not overlap. */
    protected void drawXLabels(Canvas canvas, List<String> labels, int start, int count, float firstX, float step, RectF area) {
        if (!xAxis.isEnabled() || labels == null) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF555555);
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float widest = 1f;
        for (String label : labels) widest = Math.max(widest, paint.measureText(label));
        int every = step > 0 ? Math.max(1, (int) Math.ceil(widest * 1.2f / step)) : 1;
        for (int i = 0; i < count && start + i < labels.size(); i += every) {
            String label = labels.get(start + i);
            float half = paint.measureText(label) / 2f;
            float x = Math.max(half, Math.min(getWidth() - half, firstX + i * step));
            canvas.drawText(label, x, area.bottom + paint.getTextSize() * 1.3f, paint);
        }
    }
}
