// Stand-in: MPAndroidChart LineChart (own plain code); keeps what it is given and draws a polyline (filled when asked).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    /** Safe from any thread (the app calls it from a background one). */
    public void notifyDataSetChanged() {
        // Only posts a redraw here; in MPAndroidChart this call recomputes the data's value ranges
        // and the chart's offsets and does not redraw by itself.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineData data = getData();
        LineDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntries().isEmpty()) return;
        RectF area = content();
        List<Entry> entries = set.getEntries();
        int n = data.getXLabels().size();
        float max = 0f, min = 0f;
        for (Entry e : entries) {
            max = Math.max(max, e.getValue());
            min = Math.min(min, e.getValue());
            n = Math.max(n, e.getXIndex() + 1);
        }
        if (area.width() <= 0 || area.height() <= 0) return;
        float step = n > 1 ? area.width() / (n - 1) : 0f, range = max - min == 0f ? 1f : max - min;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = area.left + entries.get(i).getXIndex() * step;
            float y = area.bottom - (entries.get(i).getValue() - min) / range * area.height();
            if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
        }
        if (set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(area.left + entries.get(entries.size() - 1).getXIndex() * step, area.bottom);
            fill.lineTo(area.left + entries.get(0).getXIndex() * step, area.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float x = area.left + e.getXIndex() * step, y = area.bottom - (e.getValue() - min) / range * area.height();
            if (set.isDrawCircles()) canvas.drawCircle(x, y, dp(3), paint);
            if (set.isDrawValues()) canvas.drawText(String.valueOf(e.getValue()), x, y - dp(4), paint);
        }
        drawXLabels(canvas, data.getXLabels(), 0, n, area.left, step, area);
    }
}
