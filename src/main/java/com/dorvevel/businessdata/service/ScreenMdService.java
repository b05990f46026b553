package com.dorvevel.businessdata.service;

import java.util.List;

public interface ScreenMdService {


    List<Object[]> queryLayout(String type);

    List<Object[]> getLocXy(String areaCode);
}
