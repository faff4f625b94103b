// Stand-in for MPAndroidChart (a renderer): Legend, the legend's settings and custom entries
// (kept, not drawn).
package com.github.mikephil.charting.components;

/**
 * Only stores the settings it is given; unlike the library's Legend, none can be read back.
 */
public class Legend {

    public enum LegendForm { CIRCLE }

    public enum LegendPosition { ABOVE_CHART_CENTER }

    private boolean enabled = true;
    private float formSize = 8f;
    private LegendForm form;
    private LegendPosition position;
    private int[] cores;
    private String[] rotulos;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setCustom(int[] colors, String[] labels) {
        cores = colors;
        rotulos = labels;
    }
}
