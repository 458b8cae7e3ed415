/*
 * Supplies the user's card number, login state, password and cash account password flag to the
 * payment code.
 */
package com.velralio.flight.payment;

public interface PaymentUserClient {

	/**
	 * 返回用户CardNo
	 */
	public long getCardNo();

	/**
	 * 是否已经登陆
	 */
	public boolean isLogin();
	
	/**
	 * 用户是否已经设置交易密码
	 */
	public boolean isHasSetPwdForCashAccount();
	
	/**
	 * 获取用户密码
	 */
	public String getPassword();
	
	/**
	 * 设置用户是否已经设置交易密码
	 */
	public void setHasSetPwdForCashAccount(boolean hasSetPwd);
}
