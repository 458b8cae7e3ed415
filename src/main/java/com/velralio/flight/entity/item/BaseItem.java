/*
 * Abstract base for every entry of an order detail list. Each subclass reports its kind through
 * getItemType and shares the order-level fields below, and sorting a list of entries orders them
 * by that kind.
 */
package com.velralio.flight.entity.item;

import com.velralio.flight.entity.item.impl.LegItem;
import com.velralio.flight.entity.response.OrderDetailButtonControlInfo;
import com.velralio.flight.entity.response.OrderDetailPriceInfo;

import java.io.Serializable;

public abstract class BaseItem implements Serializable, Comparable<BaseItem> {
	
	private static final long serialVersionUID = 1L;

	public static final int TRIP_TYPE_ONEWAY = 0;

	public static final int TRIP_TYPE_ROUND = 1;
	
	
	public String gorderId;
	/**
	 * 订单类型 <br>
	 * 0 预订单 <br>
	 * 1 正式单
	 */
	public int orderType;
	/**
	 * 小程序或App
	 */
	public int orderChannelType;
	/**
	 * 单程 往返 联程
	 */
	public int tripType;
	/**
	 * 订单状态动作
	 */
	public OrderDetailButtonControlInfo buttonControlInfo;
	/**
	 * 价格
	 */
	public OrderDetailPriceInfo priceCountInfo;

	abstract public int getItemType();

	@Override
	public int compareTo(BaseItem another) {
		// If the other item reports a negative type, this one sorts after it. The check runs
		// before the type comparison, so it applies even when this type is lower.
		if (another.getItemType() < 0) {
			return 1;
		}
		if (getItemType() > another.getItemType()) {
			return 1;
		}
		if (getItemType() < another.getItemType()) {
			return -1;
		}

		// getItemType() == another.getItemType()
		if (this instanceof LegItem && another instanceof LegItem) {
			if (((LegItem) this).sequence > ((LegItem) another).sequence) {
				return 1;
			} else if (((LegItem) this).sequence < ((LegItem) another).sequence) {
				return -1;
			}
			if (((LegItem) this).legType > ((LegItem) another).legType) {
				return 1;
			} else if (((LegItem) this).legType < ((LegItem) another).legType) {
				return -1;
			}
		}
		return 0;
	}

}
