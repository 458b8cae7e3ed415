package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.List;

/**
 * tid and content share names with RespGlobalFlightList's query id and paging content.
 */
public class ReqGlobalFlightList extends BaseFlightRequest {

    /** 出发城市 **/
    public String departCityCode;
    /** 到达城市 **/
    public String arriveCityCode;
    /** 出发日期 **/
    public String departDate;
    /** 返程日期 **/
    public String returnDate;
    /** 翻页内容 **/
    public String content;
    /** 翻页标识 **/
    public String tid;
    /** 舱位分类 **/
    public String classTypes;
    /**
     * Leaving the default 0 searches everything, so the field need not be sent.
     */
    public int searchType;              //int	 O	查询类型【默认0 全部用不传】：0-全部，1-只查打包，2-只查商务仓，3-只查头等舱
	public String fno;                  //string O	航班号【如：CA123】
	/**
	 * Kept alongside departDate; both are plain strings, and neither is parsed here.
	 */
	public String fdate;                //string O	出发日期 2016-10-10
    /** 旅客信息 **/
    public List<TravelersInfo> travellerInfos;

}
