package com.velralio.flight.entity;

import java.util.ArrayList;

import com.velralio.infrastructure.entity.Group;

/**
 * 上下第二屏数据适配器数据接口
 * @FileName: SearchDataInterface.java
 */
public interface SearchDataInterface {
	/**
	 * 获取父节点名称
	 */
	public String getName();
	
	/**
	 * 更新子节点数据
	 */
	public Group<HotelSearchChildDataInfo> getChildDataInfos();
	
}
