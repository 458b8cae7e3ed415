/*
 * Delivery address, contact and invoice title, with integer codes for the shipping method and for
 * domestic or international delivery.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class DistributionInfo implements Serializable{
	public String DistributionAddress;//详细地址
	public String DistributionPhone;//电话
	public String DistributionPerson;//联系人
	public String DistributionPostcode;//邮编
	public int DistributionType;//配送方式（1：普通快递、2：挂号信）、
	public int DeliveryType;//配送类型（1：国内、2：国际地区）
	public String InvoiceTitle;//发票抬头
}
