package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class GlobalFlightPostInfo implements Serializable {
	public String type;
	public String guid; //保险的唯一标识
	public String name; //保险名称
	public String desc; //保险描述
	public String mailType; //邮件种类信息
	public String mailCode; //邮件种类
	public String price; //保险价格
	/**
	 * Stored as a string, so compare it with "0" and not the number.
	 */
	public String sign; //是否可选  0-可选
	public String sendType; //配送方式
	public String supplier; //供应商类型
}
