package com.velralio.flight.entity.global.response;

import com.velralio.flight.entity.response.TipItem;

import java.io.Serializable;
import java.util.List;

/**
 * The journey nodes reuse the top-level JourneyInfo type.
 */
public class GlobalFlightReturnListParams implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * 错误提示代码
	 */
	public String ErrorCode;
	/**
	 * 错误提示等信息
	 */
	public String ErrorMessage;
	/***
	 * 是否有异常
	 */
	public boolean IsError;
	/**
	 * 搜索的key，结果操作
	 */
	public String searchKey;
	/**
	 * 航程节点
	 */
	public List<JourneyInfo> journeyInfos;
	/**
	 * 顶部提示信息集合
	 */
	public List<TipItem> tips;

}
