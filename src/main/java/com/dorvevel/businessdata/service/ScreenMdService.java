/*
 * Declares two queries keyed by zone type, each returning raw Object[] rows.
 */
package com.dorvevel.businessdata.service;

import java.util.List;

public interface ScreenMdService {


    List<Object[]> queryLayout(String zoneType);

    List<Object[]> getLocXy(String zoneType);
}
