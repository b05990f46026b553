// Replacement for a part of the modified echarts-java that PieChart was built on (package
// org.icepear.echarts.liuxue and an ItemStyle whose colour can be a gradient), which cannot be had.
// Only the members PieChart calls; compiled into the program from stubs/echarts (see pom.xml).
package org.icepear.echarts.liuxue;

import lombok.AllArgsConstructor;
import lombok.Data;
import org.icepear.echarts.components.series.LineStyle;

/**
 * 仪表盘刻度：与轴线的距离、长度、样式
 */
@Data
@AllArgsConstructor
public class AxisTick {

    private Number distance;

    private Number length;

    private LineStyle lineStyle;
}
