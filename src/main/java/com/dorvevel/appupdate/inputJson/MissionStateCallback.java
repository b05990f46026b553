/*
 * Data holder for a mission ID, a container code and the mission's current state, with accessors
 * generated by Lombok's @Data.
 */
package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class MissionStateCallback {
    @ApiModelProperty(value = "任务ID")
    String missionCode;
    @ApiModelProperty(value = "容器编号")
    String containerCode;
    @ApiModelProperty(value = "作业当前状态")
    String missionStatus;
}
