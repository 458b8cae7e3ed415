/*
 * Maps an integer item type to a new data item object and, separately, to a new view for showing
 * it. The constants are the shared keys between the two factories. Every type from 0 to 12 has a
 * case in both switches, and ITEM_COUNT is one past the last type, so a new type needs a constant,
 * a case in each switch and a larger ITEM_COUNT.
 */
package com.velralio.flight.utils;

import android.content.Context;

import com.velralio.flight.entity.item.BaseItem;
import com.velralio.flight.entity.item.impl.ContactItem;
import com.velralio.flight.entity.item.impl.CustomerItem;
import com.velralio.flight.entity.item.impl.GlobalLegItem;
import com.velralio.flight.entity.item.impl.HotelListItem;
import com.velralio.flight.entity.item.impl.InsuranceItem;
import com.velralio.flight.entity.item.impl.LegItem;
import com.velralio.flight.entity.item.impl.LoungeItem;
import com.velralio.flight.entity.item.impl.OrderStatusItem;
import com.velralio.flight.entity.item.impl.PassengerItem;
import com.velralio.flight.entity.item.impl.RefundDetailItem;
import com.velralio.flight.entity.item.impl.TopButtonListItem;
import com.velralio.flight.entity.item.impl.TransferItem;
import com.velralio.flight.entity.item.impl.VoucherItem;
import com.velralio.flight.widget.item.BaseItemView;
import com.velralio.flight.widget.item.impl.ContactItemView;
import com.velralio.flight.widget.item.impl.CustomerItemView;
import com.velralio.flight.widget.item.impl.GlobalLegItemView;
import com.velralio.flight.widget.item.impl.HotelListItemView;
import com.velralio.flight.widget.item.impl.InsuranceItemView;
import com.velralio.flight.widget.item.impl.LegItemView;
import com.velralio.flight.widget.item.impl.LoungeItemView;
import com.velralio.flight.widget.item.impl.OrderStatusItemView;
import com.velralio.flight.widget.item.impl.PassengerItemView;
import com.velralio.flight.widget.item.impl.RefundDetailItemView;
import com.velralio.flight.widget.item.impl.TopButtonListItemView;
import com.velralio.flight.widget.item.impl.TransferItemView;
import com.velralio.flight.widget.item.impl.VoucherItemView;

public class ItemViewFactory {

	/** 订单提示 */
	public static final int ITEM_TYPE_ORDER_STATUS = 0;
	/** 各种按钮的列表 */
	public static final int ITEM_TYPE_BUTTON_LIST = 1;
	/** 退票详情 */
	public static final int ITEM_TYPE_REFUND_DETAIL = 2;
	/** 航段 */
	public static final int ITEM_TYPE_LEG = 3;
	/** 国际 */
	public static final int ITEM_TYPE_GLOBAL_LEG = 4;
	/** 乘机人 */
	public static final int ITEM_TYPE_PASSENGER = 5;
	/** 联系人 */
	public static final int ITEM_TYPE_CONTACT = 6;
	/** 转机 */
	public static final int ITEM_TYPE_TRANSFER = 7;
	/** 凭证号 */
	public static final int ITEM_TYPE_VOUCHER = 8;
	/** 保险 */
	public static final int ITEM_TYPE_INSURANCE = 9;
	/** 休息厅 */
	public static final int ITEM_TYPE_LOUNGE = 10;
	public static final int ITEM_TYPE_CUSTOMER = 11;
	/** 酒店 */
	public static final int ITEM_TYPE_HOTELLIST = 12;
	/** 总数 */
	public static final int ITEM_COUNT = 13;

	/**
	 * 获取Item对象
	 * 
	 * @param type
	 * @param <T>
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T extends BaseItem> T getBaseItemByType(int type) {
		// The caller picks T, and the cast is unchecked. If T does not match the class created for
		// the type, the ClassCastException surfaces at the caller's assignment, not here.
		T baseItem = null;
		switch (type) {
		case ITEM_TYPE_BUTTON_LIST:
			baseItem = (T) new TopButtonListItem();
			break;
		case ITEM_TYPE_INSURANCE:
			baseItem = (T) new InsuranceItem();
			break;
		case ITEM_TYPE_LEG:
			baseItem = (T) new LegItem();
			break;
		case ITEM_TYPE_GLOBAL_LEG:
			baseItem = (T) new GlobalLegItem();
			break;
		case ITEM_TYPE_LOUNGE:
			baseItem = (T) new LoungeItem();
			break;
		case ITEM_TYPE_ORDER_STATUS:
			baseItem = (T) new OrderStatusItem();
			break;
		case ITEM_TYPE_PASSENGER:
			baseItem = (T) new PassengerItem();
			break;
		case ITEM_TYPE_CUSTOMER:
			baseItem = (T) new CustomerItem();
			break;
		case ITEM_TYPE_REFUND_DETAIL:
			baseItem = (T) new RefundDetailItem();
			break;
		case ITEM_TYPE_TRANSFER:
			baseItem = (T) new TransferItem();
			break;
		case ITEM_TYPE_VOUCHER:
			baseItem = (T) new VoucherItem();
			break;
		case ITEM_TYPE_CONTACT:
			baseItem = (T) new ContactItem();
			break;
		case ITEM_TYPE_HOTELLIST:
			baseItem = (T) new HotelListItem();
			break;
		// An unknown type returns null, so callers must check before use.
		default:
			break;
		}
		return baseItem;
	}

	/**
	 * 获取Item的View对象
	 * 
	 * @param type
	 * @param context
	 * @return
	 */
	public static BaseItemView getBaseItemViewByType(int type, Context context) {
		// Each call creates a new view bound to the given context. It mirrors getBaseItemByType
		// case for case.
		BaseItemView baseItemView = null;
		switch (type) {
		case ITEM_TYPE_BUTTON_LIST:
			baseItemView = new TopButtonListItemView(context);
			break;
		case ITEM_TYPE_INSURANCE:
			baseItemView = new InsuranceItemView(context);
			break;
		case ITEM_TYPE_LEG:
			baseItemView = new LegItemView(context);
			break;
		case ITEM_TYPE_GLOBAL_LEG:
			baseItemView = new GlobalLegItemView(context);
			break;
		case ITEM_TYPE_LOUNGE:
			baseItemView = new LoungeItemView(context);
			break;
		case ITEM_TYPE_ORDER_STATUS:
			baseItemView = new OrderStatusItemView(context);
			break;
		case ITEM_TYPE_PASSENGER:
			baseItemView = new PassengerItemView(context);
			break;
		case ITEM_TYPE_CUSTOMER:
			baseItemView = new CustomerItemView(context);
			break;
		case ITEM_TYPE_REFUND_DETAIL:
			baseItemView = new RefundDetailItemView(context);
			break;
		case ITEM_TYPE_TRANSFER:
			baseItemView = new TransferItemView(context);
			break;
		case ITEM_TYPE_VOUCHER:
			baseItemView = new VoucherItemView(context);
			break;
		case ITEM_TYPE_CONTACT:
			baseItemView = new ContactItemView(context);
			break;
		case ITEM_TYPE_HOTELLIST:
			baseItemView = new HotelListItemView(context);
			break;

		// An unknown type returns null here as well.
		default:
			break;
		}
		return baseItemView;
	}

}
