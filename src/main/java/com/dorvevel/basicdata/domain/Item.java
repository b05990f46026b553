/*
 * Persists a material record as a JPA entity mapped to the table base_item, with Lombok's @Data
 * generating the getters, setters, equals, hashCode and toString. Scalar columns hold codes,
 * classification, dimensions, units and generic extension values. Three associations point at
 * Dept, StockType and AgvScene rows through join columns. The copy method merges another
 * instance's non-null properties into this one, for example to apply a partial update onto a
 * loaded entity.
 */
package com.dorvevel.basicdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.modules.system.domain.Dept;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * <p>
 * 物料
 * </p>
 *
 */
@Data
@Entity
@Table(name = "base_item")
public class Item extends BaseEntity implements Serializable {

    /**
     * The database identity column assigns the key, so the id stays null until the entity is
     * persisted and new records should leave it unset.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    @Column(name = "`code`", nullable = false)
    @NotBlank
    @ApiModelProperty(value = "代码")
    private String code;

    @Column(name = "`name`", nullable = false)
    @NotBlank
    @ApiModelProperty(value = "名称")
    private String name;

    @Column(name = "`specs`")
    @ApiModelProperty(value = "规格")
    private String specs;

    @Column(name = "`structure_id`")
    @ApiModelProperty(value = "客户ID")
    private Long structureId;

    @Column(name = "`description`")
    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * A newly constructed item starts out enabled unless a caller sets this to false.
     */
    @Column(name = "`enabled`")
    @ApiModelProperty(value = "状态")
    private Boolean enabled = true;

    @Column(name = "`valid_period`")
    @ApiModelProperty(value = "保质期")
    private Integer validPeriod;

    @Column(name = "`alert_leading_days`")
    @ApiModelProperty(value = "预警天数")
    private Integer alertLeadingDays;

    @Column(name = "`large_class`")
    @ApiModelProperty(value = "大类")
    private String largeClass;

    @Column(name = "`center_class`")
    @ApiModelProperty(value = "中类")
    private String centerClass;

    @Column(name = "`small_class`")
    @ApiModelProperty(value = "小类")
    private String smallClass;

    @Column(name = "`good_type`")
    @ApiModelProperty(value = "物料类型")
    private String goodType;

    /**
     * Length, width, height, weight and volume start at 0.00 instead of null. Volume is stored on
     * its own, and nothing here derives it from the other three dimensions.
     */
    @Column(name = "`length`")
    @ApiModelProperty(value = "长")
    private Double length = 0.00;

    @Column(name = "`width`")
    @ApiModelProperty(value = "宽")
    private Double width = 0.00;

    @Column(name = "`height`")
    @ApiModelProperty(value = "高")
    private Double height = 0.00;

    @Column(name = "`weight`")
    @ApiModelProperty(value = "重量")
    private Double weight = 0.00;

    @Column(name = "`volume`")
    @ApiModelProperty(value = "体积")
    private Double volume = 0.00;

    @Column(name = "`unit`", nullable = false)
    @NotBlank
    @ApiModelProperty(value = "单位")
    private String unit;

    @Column(name = "`master_unit`")
    @ApiModelProperty(value = "大单位")
    private String masterUnit;

    /**
     * The pack number starts at 1 when the caller leaves it unset.
     */
    @Column(name = "`pack_number`")
    @ApiModelProperty(value = "包装系数")
    private Integer packNumber = 1;

    @Column(name = "`bar_code`")
    @ApiModelProperty(value = "条码")
    private String barCode;

    /**
     * This one-to-one association is stored as the dept_id foreign key rather than as a column of
     * its own.
     */
    @OneToOne
    @JoinColumn(name = "dept_id")
    @ApiModelProperty(value = "仓库")
    private Dept dept;

    @Column(name = "`source_name`")
    @ApiModelProperty(value = "来源名称")
    private String sourceName;

    @Column(name = "`source_id`")
    @ApiModelProperty(value = "来源序号")
    private Long sourceId;

    //料箱类型
    @OneToOne
    @JoinColumn(name = "stock_type")
    @ApiModelProperty(value = "料箱类型")
    private StockType stockType;

    /**
     * The first two decimal extension fields start at 1.0 and 4.0, and the remaining decimal ones
     * at 0.0. The integer and string extension fields have no initializer, so they start null.
     */
    @Column(name = "`extend_d1`")
    @ApiModelProperty(value = "默认容器装载数")
    private Double extendD1 = 1.0;

    @Column(name = "`extend_d2`")
    @ApiModelProperty(value = "冷却时长")
    private Double extendD2 = 4.0;

    @Column(name = "`extend_d3`")
    @ApiModelProperty(value = "扩展小数3")
    private Double extendD3 = 0.0;

    @Column(name = "`extend_d4`")
    @ApiModelProperty(value = "扩展小数4")
    private Double extendD4 = 0.0;

    @Column(name = "`extend_d5`")
    @ApiModelProperty(value = "扩展小数5")
    private Double extendD5 = 0.0;

    @Column(name = "`extend_num1`")
    @ApiModelProperty(value = "扩展整型1")
    private Long extendNum1;

    @Column(name = "`extend_num2`")
    @ApiModelProperty(value = "扩展整型2")
    private Long extendNum2;

    @Column(name = "`extend_num3`")
    @ApiModelProperty(value = "扩展整型3")
    private Long extendNum3;

    @Column(name = "`extend_num4`")
    @ApiModelProperty(value = "扩展整型4")
    private Long extendNum4;

    @Column(name = "`extend_num5`")
    @ApiModelProperty(value = "扩展整型5")
    private Long extendNum5;

    @Column(name = "`extend_str1`")
    @ApiModelProperty(value = "扩展字符1")
    private String extendStr1;

    @Column(name = "`extend_str2`")
    @ApiModelProperty(value = "扩展字符2")
    private String extendStr2;

    @Column(name = "`extend_str3`")
    @ApiModelProperty(value = "扩展字符3")
    private String extendStr3;

    @Column(name = "`extend_str4`")
    @ApiModelProperty(value = "扩展字符4")
    private String extendStr4;

    @Column(name = "`extend_str5`")
    @ApiModelProperty(value = "扩展字符5")
    private String extendStr5;

    @OneToOne
    @JoinColumn(name = "agv_scene_id")
    @ApiModelProperty(value = "agv场景")
    private AgvScene agvScene;

    /**
     * Copies each non-null property of source onto this instance and skips the nulls, so existing
     * values survive where source has none. For example, if source has name "A" and specs null,
     * this item's name becomes "A" and its specs stay unchanged. Fields that are initialized to
     * non-null values count as set. A freshly constructed source therefore still overwrites
     * enabled with true, the dimensions with 0.0 and packNumber with 1, and a non-null id is
     * copied as well.
     */
    public void copy(Item source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
