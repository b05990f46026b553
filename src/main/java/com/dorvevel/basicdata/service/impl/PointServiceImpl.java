/*
 * Serves Point records in four ways: criteria searches through the repository, id lookups that use
 * ValidationUtil when no row is found, create/update/delete, and an Excel export built from DTOs.
 * It also runs hand-built JPQL and native SQL through the shared EntityManager. Each JPQL finder
 * adds a clause and binds its parameter under the same test, so a named parameter is never bound
 * without its clause. Most finders return the first matching row or null. The native queries count
 * inventory and lay out point coordinates, and fastjson turns the result maps into DTOs. The class
 * holds no state beyond its three injected collaborators.
 */
package com.dorvevel.basicdata.service.impl;

import com.alibaba.fastjson.JSON;
import com.dorvevel.appupdate.ReturnJson.RLocLayout;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.repository.PointRepository;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.PointQueryCriteria;
import com.dorvevel.basicdata.service.dto.PointSmallDto;
import com.dorvevel.basicdata.service.mapstruct.PointMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import net.dreamlu.mica.core.utils.JsonUtil;

import org.hibernate.SQLQuery;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
@Slf4j
public class PointServiceImpl implements PointService {

    private final PointRepository pointRepository;
    private final PointMapper pointMapper;
    /**
     * Runs every ad-hoc JPQL and native SQL query in this class.
     */
    private final EntityManager entityManager;

    @Override
    public Map<String, Object> queryAll(PointQueryCriteria criteria, Pageable pageable) {
        // QueryHelp.getPredicate turns the criteria object into the Specification predicate. The
        // page is then mapped to DTOs, and PageUtil.toPage wraps it in a Map.
        Page<Point> page = pointRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(pointMapper::toDto));
    }

    @Override
    public List<PointDto> queryAll(PointQueryCriteria criteria) {
        return pointMapper.toDto(pointRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }


    @Override
    public List<PointSmallDto> queryKyPointList(){
        // The repository returns rows as maps. The fastjson round trip through JSON text copies
        // each map into a PointSmallDto by matching keys to property names, and fastjson ignores
        // keys that match no property.
        List<Map<String, String>> maps=pointRepository.getKyPointList();
        return JSON.parseArray(JSON.toJSONString(maps),PointSmallDto.class);
    }

    @Override
    public List<Point> getPoint(String type,String areaCode) {
        // Returns every enabled FREE point of the given type, narrowed to an area code only when
        // one is given.
        String hql=" from Point p where p.enabled=true and p.status='FREE' and p.type=:type ";
        // The test here and the one before setParameter must stay identical, because JPA rejects
        // binding a parameter the query text does not contain. An empty areaCode still adds the
        // clause.
        if(areaCode!=null){
            hql+=" and p.area.code=:areaCode";
        }
        Query query = entityManager.createQuery(hql);
        // String.valueOf turns a null type into the text "null", so the query then matches only
        // points whose type is literally "null".
        query.setParameter("type", String.valueOf(type));
        if(areaCode!=null){
            query.setParameter("areaCode", areaCode);
        }
        return query.getResultList();
    }

    @Override
    @Transactional
    public PointDto findById(Long id) {
        // A missing row yields a new Point whose id is null, which lets ValidationUtil.isNull
        // handle the not-found case on the next line.
        Point point = pointRepository.findById(id).orElseGet(Point::new);
        ValidationUtil.isNull(point.getId(), "Point", "id", id);
        return pointMapper.toDto(point);
    }

    @Override
    @Transactional
    public Point findEntityById(Long id) {
        // Same lookup as findById, but returns the entity itself rather than a DTO.
        Point point = pointRepository.findById(id).orElseGet(Point::new);
        ValidationUtil.isNull(point.getId(), "Point", "id", id);
        return point;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PointDto create(Point resources) {
        // The DTO is mapped from the entity that save returns, not from the argument.
        return pointMapper.toDto(pointRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Point resources) {
        // Loads the stored row first, then copies the incoming fields onto it through Point.copy.
        // A null id makes Spring Data's findById throw before any copy.
        Point point = pointRepository.findById(resources.getId()).orElseGet(Point::new);
        ValidationUtil.isNull(point.getId(), "Point", "id", resources.getId());
        point.copy(resources);
        pointRepository.save(point);
    }

    @Override
    public void deleteAll(Long[] ids) {
        for (Long id : ids) {
            pointRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<PointDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (PointDto point : all) {
            // LinkedHashMap keeps insertion order, so the spreadsheet columns follow the order of
            // the puts below.
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("RCS代码", point.getCode());
            map.put("名称", point.getName());
            map.put("状态", point.getStatus());
            map.put("描述", point.getDescription());
            map.put("区域编码", point.getBeatCode());
            map.put("物料编码", point.getItemCode());
            // Every DTO must carry an area and a dept; a null one throws NullPointerException here
            // or two lines down.
            map.put("库区名称", point.getArea().getName());
            map.put("是否启用", point.getEnabled());
            map.put("仓库名称", point.getDept().getName());
            map.put("坐标X", point.getPosX());
            map.put("坐标Y", point.getPosY());
            map.put("坐标Z", point.getPosZ());
            map.put("层", point.getRows());
            map.put("列", point.getCol());
            map.put("排", point.getLine());
            map.put("类型", point.getType());
            map.put("热度", point.getHeat());
            map.put("创建人", point.getCreateBy());
            map.put("修改人", point.getUpdateBy());
            map.put("创建时间", point.getCreateTime());
            map.put("修改时间", point.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public Point toEntity(PointDto pointDto) {
        return pointMapper.toEntity(pointDto);
    }

    @Override
    public void queryPoint(String pointCode){
        String resultJson="{\n" +
                "\"status\":200,\n" +
                "\"message\":\"\",\n" +
                "\"data\":[{\n" +
                "\"pointCode\":\"xxxxxx\",\n" +
                "\"pointStatus\":0\n" +
                "}]\n" +
                "}";
        com.alibaba.fastjson.JSONObject resulObject = com.alibaba.fastjson.JSON.parseObject(resultJson);
        String code=resulObject.getString("status") == null ? "" :  resulObject.getString("status");
        if(code.equals("200")){

        }
    }

    @Override
    public Point findByCode(String code, String status, String type,String areaName,String goodType) {
        // "1=1" lets each optional clause start with "and". For example, findByCode(null, "FREE",
        // "", null, null) adds only the status clause and binds only status.
        String hql=" from Point point where 1=1 and point.enabled=true ";
        if(code!=null&&code.length()>0){
            hql+=" and point.code=:code";
        }
        if(status!=null&&status.length()>0){
            hql+=" and point.status=:status";
        }
        if(type!=null&&type.length()>0){
            hql+=" and point.type=:type";
        }
        if(goodType!=null&&goodType.length()>0){
            // goodType is compared against the description column, not a separate goods field.
            hql+=" and point.description=:goodType";
        }
        if(areaName!=null&&areaName.length()>0){
            hql+=" and point.area.name=:areaName";
        }
        Query query = entityManager.createQuery(hql);
        if(code!=null&&code.length()>0){
            query.setParameter("code", code);
        }
        if(status!=null&&status.length()>0){
            query.setParameter("status", status);
        }
        if(type!=null&&type.length()>0){
            query.setParameter("type", type);
        }
        if(goodType!=null&&goodType.length()>0){
            query.setParameter("goodType", goodType);
        }
        if(areaName!=null&&areaName.length()>0){
            query.setParameter("areaName", areaName);
        }
        // The query has no order by, so with several matches the database decides which row comes
        // first. No match returns null.
        List<Point> pointList = query.getResultList();
        if(pointList.size()>0){
            return pointList.get(0);
        }
        return null;
    }

    @Override
    public Point getPoint(String code, String status, String type,String areaName){
        String hql=" from Point point where 1=1  and point.enabled=true ";
        if(code!=null&&code.length()>0){
            hql+=" and point.code=:code";
        }
        if(status!=null&&status.length()>0){
            hql+=" and point.status=:status";
        }
        if(type!=null&&type.length()>0){
            hql+=" and point.type=:type";
        }
        if(areaName!=null&&areaName.length()>0){
            hql+=" and point.area.name = :areaName ";
        }
        Query query = entityManager.createQuery(hql);
        if(code!=null&&code.length()>0){
            query.setParameter("code", code);
        }
        if(status!=null&&status.length()>0){
            query.setParameter("status", status);
        }
        if(type!=null&&type.length()>0){
            query.setParameter("type", type);
        }
        if(areaName!=null&&areaName.length()>0){
            query.setParameter("areaName", areaName);
        }
        List<Point> pointList = query.getResultList();
        if(pointList.size()>0){
            return pointList.get(0);
        }
        return null;
    }


    @Override
    public Point getPointByFree(String areaName,String goodType){
        // An empty or null areaName returns null without querying. The subquery excludes any point
        // referenced by a Stock row with a positive point id.
        if(areaName!=null&&areaName.length()>0){
            String hql=" from Point point where 1=1  and point.enabled=true  and point.status='FREE' and point.type='STORAGE' and point.id not in (select stock.point.id from Stock stock where stock.point.id>0 )  ";
            // a comma-separated value selects several areas
            if(areaName.indexOf(",")!=-1){
                hql+=" and point.area.name in (:areaNames)  ";
            }else{
                hql+=" and point.area.name = :areaName ";
            }
            if(goodType!=null&&goodType.length()>0){
                hql+=" and point.description=:goodType";
            }
            Query query = entityManager.createQuery(hql);
            // Repeats the comma test so the bound parameter name matches the clause chosen above.
            // For "A,B", areaNames is bound to the list [A, B]. split does not trim, so "A, B"
            // binds " B" with its space.
            if(areaName.indexOf(",")!=-1){
                query.setParameter("areaNames", Arrays.asList(areaName.split(",")));
            }else{
                query.setParameter("areaName", areaName);
            }
            if(goodType!=null&&goodType.length()>0){
                query.setParameter("goodType", goodType);
            }
            List<Point> pointList = query.getResultList();
            if(pointList.size()>0){
                return pointList.get(0);
            }
        }
        return null;
    }
    @Override
    public Point getPointByFreeH(String areaName,String goodType){
        if(areaName!=null&&areaName.length()>0){
            // Adds a fixed area code on top of the getPointByFree filters.
            String hql=" from Point point where 1=1  and point.enabled=true  and point.status='FREE' and point.type='STORAGE'  and point.area.code= 'QTLQQ' and point.id not in (select stock.point.id from Stock stock where stock.point.id>0 ) ";
            if(areaName.indexOf(",")!=-1){
                hql+=" and point.area.name in (:areaNames)  ";
            }else{
                hql+=" and point.area.name = :areaName ";
            }
            if(goodType!=null&&goodType.length()>0){
                hql+=" and point.description=:goodType";
            }else{
                // Unlike getPointByFree, a missing goodType here requires an empty or null
                // description instead of ignoring description.
                hql+=" and (point.description is null or point.description = '') ";
            }
            Query query = entityManager.createQuery(hql);
            if(areaName.indexOf(",")!=-1){
                query.setParameter("areaNames", Arrays.asList(areaName.split(",")));
            }else{
                query.setParameter("areaName", areaName);
            }
            if(goodType!=null&&goodType.length()>0){
                query.setParameter("goodType", goodType);
            }
            List<Point> pointList = query.getResultList();
            if(pointList.size()>0){
                return pointList.get(0);
            }
        }
        return null;
    }

    @Override
    public Point getPointByFreeQ(String areaName,String goodType){
        if(areaName!=null&&areaName.length()>0){
            // The fixed description list and the goodType equality must both hold, so a goodType
            // outside the two listed values finds nothing.
            String hql=" from Point point where 1=1  and point.enabled=true  and point.status='FREE' and point.type='STORAGE' and point.area.code= 'QTLQQ' and point.id not in (select stock.point.id from Stock stock where stock.point.id>0 ) and point.description in ('前桶440','前桶480')";
            if(areaName.indexOf(",")!=-1){
                hql+=" and point.area.name in (:areaNames)  ";
            }else{
                hql+=" and point.area.name = :areaName ";
            }
            if(goodType!=null&&goodType.length()>0){
                hql+=" and point.description=:goodType";
            }
            Query query = entityManager.createQuery(hql);
            if(areaName.indexOf(",")!=-1){
                query.setParameter("areaNames", Arrays.asList(areaName.split(",")));
            }else{
                query.setParameter("areaName", areaName);
            }
            if(goodType!=null&&goodType.length()>0){
                query.setParameter("goodType", goodType);
            }
            List<Point> pointList = query.getResultList();
            if(pointList.size()>0){
                return pointList.get(0);
            }
        }
        return null;
    }

    @Override
    public List<Point> getPointByBeat_code(String beat_code){
        // Ignores enabled and status and returns every point with the beat code. A null argument
        // becomes the text "null" through String.valueOf.
        String hql=" from Point point where point.beatCode=:beatCode ";
        Query query = entityManager.createQuery(hql);
        query.setParameter("beatCode", String.valueOf(beat_code));
        return query.getResultList();

    }

    @Override
    public Point getPointByFreeQH(String areaName,String goodType){
        // areaName only decides whether the query runs; it never appears in the filter.
        if(areaName!=null&&areaName.length()>0){
            String hql=" from Point point " +
                    " where 1=1  and point.enabled=true  and point.status='FREE' " +
                    "and point.type='STORAGE'  and point.area.code= 'QTLQQ' " +
                    "and (point.description =:goodType or (point.description='' or point.description is null))  " +
                    "and point.id not in (select stock.point.id from Stock stock where stock.point.id>0 )  " +
                    "order by point.description desc ";
            Query query = entityManager.createQuery(hql);
            query.setParameter("goodType", String.valueOf(goodType));
            List<Point> pointList = query.getResultList();
            if(pointList.size()>0){
                return pointList.get(0);
            }

        }
        return null;
    }

    public List<Object[]> queryPointKmd(){
        // Each row is [area name, status, count] for one area and status pair, sorted by area
        // name.
        String hql = "select p.area.name,p.status,count(p.status) from Point p where p.area.name in ('1F存储区','1F空车区','2F空车区') group by p.area.name,p.status order by p.area.name";
        Query query = entityManager.createQuery(hql);
        return query.getResultList();
    }


    public  List<Object[]> getPointMinxy(String  zoneType){
        // Yields one row of four values: min x, min y, max x, max y over points with positive
        // coordinates. When nothing matches, the aggregates in that row are null.
        String hql = "select min(p.posX),min(p.posY) ,max(p.posX),max(p.posY) from Point p where 1=1 and p.posX>0 and p.posY>0";
        // A null zoneType throws NullPointerException here, and any value other than "QHT" keeps
        // all areas.
        if (zoneType.equals("QHT")) {
            hql += " and p.area.name in ('1F存储区','1F空车区','2F空车区')";
        }
        Query query = entityManager.createQuery(hql);
        return query.getResultList();
    }

    public int getPointCoutType(String itemType){
        String hql = "select count(p.id) from Point p where 1=1 ";
        // The two literal descriptions count points with that description in the fixed area.
        // Because itemType has just matched one of them, only that literal is concatenated into
        // the text.
        if(itemType.equals("前桶440")||itemType.equals("前桶480")){
            hql+=" and p.area.name='1F存储区' and p.description='"+itemType+"'";
        }else{
            if(itemType.equals("KC")){
                // "KC" replaces the whole query with a count over a fixed area id rather than
                // adding a clause.
                hql=" select count(p.id) from Point p where p.area.id=27 ";
            }else{
                hql+=" and p.area.name='1F存储区' and (p.description is null or p.description ='')";
            }
        }
        Query query = entityManager.createQuery(hql);
        // The count comes back as a Long and is converted through its text. A count above
        // Integer.MAX_VALUE would throw NumberFormatException.
        return Integer.parseInt(query.getResultList().get(0).toString());
    }

    @Transactional(readOnly = true)
    public int getInvCoutType(String itemType){
        // Counts inventory rows with positive quantity whose item's good_type equals itemType,
        // joining inventory to item key to item.
        String sql = "select count(inv.id) from data_inventory inv LEFT JOIN data_item_key ik on ik.id=inv.item_key_id\n" +
                "left join base_item it on it.id=ik.item_id\n" +
                "where 1=1 and inv.quantity>0 and it.good_type=?1";
        if(itemType.equals("KC")){
            sql = "select count(id) from base_point where area_id=27 and status='USED'";
        }
        Query nativeQuery = entityManager.createNativeQuery(sql);
        // Only the default SQL contains ?1, so binding it for "KC" would fail.
        if(!itemType.equals("KC")){
            nativeQuery.setParameter(1, itemType);
        }
        List ts = nativeQuery.getResultList();
        return Integer.parseInt(ts.get(0).toString());
    }
    @Transactional(readOnly = true)
    public String getInvCoutInfo2(String itemType){
        String sql = "select CONCAT(count(inv.id),'车  ',sum(inv.quantity),'个') from data_inventory inv LEFT JOIN data_item_key ik on ik.id=inv.item_key_id\n" +
                "left join base_item it on it.id=ik.item_id\n" +
                "where 1=1 and inv.quantity>0 and it.good_type=?1";
        // getSingleResult expects exactly one row, which the aggregate always returns.
        // JsonUtil.toJson then serialises that value, so a string result comes back as quoted JSON
        // text.
        Object t = entityManager.createNativeQuery(sql).setParameter(1, String.valueOf(itemType)).getSingleResult();
        return JsonUtil.toJson(t);
    }

    @Transactional(readOnly = true)
    public String getInvCoutInfo(String itemType){
        // IFNULL makes the sum 0 when no rows match, and the cast yields an integer. For example,
        // two rows with quantities 5 and 7 return "2", the literal text, then "12".
        String sql = "select count(inv.id),CAST(IFNULL(sum(inv.quantity),0) AS SIGNED)  from data_inventory inv LEFT JOIN data_item_key ik on ik.id=inv.item_key_id\n" +
                "left join base_item it on it.id=ik.item_id\n" +
                "where 1=1 and inv.quantity>0 and it.good_type=?1";
        // "KC" returns only the count of USED points in a fixed area, with no quantity part.
        if(itemType.equals("KC")){
            sql = "select count(id) from base_point where area_id=27 AND status='USED'";
            List ts = entityManager.createNativeQuery(sql).getResultList();
            return ts.get(0).toString();
        }
        List<Object[]> ts = entityManager.createNativeQuery(sql).setParameter(1, itemType).getResultList();
        Object[] obj=ts.get(0);
        return obj[0].toString()+"车  "+obj[1].toString();
    }

    @Transactional(readOnly = true)
    public List<RLocLayout> queryLayout(String zoneType,int minx,int miny) {
        // SUBSTRING with -6 takes the last six characters of the code. The CASE takes its first
        // true branch, so a USED point in the named area gets 3 even if it is disabled; otherwise
        // disabled gives 2, USED with stock gives 1, and the rest 0.
        String sql = "select  p.code id,inv.point_id,z.name,p.`status`,SUBSTRING(p.code, -6) code,it.good_type itemType,it.code itemName,\n" +
                "p.pos_x x,p.pos_y y,case when z.`name`= '前后桶空车区'  and p.`status`='USED'  then 3 " +
                "when p.enabled=0 then '2' " +
                "when p.`status`='USED' and inv.point_id>0 then '1' else '0'  end type\n" +
                " from base_point p\n" +
                "left join data_inventory inv on inv.point_id=p.id and inv.quantity>0\n" +
                "left join base_area z on z.id=p.area_id\n" +
                "LEFT JOIN data_item_key ik on ik.id=inv.item_key_id\n" +
                "left join base_item it on it.id=ik.item_id\n" +
                "where 1=1 and p.pos_x>0 and p.pos_y>0";
        if(zoneType.equals("QHT")){
            sql+=" and z.`name` in ('1F存储区','1F空车区')";
        }
        sql+=" order by p.pos_x,p.pos_y";
        // Unwrapping to Hibernate's SQLQuery lets AliasToEntityMapResultTransformer key each row
        // by column alias. fastjson then maps those aliases onto RLocLayout properties, so alias
        // names must match them.
        List ts = entityManager.createNativeQuery(sql).unwrap(SQLQuery.class)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        return JSON.parseArray(JSON.toJSONString(ts), RLocLayout.class);
    }

    @Transactional(readOnly = true)
    public List<Object[]> getZcJxb(){
        // Groups points of a fixed area by characters 8 to 11 of the code. For code
        // "ABCDEFG1203-05", jxb is "1203", xh is 3 (from "03"), and the joins look up
        // "ABCDEFG1203-01" and "ABCDEFG1203-02".
        String sql="SELECT SUBSTRING(p.code,8,4) jxb ,CAST(SUBSTRING(p.code,10,2) AS SIGNED) xh,p1.code code1,p2.code code2,p1.`status` status1,p2.`status` status2,p1.item_code item_code1,p2.item_code item_code2,p1.pos_x,p1.pos_y\n" +
                "FROM `base_point` p \n" +
                "left join base_point p1 on p1.code=CONCAT(SUBSTRING(p.code,1,11),'-01')\n" +
                "left join base_point p2 on p2.code=CONCAT(SUBSTRING(p.code,1,11),'-02')\n" +
                "where p.area_id=31 and p.pos_x>0 and p.pos_y>0\n" +
                "GROUP BY SUBSTRING(p.code,8,4)";
        return entityManager.createNativeQuery(sql).getResultList();
    }
}
