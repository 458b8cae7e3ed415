package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

//产品信息
public class TpciProductDetailInfoDTO implements Serializable {

	/**
	 * 标准可售数 默认1
	 */
	public int mealCount;

	// 产品展示信息
	public TpdiProductShowInfoDTO showInfo;

	// 产品控制信息
	public TpdiProductControlInfoDTO controlInfo;

	// 促销信息列表
	public ArrayList<TpdiPromotionInfoDTO> promtionInfoList;

	// 产品查询控制
	public TpdiProductReturnInfoDTO returnInfo;

}
