package com.velralio.flight.entity.response;

/**
 * 会员信息
 */
public class MemberInfo {

	// 会员卡卡号
	public String cardNo;

	// 等级
	public String grade;

	// 积分
	public String point;

}
