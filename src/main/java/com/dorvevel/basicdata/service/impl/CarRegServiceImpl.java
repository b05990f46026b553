/*
 * Manages car registration records: supplier, plate, car type, quantity, appointment and arrival
 * times. Records are stored through CarRegRepository and returned to callers as CarRegDto objects
 * built by CarRegMapper. Both queryAll variants turn the criteria object into a JPA Specification
 * via QueryHelp.getPredicate, one paged and one unpaged. findById and update load the stored row
 * and pass its id to ValidationUtil.isNull before going on. download flattens a list of DTOs into
 * ordered column maps for FileUtil.downloadExcel.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.CarReg;
import com.dorvevel.basicdata.repository.CarRegRepository;
import com.dorvevel.basicdata.service.CarRegService;
import com.dorvevel.basicdata.service.dto.CarRegDto;
import com.dorvevel.basicdata.service.dto.CarRegQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.CarRegMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* @description 服务实现
**/
@Service
@RequiredArgsConstructor
public class CarRegServiceImpl implements CarRegService {

    private final CarRegRepository carRegRepository;
    private final CarRegMapper carRegMapper;

    @Override
    public Map<String,Object> queryAll(CarRegQueryCriteria criteria, Pageable pageable){
        // Page.map keeps the paging data, so a page holding 10 of 53 matching entities becomes a
        // page of 10 DTOs that still reports 53 in total before PageUtil.toPage reshapes it.
        Page<CarReg> page = carRegRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder),pageable);
        return PageUtil.toPage(page.map(carRegMapper::toDto));
    }

    @Override
    public List<CarRegDto> queryAll(CarRegQueryCriteria criteria){
        return carRegMapper.toDto(carRegRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public CarRegDto findById(Long id) {
        // A missing row yields a fresh CarReg with a null id instead of an empty Optional, so the
        // check below receives null for an unknown id.
        CarReg carReg = carRegRepository.findById(id).orElseGet(CarReg::new);
        ValidationUtil.isNull(carReg.getId(),"CarReg","id",id);
        return carRegMapper.toDto(carReg);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CarRegDto create(CarReg resources) {
        return carRegMapper.toDto(carRegRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(CarReg resources) {
        // The stored row is loaded and then overwritten through copy, so the entity saved is the
        // persisted one rather than the argument. The id check runs before copy, so an unknown id
        // never reaches save.
        CarReg carReg = carRegRepository.findById(resources.getId()).orElseGet(CarReg::new);
        ValidationUtil.isNull( carReg.getId(),"CarReg","id",resources.getId());
        carReg.copy(resources);
        carRegRepository.save(carReg);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Each id is deleted by its own repository call, in array order; an empty array deletes
        // nothing.
        for (Long id : ids) {
            carRegRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<CarRegDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CarRegDto carReg : all) {
            // LinkedHashMap keeps keys in insertion order, so the export's columns follow the
            // order of the put calls below.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("供应商", carReg.getSupplier());
            map.put("车牌", carReg.getCarNo());
            map.put("车型", carReg.getCarType());
            map.put("数量", carReg.getNumber());
            map.put("预约时间", carReg.getAppointmentTime());
            map.put("到达时间", carReg.getArrivalTime());
            map.put("单位", carReg.getItemUnit());
            map.put(" createBy", carReg.getCreateBy());
            map.put(" updateBy", carReg.getUpdateBy());
            map.put(" createTime", carReg.getCreateTime());
            map.put(" updateTime", carReg.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }



}
