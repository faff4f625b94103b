// Stand-in for MPAndroidChart (a renderer): BarChart, a View that keeps what it is given and draws
// the bars as plain rectangles (with each value's label over its bar), showing the x window that
// setVisibleXRangeMaximum and moveViewToX choose. No axes, grid lines, legend or gestures are drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawGridBackground;
    private String description;
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoom;
    private float visibleXRangeMaximum;
    private Float viewX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * The description is only kept and never drawn, unlike MPAndroidChart, which draws the
     * description text on the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Makes x the left edge of the shown window. */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int largura = getWidth();
        int altura = getHeight();
        if (drawGridBackground) {
            // This fills the whole view, unlike MPAndroidChart, which paints the grid background
            // only inside the chart's content area.
            canvas.drawColor(Color.rgb(240, 240, 240));
        }
        if (data == null || data.getDataSet() == null || data.getDataSet().getEntries().isEmpty()
                || largura == 0 || altura == 0) {
            return;
        }
        BarDataSet dataSet = data.getDataSet();
        List<BarEntry> entries = dataSet.getEntries();
        float meiaBarra = data.getBarWidth() / 2;

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (BarEntry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        if (xAxis.getAxisMinValue() != null) {
            xMin = xAxis.getAxisMinValue();
        }
        if (xAxis.getAxisMaxValue() != null) {
            xMax = xAxis.getAxisMaxValue();
        }
        if (axisLeft.getAxisMinValue() != null) {
            yMin = axisLeft.getAxisMinValue();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float inicio = xMin - meiaBarra;
        float fim = xMax + meiaBarra;
        float faixa = fim - inicio;
        if (visibleXRangeMaximum > 0 && visibleXRangeMaximum < faixa) {
            faixa = visibleXRangeMaximum;
        }
        if (viewX != null) {
            inicio = Math.max(inicio, Math.min(viewX, fim - faixa));
        }

        float densidade = getResources().getDisplayMetrics().density;
        float tamanhoTexto = dataSet.getValueTextSize() * densidade;
        float topo = tamanhoTexto * 1.5f;
        float escalaX = largura / faixa;
        float escalaY = (altura - topo) / (yMax - yMin);
        ViewPortHandler viewPort = new ViewPortHandler();
        paint.setTextSize(tamanhoTexto);
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarEntry e : entries) {
            float esquerda = (e.getX() - meiaBarra - inicio) * escalaX;
            float direita = (e.getX() + meiaBarra - inicio) * escalaX;
            if (direita < 0 || esquerda > largura) {
                continue;
            }
            float valor = Math.max(yMin, Math.min(yMax, e.getY()));
            float cima = altura - (valor - yMin) * escalaY;
            paint.setColor(dataSet.getColor());
            canvas.drawRect(esquerda, cima, direita, altura, paint);
            String rotulo = dataSet.getValueFormatter() != null
                    ? dataSet.getValueFormatter().getFormattedValue(e.getY(), e, 0, viewPort)
                    : String.valueOf(e.getY());
            // Value labels are always dark gray here, whatever text color the data set carries,
            // unlike MPAndroidChart, which draws them in the data set's value text color.
            paint.setColor(Color.DKGRAY);
            canvas.drawText(rotulo, (esquerda + direita) / 2, cima - tamanhoTexto / 3, paint);
        }
    }
}
