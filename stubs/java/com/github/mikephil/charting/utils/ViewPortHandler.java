// Stand-in for MPAndroidChart (a renderer): ViewPortHandler, the chart's drawing area as passed to
// value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private final float largura;
    private final float altura;

    public ViewPortHandler(float largura, float altura) {
        this.largura = largura;
        this.altura = altura;
    }

    public float getChartWidth() {
        return largura;
    }

    public float getChartHeight() {
        return altura;
    }
}
