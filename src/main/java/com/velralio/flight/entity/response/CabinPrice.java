/*
 * Serializable domestic cabin fare row: cabin code and name, adult, child and infant prices,
 * policy rules, labels, ticket count, booking tokens, and optional low-price and promotion data.
 * itemType chooses between the two row kinds named by the constants. All fields are public, and
 * the getters only return them.
 */
package com.velralio.flight.entity.response;

import com.velralio.flight.entity.NearSetoutTip;

import java.io.Serializable;
import java.util.List;

public class CabinPrice implements Serializable {

	/**
	 * 表态价格显示
	 */
	public static final int ITEM_TYPE_CABINPRICE=0;
	/**
	 * 最低价显示
	 */
	public static final int ITEM_TYPE_LOWPRICE=1;
	/**
	 * Compare this with ITEM_TYPE_CABINPRICE or ITEM_TYPE_LOWPRICE, not with raw numbers.
	 */
	public int itemType=0;//默认为表态价
	
	/** 舱位代码 */
	public String cabinClass;
	/** 舱位代码对应中文:头等/商务/经济/超级经济 */
	public String cabinClassName;

	public String codeName;

	public String encryptstring;
	
	/**
	 * 成人价格
	 */
	public int adultSalePrice;
	/**
	 * 儿童价格
	 */
	public int childSalePrice;
	/**
	 * 婴儿价格
	 */
	public int infantSalePrice;
	
	/** 在白天票开关下，默认设置的值，是否为加粗价 */
	public int boldPrice;	
	
	/**
	 * Kept as a double, while the adult, child and infant prices above are ints.
	 */
	public double defaultPrice;

    /** 直降金额 */
    public String reduceAmount;
	/**
	 * 属于哪个子舱位
	 */
	public String code;
	/**
	 * 飞常准预订标识,用来传递给航班预订接口
	 */
	public String flightCabinExt;
	
	public String refundOrChangeDes;
    public String provideBillDes;//提供发票

	public List<PolicyRule> policyRules;
	
	public DirectSaleIcon nameTemplate;

	public int saleType;

	public NearSetoutTip cabinNearSetoutTip;

    public String tagURL;
	public String iconUrl;

	public String luggageLabel;

	public boolean present;

	public List<PromptLabel> promptLabels;

	/**
	 * An int that defaults to 0 when absent, which is the same as a real zero count.
	 */
	public int ticketCount;

	public String policyLimit;

	public String cabinPriceTip;

	public DoubleOrderEntrance doubleOrderEntrance;

	/**
	 * An int flag rather than a boolean.
	 */
	public int isLowestPrice;

	/**
	 * Java serialization skips this transient field. Field initializers do not run again for a
	 * Serializable class on deserialization, so it reads 0, not 1, after a round trip.
	 */
	public transient int from=1;
	/**
	 * 最低价xml格式数据
	 */
	public LowPriceResp lowPriceResp;

	/**
	 * The pid and promotion fields are public; the getters below cover only some of them.
	 */
	public String pid;
	public CabinPromotionInfo promotionInfo;//加价购
	public int provideBillType;//报销凭证类型
	public String saleTypeTips;//安检说明

	public String getCabinClass() {
		return cabinClass;
	}

	public String getCodeName() {
		return codeName;
	}

	public int getAdultSalePrice() {
		return adultSalePrice;
	}

	public int getChildSalePrice() {
		return childSalePrice;
	}

	public List<PolicyRule> getPolicyRules() {
		return policyRules;
	}

	public int getTicketCount() {
		return ticketCount;
	}

	public String getProvideBillDes() {
		return provideBillDes;
	}

	public CabinPromotionInfo getPromotionInfo() {
		return promotionInfo;
	}

	public int getProvideBillType() {
		return provideBillType;
	}

	public String getSaleTypeTips() {
		return saleTypeTips;
	}
}
