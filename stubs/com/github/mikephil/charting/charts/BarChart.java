// Stand-in: MPAndroidChart BarChart (own plain code); keeps what it is given and draws plain bars with their value texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private volatile boolean drawValueAboveBar = true;
    private volatile float visibleXRangeMaximum;
    private volatile float viewX;

    public BarChart(Context context) {
        super(context);
    }

    public void setDrawValueAboveBar(boolean above) { drawValueAboveBar = above; }

    /** At most this many bars are shown at once (0: all). */
    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; }

    /**
     * Ignored in this stub; in MPAndroidChart it limits how far the user can zoom in on the
     * x-axis.
     */
    public void setVisibleXRangeMinimum(float range) { }

    /** The first bar shown (when not all fit). */
    public void moveViewToX(float xIndex) { viewX = xIndex; }

    /**
     * Draws only bars, their value texts and x labels, with no axis lines, grid or legend, which
     * MPAndroidChart draws when they are enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = getData();
        if (data == null) return;
        RectF area = content();
        int n = data.getXLabels().size();
        float max = 0f, min = 0f;
        for (IBarDataSet set : data.getDataSets())
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getValue());
                min = Math.min(min, e.getValue());
                n = Math.max(n, e.getXIndex() + 1);
            }
        if (n == 0 || area.width() <= 0 || area.height() <= 0) return;
        int shown = visibleXRangeMaximum >= 1 ? Math.min(n, (int) visibleXRangeMaximum) : n;
        int start = Math.max(0, Math.min(n - shown, Math.round(viewX)));
        float slot = area.width() / shown, range = max - min == 0f ? 1f : max - min;
        float zeroY = area.bottom + min / range * area.height();
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            List<Integer> colors = set.getColors();
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                int x = e.getXIndex() - start;
                if (x < 0 || x >= shown) continue;
                float left = area.left + x * slot + slot * 0.15f, right = left + slot * 0.7f;
                float y = area.bottom - (e.getValue() - min) / range * area.height();
                float top = Math.min(y, zeroY);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colors == null || colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
                canvas.drawRect(left, top, right, Math.max(y, zeroY), paint);
                if (!set.isDrawValues()) continue;
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getValue(), e, s, viewPortHandler) : String.valueOf(e.getValue());
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, (left + right) / 2f, drawValueAboveBar ? top - dp(3) : top + paint.getTextSize(), paint);
            }
        }
        drawXLabels(canvas, data.getXLabels(), start, shown, area.left + slot / 2f, slot, area);
    }
}
