// Stand-in for MPAndroidChart (a renderer): YAxis, a vertical axis's settings.
package com.github.mikephil.charting.components;

/**
 * Only stores these flags; unlike the library, none can be read back.
 */
public class YAxis extends AxisBase {

    private boolean drawLabels = true;
    private boolean drawZeroLine;
    private boolean granularityEnabled = true;
    private boolean enabled = true;

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
