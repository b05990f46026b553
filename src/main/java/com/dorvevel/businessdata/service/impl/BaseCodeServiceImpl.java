/*
 * Service for BaseCode rows, each holding a key, a counter value and the last code issued for that
 * key, used to hand out sequential codes. Besides criteria queries, create, update, delete and
 * Excel export, baseCodeFor builds a key from a prefix and today's date, reads or starts its
 * counter, increments it and returns the key plus a zero-padded number. It relies on this class's
 * own queryAll, create and update, and is synchronized so calls on one instance do not interleave
 * the read and write of a counter.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.businessdata.domain.BaseCode;
import com.dorvevel.businessdata.repository.BaseCodeRepository;
import com.dorvevel.businessdata.service.BaseCodeService;
import com.dorvevel.businessdata.service.dto.BaseCodeDto;
import com.dorvevel.businessdata.service.dto.BaseCodeQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.BaseCodeMapper;
import com.dorvevel.exception.EntityExistException;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* @description 服务实现
**/
@Service
@AllArgsConstructor
public class BaseCodeServiceImpl implements BaseCodeService {

    private final BaseCodeRepository baseCodeRepository;
    private final BaseCodeMapper baseCodeMapper;
    /**
     * The date pattern is appended to the prefix, so each calendar day gets a new key and its
     * counter starts again.
     */
    private static  String key_time_type="yyMMdd";

    @Override
    public Map<String,Object> queryAll(BaseCodeQueryCriteria criteria, Pageable pageable){
        Page<BaseCode> page = baseCodeRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(baseCodeMapper::toDto));
    }

    @Override
    public List<BaseCodeDto> queryAll(BaseCodeQueryCriteria criteria){
        return baseCodeMapper.toDto(baseCodeRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public BaseCodeDto findById(Integer id) {
        BaseCode baseCode = baseCodeRepository.findById(id).orElseGet(BaseCode::new);
        ValidationUtil.isNull(baseCode.getId(),"BaseCode","id",id);
        return baseCodeMapper.toDto(baseCode);
    }

    @Override
	@Transactional(rollbackFor = Exception.class)
    public BaseCodeDto create(BaseCode resources) {
        // Creation is refused with EntityExistException when a row with the same code already
        // exists.
        if(baseCodeRepository.findByCode(resources.getCode()) != null){
            throw new EntityExistException(BaseCode.class,"code",resources.getCode());
        }
        return baseCodeMapper.toDto(baseCodeRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(BaseCode resources) {
        BaseCode baseCode = baseCodeRepository.findById(resources.getId()).orElseGet(BaseCode::new);
        ValidationUtil.isNull( baseCode.getId(),"BaseCode","id",resources.getId());
        baseCode = baseCodeRepository.findById(resources.getId()).get();
        baseCode.copy(resources);
        baseCodeRepository.save(baseCode);
    }

    @Override
    public void deleteAll(Integer[] ids) {
        for (Integer id : ids) {
            baseCodeRepository.deleteById(id);
        }
    }
    @Override
    public void download(List<BaseCodeDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BaseCodeDto baseCode : all) {
            // One map per DTO becomes one row, with columns in insertion order.
            Map<String,Object> map = new LinkedHashMap<>();
			map.put(" code",  baseCode.getCode());
			map.put(" key",  baseCode.getKey());
			map.put(" value",  baseCode.getValue());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
    @Override
    public synchronized String baseCodeFor(String key_code,int len) {
        String code="";
        //生成key
        String key_time =  new SimpleDateFormat(key_time_type).format( Calendar.getInstance().getTime());
        // The key is the prefix followed by the six-digit date; rows are selected by setting this
        // key on the criteria.
        String key=key_code+key_time;
        BaseCodeQueryCriteria queryBaseCode = new BaseCodeQueryCriteria();
        queryBaseCode.setKey(key);
        List<BaseCodeDto> baseCodeDtos = this.queryAll(queryBaseCode);
        BaseCode baseCode = new BaseCode();
        // No row yet for this key, so a counter of 0 is stored first and the first code issued is
        // number 1.
        if (baseCodeDtos.size() <1) {
            //数据库中从未存在该序列号设置为0
            baseCode.setKey(key);
            baseCode.setValue("0");
            this.create(baseCode);
        } else {
            // Otherwise the first matching row is reused as an entity through the mapper.
            baseCode=baseCodeMapper.toEntity( baseCodeDtos.get(0));
        }

        //生成code码,当前value,格式化长度
        String value = (Integer.valueOf(baseCode.getValue().toString()) + 1) + "";
        baseCode.setValue(value);
        while (value.length() < len) {
            value = "0" + value;
        }
        code=key+value;
        baseCode.setCode(code);
        //将最新码更新数据库
        this.update(baseCode);
        return code;
    }
}
