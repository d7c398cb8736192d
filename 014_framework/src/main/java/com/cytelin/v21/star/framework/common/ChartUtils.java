package com.cytelin.v21.star.framework.common;

import java.awt.Dimension;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Utils class for generating charts.
 */

public class ChartUtils {
    /**
     * Any outputType other than this one, including unknown values, is written as JPEG by
     * writeChart.
     */
    public static final int OUTPUT_PNG_IMAGE = 1;
    public static final int OUTPUT_JPEG_IMAGE = 3;

    private ChartUtils() {
        //This constructor left private blank as it should never be called
    }
    /**
     * Writes the chart to stream
     * @param chart
     * @param out
     * @param outputType indicates the imaga format to stream out (png or jpeg)
     * @param size the size of the plot
     * @return returns the ChartRendering<code>info<code> that can be used to rebuild the image map
     * @throws IOException
     */
    public static ChartRenderingInfo writeChart(JFreeChart chart, OutputStream out, int outputType, Dimension size) throws IOException {
        // We need to generate the chart
        ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
        // Only the PNG path passes info to the writer, so only PNG output fills the entity
        // collection used for an image map.
        switch (outputType) {
            case OUTPUT_PNG_IMAGE:
                ChartUtilities.writeChartAsPNG(out, chart, size.width, size.height, info);
                break;
            case OUTPUT_JPEG_IMAGE:
            default:
                ChartUtilities.writeChartAsJPEG(out, chart, size.width, size.height);
        }

        // The stream is closed here, so callers must not write to it after this returns.
        out.flush();
        out.close();
        return info;
    }

    /**
     * Creates a chart
     * @param dataset dataset containing chart data
     * @param chartTitle title of the chart
     * @return the created chart
     */
    public static JFreeChart createChart(XYDataset dataset, String chartTitle) {
        JFreeChart chart = ChartFactory.createTimeSeriesChart(
                chartTitle, "Date",
                "Result", dataset, true, true, false);

        XYPlot plot = (XYPlot) chart.getXYPlot();
        XYItemRenderer renderer = plot.getRenderer();
        // Shapes are turned on only when the factory returned a StandardXYItemRenderer; any other
        // renderer is left as created.
        if (renderer instanceof StandardXYItemRenderer) {
            StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
            rr.setPlotShapes(true);
            rr.setDefaultShapesFilled(Boolean.TRUE);
        }

        // The cast holds because a time series chart always has a date domain axis.
        DateAxis axis = (DateAxis) plot.getDomainAxis();
        axis.setDateFormatOverride(new SimpleDateFormat("dd/MM"));

        ValueAxis vAxis = plot.getRangeAxis();
        // The range is fixed rather than auto-scaled, so results from 0 to 1 sit with a 0.1 margin
        // at each edge and values outside it are cut off.
        vAxis.setRange(-0.1, 1.1);

        return chart;

    }

}
