/*
 * Stand-in for AChartEngine's ChartFactory (not served by any registry here): a pie chart view that
 * draws each value of the series as a slice in proportion to the total, in its renderer's colour,
 * with the chart title above, each slice's category beside it, and a legend below when asked for.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * Returns a plain View that paints itself in onDraw, where AChartEngine returns a GraphicalView,
 * and skips the library's up-front check that the series has as many items as the renderer has
 * series renderers; here a shortfall only fails when getSeriesRendererAt is reached while drawing.
 */
public class ChartFactory {

    public static View getPieChartView(Context context, CategorySeries series, DefaultRenderer renderer) {
        return new PieChartView(context, series, renderer);
    }

    private static class PieChartView extends View {
        private final CategorySeries series;
        private final DefaultRenderer renderer;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PieChartView(Context context, CategorySeries series, DefaultRenderer renderer) {
            super(context);
            this.series = series;
            this.renderer = renderer;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float titleSize = renderer.getChartTitleTextSize();
            float labelSize = renderer.getLabelsTextSize();
            float legendHeight = renderer.isShowLegend() ? labelSize * 1.5f : 0;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(renderer.getLabelsColor());
            paint.setTextSize(titleSize);
            canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, titleSize, paint);

            // The pie sits below the title, with room around it for the labels.
            float top = titleSize * 1.5f;
            float radius = Math.min(getWidth(), getHeight() - top - legendHeight) / 2f - labelSize * 2;
            if (radius <= 0) {
                return;
            }
            float cx = getWidth() / 2f;
            float cy = top + labelSize * 2 + radius;
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            double total = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                total += series.getValue(i);
            }
            float start = -90;
            paint.setTextSize(labelSize);
            for (int i = 0; i < series.getItemCount() && total > 0; i++) {
                float sweep = (float) (series.getValue(i) / total * 360);
                paint.setColor(renderer.getSeriesRendererAt(i).getColor());
                canvas.drawArc(oval, start, sweep, true, paint);
                double mid = Math.toRadians(start + sweep / 2);
                paint.setColor(renderer.getLabelsColor());
                canvas.drawText(series.getCategory(i), cx + (float) Math.cos(mid) * (radius + labelSize),
                        cy + (float) Math.sin(mid) * (radius + labelSize), paint);
                start += sweep;
            }
            if (renderer.isShowLegend()) {
                paint.setTextAlign(Paint.Align.LEFT);
                float x = 0;
                for (int i = 0; i < series.getItemCount(); i++) {
                    paint.setColor(renderer.getSeriesRendererAt(i).getColor());
                    canvas.drawText(series.getCategory(i), x, getHeight() - labelSize / 2, paint);
                    x += paint.measureText(series.getCategory(i) + "  ");
                }
            }
        }
    }
}
