// Replacement for a part of the modified echarts-java that PieChart was built on (package
// org.icepear.echarts.liuxue and an ItemStyle whose colour can be a gradient), which cannot be had.
// Only the members PieChart calls; compiled into the program from stubs/echarts (see pom.xml).
package org.icepear.echarts.liuxue;

import lombok.Data;

/**
 * 仪表盘刻度标签：不显示
 */
@Data
public class AxisLabel {

    private Boolean show = false;
}
