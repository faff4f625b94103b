// Stand-in for MPAndroidChart (a renderer): BarDataSet, a labelled list of bars with their colour,
// value text size and value formatter.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one bar list together with its label and display settings.
 */
public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private float valueTextSize = 10f;
    private ValueFormatter valueFormatter;
    private int color = Color.GRAY;

    public BarDataSet(List<BarEntry> entries, String label) {
        // Copies the list, whereas the library keeps the caller's own list.
        this.entries = new ArrayList<BarEntry>(entries);
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
