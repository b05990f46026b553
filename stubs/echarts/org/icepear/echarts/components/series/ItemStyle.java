// Replacement for a part of the modified echarts-java that PieChart was built on (package
// org.icepear.echarts.liuxue and an ItemStyle whose colour can be a gradient), which cannot be had.
// Only the members PieChart calls; compiled into the program from stubs/echarts (see pom.xml).
// It takes the place of echarts-java's own ItemStyle, whose colour can only be a string.
package org.icepear.echarts.components.series;

import lombok.Data;
import lombok.experimental.Accessors;
import org.icepear.echarts.liuxue.JianBianColor;
import org.icepear.echarts.origin.util.DecalObject;
import org.icepear.echarts.origin.util.ItemStyleOption;

/**
 * 图形样式：颜色可为颜色字符串或渐变色
 */
@Data
@Accessors(chain = true)
public class ItemStyle implements ItemStyleOption {

    private Object color;

    private Number opacity;

    private Object decal;

    private Number shadowBlur;

    private String shadowColor;

    private Number shadowOffsetX;

    private Number shadowOffsetY;

    private String borderColor;

    private Number borderWidth;

    private String borderType;

    private Object borderCap;

    private Object borderJoin;

    private Number borderDashOffset;

    private Number borderMiterLimit;

    public ItemStyle setColor(String color) {
        this.color = color;
        return this;
    }

    public ItemStyle setColor(JianBianColor color) {
        this.color = color;
        return this;
    }

    public ItemStyle setDecal(String decal) {
        this.decal = decal;
        return this;
    }

    public ItemStyle setDecal(DecalObject decal) {
        this.decal = decal;
        return this;
    }
}
