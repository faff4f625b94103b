// Stand-in for MPAndroidChart (a renderer): AxisBase, what both axes keep.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private Float axisMinValue;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /** The minimum that was set, or null when the chart takes it from the data. */
    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }
}
