// Stand-in for MPAndroidChart (a renderer): ViewPortHandler, the type that value formatters are
// passed; the app's formatter reads nothing from it, so it holds nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
