/*
 * Serves summary data for a display screen. Each POST endpoint calls a service or repository query
 * and reduces the returned rows, either Object arrays or entities, to counts, percentages, grid
 * positions or table rows. It then wraps the result in nested HashMap and JSONArray structures,
 * together with fixed display settings such as colours, row counts and axis styles. Query rows are
 * read by column position, so every handler depends on the column order its query returns. Two
 * shared helpers, formatDay and formatKmd, build the small label/value entries used by the daily
 * and ratio endpoints. Each request builds its response from fresh query results, and empty
 * results mostly produce zero-filled or empty bodies.
 */
package com.dorvevel.appupdate.rest;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONArray;

import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.appupdate.ReturnJson.RLocLayout;
import com.dorvevel.basicdata.service.impl.PointServiceImpl;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.repository.AgvTaskRepository;
import com.dorvevel.businessdata.repository.PickDetailRepository;
import com.dorvevel.businessdata.repository.TaskRepository;
import com.dorvevel.businessdata.service.impl.AsnDetailServiceImpl;
import com.dorvevel.businessdata.service.impl.InventoryServiceImpl;
import com.dorvevel.businessdata.service.impl.PickDetailServiceImpl;
import com.dorvevel.businessdata.service.impl.TaskServiceImpl;
import com.dorvevel.report_data.utils.PieChart;
import com.dorvevel.utils.DateUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.icepear.echarts.Option;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every mapped endpoint here uses POST, is marked with AnonymousAccess and is logged through the
 * Log annotation; each returns its body with status 200.
 */
@RestController
@Api(tags = "大屏数据显示")
@RequestMapping("/api/screeView")
@RequiredArgsConstructor
@Slf4j
public class ScreenViewController {
    /**
     * The final fields are set through the constructor that RequiredArgsConstructor generates, so
     * Spring supplies each service and repository at construction and none is reassigned
     * afterwards.
     */
    private final PointServiceImpl pointServiceImpl;
    private  final AsnDetailServiceImpl asnDetailServiceImpl;

    private final PickDetailServiceImpl pickDetailServiceImpl;
    private final TaskServiceImpl taskServiceImpl;
    private final InventoryServiceImpl inventoryServiceImpl;
    private final AgvTaskRepository agvTaskRepository;
    private final PickDetailRepository pickDetailRepository;
    private final TaskRepository taskRepository;

    @PostMapping("/inForDay")
    @Log("每日入库")
    @ApiOperation("每日入库")
    @AnonymousAccess
    public ResponseEntity<Object> inForDay(){
        JSONArray array=new JSONArray();

        List<Object[]> l=asnDetailServiceImpl.queryIn("Day",null,"ALL");
        int value1=0;
        int value2=0;
        // Only the first returned row is read: column 0 gives the day's task total and column 1
        // the completed count. Both columns must be Double or null; a null becomes 0, and intValue
        // truncates, so 12.9 is shown as 12.
        if(l.size()>0){
            Object obj[]= l.get(0);
            value1= obj[0]==null?0:((Double) obj[0]).intValue();
            value2=obj[1]==null?0:((Double) obj[1]).intValue();
        }

        // The first entry has an empty title and the direction label as its content, so it heads
        // the two numeric entries; all three entries share the same alignment and style values.
        array.add(formatDay("","入库","center","#ffffff","bold"));
        array.add(formatDay("当日任务",value1+"","center","#ffffff","bold"));
        array.add(formatDay("已完成",value2+"","center","#ffffff","bold"));

        return new ResponseEntity<>(array, HttpStatus.OK);
    }
    @PostMapping("/outForDay")
    @Log("每日出库")
    @ApiOperation("每日出库")
    @AnonymousAccess
    public ResponseEntity<Object> outForDay(){
        // Reads the outbound query the same way as inForDay, but that query takes no third
        // argument; with no rows both values stay 0.
        List<Object[]> l=pickDetailServiceImpl.queryOut("Day",null);
        int value1=0;
        int value2=0;
        if(l.size()>0){
            Object obj[]= l.get(0);
            value1= obj[0]==null?0:((Double) obj[0]).intValue();
            value2=obj[1]==null?0:((Double) obj[1]).intValue();
        }


        JSONArray array=new JSONArray();
        array.add(formatDay("","出库","center","#ffffff","bold"));
        array.add(formatDay("当日任务",value1+"","center","#ffffff","bold"));
        array.add(formatDay("已完成",value2+"","center","#ffffff","bold"));

        return new ResponseEntity<>(array, HttpStatus.OK);
    }
    @PostMapping("/kmdView")
    @Log("库满度")
    @ApiOperation("库满度")
    @AnonymousAccess
    public ResponseEntity<Object> kmdView(){
        JSONArray array=new JSONArray();
        // A leading entry with an empty name and value 100 always comes first. Real ratios
        // therefore start at index 1, which lines up with the colors list, whose first element is
        // also fixed.
        array.add(formatKmd("",100.00));

        // Each row is read as area name, status and quantity. Within a group, quantities are
        // summed per status with merge, so several rows with the same status add up rather than
        // overwrite each other.
        List<Object[]> objs=pointServiceImpl.queryPointKmd();
        Double k;
        Double m;
        String areaName;String status;
        Double qty;
        HashMap<String,Double> qhtk = new HashMap();
        HashMap<String,Double> qhtm = new HashMap();

        int size=objs.size();
        if(objs.size()>0){
            for(int i=0;i<objs.size();i++){
                Object[] obj= objs.get(i);
                areaName=obj[0].toString();
                status=obj[1].toString();
                qty=Double.parseDouble(obj[2].toString());
                // Two area names form the storage group and two others form the empty-car group;
                // rows for any other area are ignored.
                if(areaName.equals("1F存储区")||areaName.equals("2F原材料B区")){
                    qhtm.merge(status,qty,Double::sum);
                }else if(areaName.equals("1F空车区")||areaName.equals("2F空车区")){
                    qhtk.merge(status,qty,Double::sum);
                }

            }
        }

        if(qhtk!=null){
            // A missing FREE or USED status counts as 0. The ratio is the USED share in percent:
            // FREE 30 and USED 70 give 70*100/(30+70) = 70.0. When both are 0 the ratio is 0, so
            // there is no division by zero. The entry carries the first area name of the group but
            // holds the total of both areas.
            k=qhtk.get("FREE")==null?0:qhtk.get("FREE");
            m=qhtk.get("USED")==null?0:qhtk.get("USED");
            array.add(formatKmd("1F空车区",k+m==0?0:m*100.00/(k+m)));
        }

        if(qhtm!=null){
            // Same calculation for the storage group, again labelled with the first area name of
            // that group.
            k=qhtm.get("FREE")==null?0:qhtm.get("FREE");
            m=qhtm.get("USED")==null?0:qhtm.get("USED");
            array.add(formatKmd("1F存储区",k+m==0?0:m*100.00/(k+m)));

        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("data",array);
        // The number of colours follows size, the count of raw query rows, not the number of
        // entries added to array. One to four colours follow the fixed first one, so five or more
        // rows still add only four.
        JSONArray colors=new JSONArray();
        colors.add("#ffffff00");
        if(size>=1)
            colors.add("#cc0099");
        if(size>=2)
            colors.add("#99cc33");
        if(size>=3)
            colors.add("#00baff");
        if(size>=4)
            colors.add("#3de7c9");
        map.put("colors",colors);
        map.put("unit","%");

        map.put("showValue",false);
        return new ResponseEntity<>(map, HttpStatus.OK);
    }
    @PostMapping("/inOutForMonth")
    @Log("每月出入库")
    @ApiOperation("每月出入库")
    @AnonymousAccess
    public ResponseEntity<Object> inOutForMonth(){
        int rk=0;
        // For each direction only column 0 of the first monthly row is used; a null value or an
        // empty result gives 0.
        List<Object[]> lr=asnDetailServiceImpl.queryIn("Month",null,"ALL");
        if(lr.size()>0){
            Object obj[]= lr.get(0);
            rk= obj[0]==null?0:((Double) obj[0]).intValue();
        }

        int ck=0;
        List<Object[]> lc=pickDetailServiceImpl.queryOut("Month",null);
        if(lc.size()>0){
            Object obj[]= lc.get(0);
            ck= obj[0]==null?0:((Double) obj[0]).intValue();
        }
        // Example: rk 2357 gives r1 2, r2 3, r3 5 and r4 7. r1 is not reduced modulo 10, so 12345
        // gives r1 12 followed by 3, 4 and 5. The c keys split ck the same way.
        HashMap<String, Object> map = new HashMap<>();
        // 按千、百、十、个位拆分
        map.put("r1",rk/1000);
        map.put("r2",rk/100%10);
        map.put("r3",rk/10%10);
        map.put("r4",rk%10);
        map.put("c1",ck/1000);
        map.put("c2",ck/100%10);
        map.put("c3",ck/10%10);
        map.put("c4",ck%10);
        return new ResponseEntity<>(map, HttpStatus.OK);
    }
    @PostMapping("/inMonth")
    @Log("每月入库")
    @ApiOperation("每月入库")
    @AnonymousAccess
    public ResponseEntity<Object> inMonth(){
        // The inbound and outbound monthly endpoints share inOutMonth and differ only in the
        // direction string passed to the task query.
        return inOutMonth("IN");
    }
    @PostMapping("/outMonth")
    @Log("每月出库")
    @ApiOperation("每月出库")
    @AnonymousAccess
    public ResponseEntity<Object> outMonth(){
        return inOutMonth("OUT");
    }

    /**
     *
     * @param type "IN" "OUT"
     */
    public ResponseEntity<Object> inOutMonth(String type){
        JSONArray array=new JSONArray();
        // Rows are read as area name and quantity. Every row adds to totalQty, but only the two
        // storage-area names are kept in qht. Because qht uses put, a repeated name keeps its last
        // quantity.
        List<Object[]> objs= taskServiceImpl.queryAreaMonth(type);
        String areaName;
        Double qty;
        HashMap<String,Double> qht = new HashMap();
        HashMap<String,Double> xjdkq = new HashMap();
        double totalQty=0;

        int size=objs.size();
        if(objs.size()>0){
            for(int i=0;i<objs.size();i++){
                Object[] obj= objs.get(i);
                areaName=obj[0].toString();

                qty=Double.parseDouble(obj[1].toString());
                totalQty+=qty;
                if(areaName.equals("1F存储区")||areaName.equals("2F原材料B区")){
                    qht.put(areaName,qty);

                }

            }
            if(qht!=null){
                // The single data entry is the first storage area's share of all rows, in percent:
                // 40 out of a total of 100 gives 40.0. When no rows come back, data stays an empty
                // array.
                double value=qht.getOrDefault("1F存储区",0.0);
                array.add(formatKmd("前后桶",value*100.00/totalQty));
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("data",array);

        JSONArray color=new JSONArray();

        // As in kmdView, the number of colours follows the raw row count, up to four. Here there
        // is no fixed leading colour, and the key is color rather than colors.
        if(size>=1)
            color.add("#ffcc33");
        if(size>=2)
            color.add("#99cccc");
        if(size>=3)
            color.add("#3399ff");
        if(size>=4)
            color.add("#fff8dc");
        map.put("color",color);
        // lineWidth, radius and activeRadius are fixed chart settings returned alongside the data.
        map.put("lineWidth",15);
        map.put("radius","55%");
        map.put("activeRadius","60%");


        return new ResponseEntity<>(map, HttpStatus.OK);
    }

    /**
     * 每日出入库
     * 最多只能显示七天
     */
    @PostMapping("/inOutDay")
    @Log("每日出入库")
    @ApiOperation("每日出入库")
    @AnonymousAccess
    public ResponseEntity<Object> inOutDay(String type){
        JSONArray array=new JSONArray();
        // date is the day six days before today, as produced by DateUtil.formatChageDay, and both
        // queries receive it. The loop below builds the seven day strings from -6 to 0 with the
        // same call. Lookups match only when the query's column 0 has exactly that string form.
        String date= DateUtil.formatChageDay(new Date(),"DAY",-6);
        List<Object[]> objsIn= asnDetailServiceImpl.queryIn("InOutDay",date,"ALL");
        HashMap<String,Object> mapIn =  new HashMap<String,Object>();
        mapIn.put("0","0");
        String day;
        Double qty;
        if(objsIn.size()>0){
            for(int i=0;i<objsIn.size();i++){
                Object[] obj= objsIn.get(i);
                day=obj[0].toString();
                qty=Double.parseDouble(obj[1].toString());
                // Each map is keyed by the day string with its quantity; a later row for the same
                // day replaces the earlier one.
                mapIn.put(day,qty);
            }
        }

        List<Object[]> objsOut= pickDetailServiceImpl.queryOut("InOutDay",date);
        HashMap<String,Object> mapOut =  new HashMap<>();
        mapOut.put("0","0");
        if(objsOut.size()>0){
            for(int i=0;i<objsOut.size();i++){
                Object[] obj= objsOut.get(i);
                day=obj[0].toString();
                qty=Double.parseDouble(obj[1].toString());
                mapOut.put(day,qty);
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> dataset=new HashMap<>();
        // source is a table: its first row is the header, and each later row holds a day, its
        // inbound value and its outbound value.
        JSONArray source=new JSONArray();
        JSONArray sourceH=new JSONArray();
        sourceH.add("product");
        sourceH.add("入库");
        sourceH.add("出库");
        source.add(sourceH);

        for(int i=-6;i<=0;i++){
            String date1= DateUtil.formatChageDay(new Date(),"DAY",i);
            // A day is added only if at least one side has data, and the missing side is filled
            // with 0. For example, if only two of the seven days have rows, source holds the
            // header plus two rows, oldest first.
            if(mapIn.get(date1)!=null||mapOut.get(date1)!=null){
                JSONArray sourceD=new JSONArray();
                sourceD.add(date1);
                sourceD.add(mapIn.get(date1)==null?0:mapIn.get(date1));
                sourceD.add(mapOut.get(date1)==null?0:mapOut.get(date1));
                source.add(sourceD);
            }


        }

        dataset.put("source",source);

        // --------------
        // 配置内容
        HashMap<String, Object> data = new HashMap<>();

        // The config tree is assembled by reference. yAxis and xAxis share the same axisLabel and
        // nameTextStyle maps, so changing either map changes both axes.
        HashMap<String, Object> config=new HashMap<>();
        HashMap<String, Object> yAxis=new HashMap<>();
        HashMap<String, Object> axisLabel=new HashMap<>();
        HashMap<String, Object> xAxis=new HashMap<>();
        axisLabel.put("color","#fff");
        HashMap<String, Object> nameTextStyle=new HashMap<>();
        nameTextStyle.put("color","#fff");
        map.put("msg","");
        data.put("config",config);
        config.put("yAxis",yAxis);
        yAxis.put("axisLabel",axisLabel);
        yAxis.put("show",true);
        yAxis.put("nameTextStyle",nameTextStyle);
        config.put("xAxis",xAxis);
        xAxis.put("axisLabel",axisLabel);
        xAxis.put("type","category");
        xAxis.put("nameTextStyle",nameTextStyle);

        // 图例组件，给空值
        HashMap<String, Object> legend=new HashMap<>();
        config.put("legend",legend);


        //图表距边框的距离,可以改图形的大小摆放位置
        HashMap<String, Object> grid=new HashMap<>();
        grid.put("top",20);  grid.put("bottom",25);  //以此来设置
        grid.put("width","auto");grid.put("height","auto");
        config.put("grid",grid);

        // 对应数列，type是必须写的
        JSONArray series=new JSONArray();
        // c1 comes first and c2 second, matching the order of the two value columns after product
        // in the header row.
        HashMap<String, Object> c1=new HashMap<>();
        c1.put("color","#fff68f");
        c1.put("type","bar");
        HashMap<String, Object> c2=new HashMap<>();
        c2.put("color","#09f");
        c2.put("type","bar");
        series.add(c1);series.add(c2);

        config.put("series",series);


        // 标题
        HashMap<String, Object> title=new HashMap<>();
        HashMap<String, Object> textStyle=new HashMap<>();
        textStyle.put("color","#fff68f");
        title.put("textStyle",textStyle);
        config.put("title",title);
        // ----------------

        config.put("dataset",dataset);
        data.put("config",config);
        // -------------------
        map.put("data",data);
        map.put("satus",1);

        return new ResponseEntity<>(map, HttpStatus.OK);
    }

    @PostMapping("/inventoryView")
    @Log("库存余量")
    @ApiOperation("库存余量")
    @AnonymousAccess
    public ResponseEntity<Object> inventoryView(){
        // Rows are read as item code, name and count, and each value is turned into a string with
        // toString, so none of the first three columns may be null. With no rows the response is
        // an empty map rather than a config with an empty table.
        List<Object[]> l=inventoryServiceImpl.queryItemStock();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> dataH = new HashMap<>();
        HashMap<String, Object> config=new HashMap<>();

        if(l.size()>0){
            JSONArray header=new JSONArray();
            header.add("代码");
            header.add("名称");
            header.add("托数");

            config.put("header",header);

            JSONArray data=new JSONArray();
            for(int i=0;i<l.size();i++){
                JSONArray d=new JSONArray();
                Object[] obj= l.get(i);
                String itemCode=obj[0].toString();
                String itemName=obj[1].toString();
                String qty=obj[2].toString();

                d.add(itemCode);
                d.add(itemName);
                d.add(qty);

                data.add(d);
            }
            config.put("data",data);
            // rowNum and the three background colours are fixed table settings; rowNum is 8
            // whatever the number of rows in data.
            config.put("rowNum",8);
            config.put("headerBGC","#000fff82");
            config.put("oddRowBGC","#ededed33");
            config.put("evenRowBGC","#ededed33");
            dataH.put("config",config);
            map.put("msg","");
            map.put("data",dataH);
            map.put("satus","1");


        }

        return new ResponseEntity<>(map, HttpStatus.OK);
    }

    @PostMapping("/taskPerformed")
	@Log("前后桶正在执行的任务")
	@ApiOperation("前后桶正在执行的任务")
	@AnonymousAccess
	public ResponseEntity<Object> taskPerformed(){
		// Each task becomes a three-column row: stock code, direction label and id. A null or
		// empty stock code is replaced by placeholder text. Any type other than ASN is shown as
		// outbound, so getType must not return null. With no tasks the body is an empty map.
		List<AgvTask> agvTasks=agvTaskRepository.queryAgvTaskPerformedQH();
		HashMap<String, Object> map = new HashMap<>();
		HashMap<String, Object> dataH = new HashMap<>();
		HashMap<String, Object> config=new HashMap<>();

		if(agvTasks.size()>0){
			JSONArray header=new JSONArray();
			header.add("料车");
			header.add("任务类型");
			header.add("任务ID");



			config.put("header",header);

			JSONArray data=new JSONArray();
			for(AgvTask agvTask:agvTasks){
				JSONArray d=new JSONArray();
                String itemCode=agvTask.getStockCode();
				if(itemCode==null||itemCode.equals("")){

                    itemCode="agv正在前往";}
				String type=agvTask.getType().equals("ASN")? "入库":"出库";
				String id=agvTask.getId().toString();

				d.add(itemCode);
				d.add(type);
				d.add(id);

				data.add(d);
			}
			config.put("data",data);
			config.put("rowNum",8);
            // waitTime 2000 and carousel single are passed through as fixed table settings
            // together with rowNum 8.
            config.put("waitTime",2000);
            config.put("carousel","single");

			// 这是顶部栏目背景颜色
            config.put("headerBGC","#061a3a");

            config.put("oddRowBGC","#06152f");
            config.put("evenRowBGC","#071026");


            dataH.put("config",config);
			map.put("msg","");
			map.put("data",dataH);
			map.put("satus","1");


		}

		return new ResponseEntity<>(map, HttpStatus.OK);
	}



    /**
     * Builds one entry made of a title plus a number object that holds content, textAlign and a
     * style with fill and fontWeight; the daily endpoints call it three times with the same
     * alignment and style.
     */
    public HashMap<String, Object> formatDay(String title,String content,String textAlign,String fill,String fontWeight){
        HashMap<String, Object> map = new HashMap<>();
        map.put("title",title);
        HashMap<String, Object> number = new HashMap<>();
        number.put("content",content);
        number.put("textAlign",textAlign);
        HashMap<String, Object> style = new HashMap<>();
        style.put("fill",fill);
        style.put("fontWeight",fontWeight);
        number.put("style",style);
        map.put("number",number);
        return map;
    }
    /**
     * Builds a name/value entry with the value rounded to two decimals by NumberUtil.round, so
     * 66.6666 becomes 66.67; kmdView and inOutMonth use it for their percentage entries.
     */
    public HashMap<String, Object> formatKmd(String name,double value){
        HashMap<String, Object> map = new HashMap<>();
        map.put("name",name);
        map.put("value", NumberUtil.round(value,2));
        return map;
    }

    /**
     * 库位布局
     */
    @PostMapping("/locLayout")
    @Log("库位布局")
    @ApiOperation("库位布局")
    @AnonymousAccess
    public ResponseEntity<Object> locLayout(String zoneType){
        // A null zone defaults to QHT, which is the only zone that gets a counting title below.
        if (zoneType==null){
            zoneType="QHT";
        }
        List<Object[]>  mins=pointServiceImpl.getPointMinxy(zoneType);

        List<RLocLayout> ls=pointServiceImpl.queryLayout(zoneType,0,0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("mg_top",2);
        map.put("mg_left",1);
        HashMap<Object, Object> map2 = new HashMap<>();
        int type0=0;  // 空
        int type1=0;  // 用
        int type2=0;  // 封
        int type3=0;  // 空车
        if(ls.size()>0){
            JSONArray seat=new JSONArray();
            // The first row of mins must exist whenever ls is non-empty. Column 0 minus 2 becomes
            // the x origin and column 3 becomes maxy; column 1 minus 2 is read into y.
            Object obj[]= mins.get(0);
            double x=Double.parseDouble(obj[0].toString())-2;
            double y=Double.parseDouble(obj[1].toString())-2;
            double maxy=Double.parseDouble(obj[3].toString());
            HashMap<String,Integer> itemTypes = new HashMap<>();
            for(int i=0;i<ls.size();i++){
                HashMap<String, Object> d = new HashMap<>();
                RLocLayout layout=ls.get(i);
                d.put("id",layout.getId());
                // Example: if column 0 is 10, then x is 8, a layout X of 10 gives gRow ceil(2) =
                // 2, and X 12.3 gives ceil(4.3) = 5. With maxy 20, Y 17 gives the absolute value
                // of ceil(-3), which is 3, and Y 17.5 gives ceil(-2.5) = -2, so 2.
                d.put("gRow",(int) Math.ceil(layout.getX()-x));
                d.put("gCol",Math.abs((int) Math.ceil(layout.getY()-maxy)) );
                d.put("type",layout.getType());
                d.put("code",layout.getCode());
                // Types 0 to 3 are counted separately, and for type 1 the code is replaced by the
                // item name. Any other type value is still added to seat but is not counted.
                if(layout.getType()==0)type0++;
                else if(layout.getType()==1) {
                    d.put("code",layout.getItemName());
                    type1++;
                }
                else if(layout.getType()==2)type2++;
                else if(layout.getType()==3)type3++;



                String itemType=layout.getItemType();
                if(itemType!=null){
                    if(itemTypes.get(itemType)!=null){
                        itemTypes.put(itemType,itemTypes.get(itemType)+1);
                    } else {
                        itemTypes.put(itemType,1);
                    }
                }

                seat.add(d);
            }
            String movieName = "";
            // For QHT the title lists the total number of positions, then the counts in the order
            // type0, type3, type1, type2; ZCKM and any other zone get an empty title.
            if (zoneType.equals("QHT")) {
                movieName="前后桶点位图  "+ls.size()+"库位(空点:"+type0 +",空车:"+ type3+",满车:"+ type1+",禁用:"+ type2+")";

            } else if (zoneType.equals("ZCKM")) {
                movieName="";
            }

            map.put("movieName",movieName);
            map.put("seatList",seat);


        }

        return new ResponseEntity<>(map, HttpStatus.OK);
    }


    @PostMapping("/locJxbLayout")
    @Log("机械臂库位布局")
    @ApiOperation("机械臂库位布局")
    @AnonymousAccess
    public ResponseEntity<Object> locJxbLayout(String zoneType){
        // Unlike locLayout, zoneType gets no default here. The grid origin comes from mins as in
        // locLayout, but the positions come from getZcJxb, which must return rows for anything to
        // be added.
        List<Object[]>  mins=pointServiceImpl.getPointMinxy(zoneType);
        List<Object[]>  ts=pointServiceImpl.getZcJxb();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mg_top",2);
        map.put("mg_left",1);
        HashMap<Object, Object> map2 = new HashMap<>();
        if(ts.size()>0){
            JSONArray seat=new JSONArray();
            Object obj[]= mins.get(0);
            double x=Double.parseDouble(obj[0].toString())-2;
            double y=Double.parseDouble(obj[1].toString())-2;
            double maxy=Double.parseDouble(obj[3].toString());
            HashMap<String,Integer> itemTypes = new HashMap<>();
            // Each row is read by position through j in the order id, xh, code1, code2, status1,
            // status2, item1, item2, row, col, so the query must return at least ten columns in
            // that order. Both codes have the MA1151- prefix removed.
            for(Object[] item:ts){
                HashMap<String, Object> d = new HashMap<>();
                int j=0;
                d.put("id",item[j++]);
                d.put("xh",item[j++]);
                d.put("code1",item[j++].toString().replace("MA1151-",""));
                d.put("code2",item[j++].toString().replace("MA1151-",""));

                d.put("status1",item[j++]);
                d.put("status2",item[j++]);
                d.put("item1",item[j++]);
                d.put("item2",item[j++]);

                Double row=Double.parseDouble(item[j++].toString());
                Double col=Double.parseDouble(item[j++].toString());

                // gRow and gCol use the same offsets as locLayout: row minus the shifted x, and
                // the absolute value of the ceiling of col minus maxy.
                d.put("gRow",(int) Math.ceil(row-x));
                d.put("gCol",Math.abs((int) Math.ceil(col-maxy)) );
                // A position is type 1 when either status equals USED and type 0 only when neither
                // does. status1 must be non-null, because equals is called on it.
                if(!d.get("status1").equals("USED")&&!d.get("status2").equals("USED")){
                    d.put("type",0);
                }else{
                    d.put("type",1);
                }

                seat.add(d);
            }

            map.put("movieName",null);
            map.put("seatList",seat);


        }

        return new ResponseEntity<>(map, HttpStatus.OK);
    }


    @PostMapping("/itemTypePie")
    @Log("物料类型比列")
    @ApiOperation("物料类型比列")
    @AnonymousAccess
    public ResponseEntity<Object> itemTypePie(String itemType){
        DecimalFormat df = new DecimalFormat("#.0");
    	int pointCount=pointServiceImpl.getPointCoutType(itemType);
        int invCount=pointServiceImpl.getInvCoutType(itemType);
        String color0="#ededed";
        String color1="#FF0000";
        String scoreName="SCORE";
        // percentage is invCount over pointCount in percent, with one decimal. invCount*100 is
        // integer arithmetic, and *0.1*10 then turns it into a double. For example, 3 and 7 give
        // about 42.857, which the #.0 pattern formats as 42.9 before it is parsed back. With
        // pointCount 0 the value is 0, which #.0 formats as .0 and parses back to 0.0.
        double percentage= pointCount==0?0:invCount*100*0.1*10/pointCount;
        percentage=Double.parseDouble(df.format(percentage));

        // Each known item type replaces color1 with its own colour, while unknown types keep the
        // default set above. itemType must not be null here, since equals is called on it.
        if(itemType.equals("前桶480")){
            color1 = "#0CC8E6";
        }else if(itemType.equals("前桶440")){
            color1 = "#35B45E";
        }else  if(itemType.equals("后桶1200单洗")){
            color1 = "#F29961";
        }else if(itemType.equals("后桶DF440单洗")){
            color1 = "#E53240";
        }else if(itemType.equals("后桶1200洗干")){
            color1 = "#6244E6";
        } else if(itemType.equals("后桶1400单洗")){
            color1 = "#8fbc8f";
        } else if(itemType.equals("后桶DF440洗干")){
            color1 = "#663300";
        } else if(itemType.equals("CK")){
            color1 = "#663300";
        }

        Option option= PieChart.pieStyle(color0,color1, scoreName,percentage);
		return new ResponseEntity<>(option, HttpStatus.OK);
	}
    @PostMapping("/itemTypePieQty")
    @Log("物料类型比列数量")
    @ApiOperation("物料类型比列数量")
    @AnonymousAccess
    public ResponseEntity<Object> itemTypePieQty(String itemType){

        // The query's string result is returned unchanged under data.
        String invCount=pointServiceImpl.getInvCoutInfo(itemType);
        HashMap<String, Object> map = new HashMap<>();
        map.put("data",invCount);
        return new ResponseEntity<>(map, HttpStatus.OK);
    }

    @PostMapping("/areaInOutDay")
    @Log("库区出入库")
    @ApiOperation("库区出入库")
    @AnonymousAccess
    public ResponseEntity<Object> areaInOutDay(String type,String areaType){
        // Only the first row is used: its two columns are joined with a fixed unit text between
        // them, so 5 and 3 give 5车3. If there is no row, or either column is null, data is the
        // string 0.
        List<Object[]> ts=taskServiceImpl.queryAreaDay(type,areaType);
        String invCount="0";
        if(ts.size()>0){
            Object[] obj= ts.get(0);
            if(obj[0]!=null && obj[1]!=null){
                invCount=obj[0]+"车"+obj[1];
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("data",invCount);
        return new ResponseEntity<>(map, HttpStatus.OK);
    }

    /**
     * 旧版库位布局
     */
    @PostMapping("/locLayoutOld")
    @Log("库位布局-旧")
    @ApiOperation("库位布局-旧")
    @AnonymousAccess
    public ResponseEntity<Object> locLayoutOld(){
        // The old layout ignores stored coordinates and places positions in a fixed grid: 24
        // positions per row, an aisle column after every 3 positions and an aisle row after every
        // 14 rows. width, height and the margins are fixed values sent along with it.
        List<RLocLayout> ls=pointServiceImpl.queryLayout("QHT",0,0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("width",2.6);
        map.put("height",1.95);
        map.put("mg_top",2);
        map.put("mg_left",1);
        HashMap<Object, Object> map2 = new HashMap<>();
        int type0=0;
        int type1=0;
        int type2=0;
        if(ls.size()>0){
            int colView=24;
            int kbc=3;  int kbr=14;
            // Worked numbers: kbcol = ceil(24/3) - 1 = 7 aisle columns, so each grid row spans 31
            // columns, and columns 4, 8, ..., 28 are aisles because j % 4 == 0. For 500 positions,
            // row = ceil(500/24) = 21, kbrow = ceil(21/14) - 1 = 1 and coutRow = 22, with row 15
            // as the aisle row.
            int kbcol=(int) Math.ceil(colView*1.0/kbc)-1;
            int row=(int) Math.ceil(ls.size()*1.0/colView);
            int v=0;
            int kbrow=(int) Math.ceil(row*1.0/kbr)-1;
            int coutRow=row+kbrow;
            JSONArray seat=new JSONArray();
            HashMap<String,Integer> itemTypes = new HashMap<>();
            for(int i=1;i<=coutRow;i++){
                for(int j=1;j<=colView+kbcol;j++){
                    HashMap<String, Object> d = new HashMap<>();
                    // Each cell that is neither in an aisle column nor in an aisle row takes the
                    // next layout in list order, so v is both the list index and the running count
                    // of placed positions.
                    if(j%(kbc+1)!=0&&i%(kbr+1)!=0){
                        RLocLayout layout=ls.get(v++);
                        d.put("id",layout.getId());
                        d.put("gRow",i );
                        d.put("gCol",j);
                        d.put("type",layout.getType() );
                        d.put("code",layout.getCode());
                        if(layout.getType()==0)type0++;
                        else if(layout.getType()==1) type1++;
                        else if(layout.getType()==2)type2++;


                        String itemType=layout.getItemType();
                        if(itemType!=null){
                            if(itemTypes.get(itemType)!=null){
                                itemTypes.put(itemType,itemTypes.get(itemType)+1);
                            } else {
                                itemTypes.put(itemType,1);
                            }
                        }

                        seat.add(d);
                        // Once every layout is placed, the inner loop stops, so the last row may
                        // hold fewer than 24 positions.
                        if(ls.size()<=v){
                            break;
                        }
                    }else{
                        // On aisle rows every column, aisle columns included, gets a type 3
                        // placeholder with an empty code and the current v as its id; aisle
                        // columns on ordinary rows get nothing.
                        if(i%(kbr+1)==0){
                            d.put("id",v );
                            d.put("gRow",i );
                            d.put("gCol",j);
                            int type=3;
                            d.put("type",type );
                            d.put("code","");
                            seat.add(d);
                        }
                    }
                }
            }
            // The per-type tally is appended to the title as the map's toString with its braces
            // turned into spaces; the order of the types follows HashMap iteration, not input
            // order.
            String mes=itemTypes.toString();
            mes=mes.replace("{"," ").replace("}"," ");
            map.put("movieName","前后桶  "+ls.size()+"库位(空点:"+type0 +",满车:"+ type1+",禁用:"+ type2+")"+mes);
            map.put("seatList",seat);

        }

        return new ResponseEntity<>(map, HttpStatus.OK);
    }
    /**
     * 当日出入库数据
     */
    @PostMapping("/inOutData")
    @Log("出入库数据")
    @ApiOperation("出入库数据")
    @AnonymousAccess
    public ResponseEntity<Object> inOutData(){
        HashMap<String,Object> data=new HashMap<>();
        // Every query below uses the start of today, passed as the string that DateTime.toString
        // produces.
        DateTime dateTime= cn.hutool.core.date.DateUtil.beginOfDay(new Date());


        // Only list sizes are returned: outbound rows in PICK_ALL count as done, ALLOCATE rows
        // count as pending, and a third query gives the overall total.
        List listZx = pickDetailRepository.queryOutQHData(dateTime.toString(),"PICK_ALL");
        List listDzx = pickDetailRepository.queryOutQHData(dateTime.toString(),"ALLOCATE");
        List listAll = pickDetailRepository.queryOutQHAllData(dateTime.toString());

        // For inbound, FINISH and CANCEL rows both count toward the done figure inZX, OPEN rows
        // count as pending, and inAll is the overall total.
        List listZxIn1 = taskRepository.queryInQHData(dateTime.toString(),"FINISH");
        List listZxIn2 = taskRepository.queryInQHData(dateTime.toString(),"CANCEL");
        List listDzxIn = taskRepository.queryInQHData(dateTime.toString(),"OPEN");
        List listAllIn = taskRepository.queryInQHALLData(dateTime.toString());

        data.put("outZX",listZx.size());
        data.put("outDZX", listDzx.size());
        data.put("outAll", listAll.size());
        data.put("inZX", listZxIn1.size() + listZxIn2.size());
        data.put("inDZX", listDzxIn.size());
        data.put("inAll", listAllIn.size());


        return new ResponseEntity<>(data, HttpStatus.OK);
    }
}
