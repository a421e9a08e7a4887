// Stand-in for MPAndroidChart (not served): a chart's legend, kept as a flag only (the app switches it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
