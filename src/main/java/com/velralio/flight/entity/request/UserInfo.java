package com.velralio.flight.entity.request;

import java.io.Serializable;

/**
 * 用户信息，如手机号码
 * 
 */
public class UserInfo implements Serializable {

	// 手机型号
	public String phoneModel;
	// 手机品牌
	public String phoneBrand;
	// 手机号码
	public String phoneNo;
	// 手机是否越狱
	public String isJailBroken;
	// 会员级别
	public int level;
	// 会员卡号
	public String cardNo;
	// 邮箱
	public String mail;

}
