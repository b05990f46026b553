// Replacement for a part of the modified echarts-java that PieChart was built on (package
// org.icepear.echarts.liuxue and an ItemStyle whose colour can be a gradient), which cannot be had.
// Only the members PieChart calls; compiled into the program from stubs/echarts (see pom.xml).
package org.icepear.echarts.liuxue;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 渐变色的一个色标：位置（0 到 1）与颜色
 */
@Data
@AllArgsConstructor
public class ColorStops {

    private Number offset;

    private String color;
}
