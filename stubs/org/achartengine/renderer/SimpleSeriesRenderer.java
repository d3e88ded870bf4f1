/*
 * Stand-in for AChartEngine's SimpleSeriesRenderer: the colour of one slice.
 */
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {
    private int color = Color.BLUE;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
