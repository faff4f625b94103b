// Stand-in for MPAndroidChart (a renderer): XAxis, the horizontal axis's settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private Float axisMaxValue;
    private float granularity = 1f;
    private XAxisPosition position;

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /** The maximum that was set, or null when the chart takes it from the data. */
    public Float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
