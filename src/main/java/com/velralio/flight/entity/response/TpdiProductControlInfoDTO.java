package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * orderForm is an int, but saleForm holds "1" or "2" as text, so compare saleForm as a string.
 * Only orderForm has accessors.
 */
public class TpdiProductControlInfoDTO implements Serializable  {

//订单形式 1门票 2次数卡 3时段卡
	public int orderForm;

	//销售形式 1 多日票 2 单日票
	public String saleForm;

	//默认销售数
	public int defaultCount;

	//销售上限数
	public int saleMaxCount;

	//是否必选选择类型 0：默认不勾选 主商品为必选 1：默认勾选
	public int selectedType;

	/**订单形式 1门票 2次数卡 3时段卡
	 * @return
	 */
	public int getOrderForm() {
		return orderForm;
	}

	/**订单形式 1门票 2次数卡 3时段卡
	 * @param orderForm
	 */
	public void setOrderForm(int orderForm) {
		this.orderForm = orderForm;
	}
}
