/*
 * Builds an ECharts gauge option drawn as a full ring that shows one percentage value, with a
 * progress arc shaded as a gradient between two colors given by the caller. The method returns the
 * assembled option as data for rendering elsewhere; nothing is drawn here.
 */
package com.dorvevel.report_data.utils;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.icepear.echarts.Gauge;
import org.icepear.echarts.Option;
import org.icepear.echarts.charts.gauge.GaugeAnchor;
import org.icepear.echarts.charts.gauge.GaugeDataItem;
import org.icepear.echarts.charts.gauge.GaugeDetail;
import org.icepear.echarts.charts.gauge.GaugePointer;
import org.icepear.echarts.charts.gauge.GaugeProgress;
import org.icepear.echarts.charts.gauge.GaugeSeries;
import org.icepear.echarts.charts.gauge.GaugeTitle;
import org.icepear.echarts.components.series.ItemStyle;
import org.icepear.echarts.components.series.LineStyle;
import org.icepear.echarts.liuxue.AxisLabel;
import org.icepear.echarts.liuxue.AxisLine;
import org.icepear.echarts.liuxue.AxisTick;
import org.icepear.echarts.liuxue.ColorStops;
import org.icepear.echarts.liuxue.JianBianColor;
import org.icepear.echarts.liuxue.SplitLine;

@Slf4j
public class PieChart {
    /**
     * percentage is plotted on the 0 to 100 scale set below, so three quarters is passed as 75,
     * not 0.75; scoreName names the single data item, and color0 and color1 are the gradient
     * colors at offsets 0 and 1.
     */
    public static Option pieStyle(String color0, String color1,String scoreName, double percentage){
        List<ColorStops> colorStops = new ArrayList<>();
        colorStops.add(new ColorStops(0,color0));
        colorStops.add(new ColorStops(1,color1));
        // The two stops place color0 at the start and color1 at the end of a linear gradient; the
        // four numbers and the flag are the gradient settings passed to JianBianColor.
        JianBianColor jianBianColor = new JianBianColor( "linear",0.80,0.0,0.0,1.0,colorStops,false);
        // Start angle 90 and end angle -270 sweep a full 360 degrees, so the progress arc grows as
        // a ring starting at the top; the pointer, anchor and title are hidden so only the centred
        // detail value is shown.
        Gauge gauge = new Gauge()
                .setTooltip("item")
                .addSeries (new GaugeSeries()
                        .setName("Pressure")
                        .setStartAngle(90)
                        .setEndAngle(-270)
                        .setMin(0)
                        .setMax(100)
                        .setItemStyle(new ItemStyle().setColor("#FDFF00"))
                        .setProgress(new GaugeProgress()
                                .setShow(true)
                                .setRoundCap(false)
                                .setWidth(20)
                                .setItemStyle(new ItemStyle().setColor(jianBianColor)
                                        .setBorderWidth(0)))
                        .setPointer(new GaugePointer().setShow(false))
                        .setAxisLine(new AxisLine().setLineStyle(new LineStyle().setWidth(20)))
                        .setSplitLine(new SplitLine(-62,0, new LineStyle().setWidth(3).setColor("#ff0000")))
                        .setAxisTick(new AxisTick(-45,5,new LineStyle().setWidth(3).setColor("#ff0000")))
                        .setAxisLabel(new AxisLabel())
                        .setAnchor(new GaugeAnchor().setShow(false))
                        .setTitle(new GaugeTitle().setShow(false))
                        .setDetail(new GaugeDetail()
                                .setValueAnimation(true)
                                .setWidth("100%")
                                .setBorderRadius(8)
                                .setOffsetCenter(new String[]{"0","0%"})
                                .setFontSize(30)
                                .setColor("#f0f0ff")
                        )
                        .setData(new GaugeDataItem[] {
                                new GaugeDataItem()
                                        .setValue(percentage)
                                        .setName(scoreName)
                        })
                );
        // getOption returns the option the Gauge builder has assembled.
        return gauge.getOption();
    }
}
