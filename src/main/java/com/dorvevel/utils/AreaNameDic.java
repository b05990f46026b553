/*
 * Fixed warehouse area names shared as string constants.
 */
package com.dorvevel.utils;

/*
仓库区域名称字典
 */
public interface AreaNameDic {
    String OneFK = "1F空车区";
    String TwoFK = "2F空车区";

    String OneFC = "1F存储区";

    String TwoFB = "2F原材料B区";

    String OneFCX = "1F产线";
    String TwoFCX = "2F产线";
}
