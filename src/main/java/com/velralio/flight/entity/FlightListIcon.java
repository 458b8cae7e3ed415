package com.velralio.flight.entity;

/**
 * 商品角标
 * 
 */
public class FlightListIcon {
	/** 角标展示内容 */
	public String Content;

	/** 角标编码(角标颜色及样式等) */
	public String Color;
}
