// Replacement for a part of the modified echarts-java that PieChart was built on (package
// org.icepear.echarts.liuxue and an ItemStyle whose colour can be a gradient), which cannot be had.
// Only the members PieChart calls; compiled into the program from stubs/echarts (see pom.xml).
package org.icepear.echarts.liuxue;

import lombok.Data;
import lombok.experimental.Accessors;
import org.icepear.echarts.components.series.LineStyle;

/**
 * 仪表盘轴线
 */
@Data
@Accessors(chain = true)
public class AxisLine {

    private LineStyle lineStyle;
}
