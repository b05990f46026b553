// Replacement for a part of the modified echarts-java that PieChart was built on (package
// org.icepear.echarts.liuxue and an ItemStyle whose colour can be a gradient), which cannot be had.
// Only the members PieChart calls; compiled into the program from stubs/echarts (see pom.xml).
package org.icepear.echarts.liuxue;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 渐变色：ECharts 的线性渐变 {type: 'linear', x, y, x2, y2, colorStops, global}
 */
@Data
@AllArgsConstructor
public class JianBianColor {

    private String type;

    private Number x;

    private Number y;

    private Number x2;

    private Number y2;

    private List<ColorStops> colorStops;

    private Boolean global;
}
