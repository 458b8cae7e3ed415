/*
 * Serializable bean for one seat offer on a flight detail. It holds prices, discount, the two
 * taxes, rule texts, promotions and coupon, item prices, ticket count and several flags. Every
 * accessor only reads or writes its field, and no value is derived from another inside the class.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

public class FlightDetailSiteInfo implements Serializable {
	private boolean IsRecommend;
	private String PriceDetail;
	private String Mileage;
	private String MileageDesc;
	/**
	 * Discount, Price and OriginalPrice are stored independently; nothing here computes one from
	 * the others, so whoever fills them must keep them consistent.
	 */
	private double Discount;
	private double Price;
	private String TypeName;
	private String Highlight;
	private int ClassType;
	/**
	 * Kept as raw text; the class does no date parsing or validation.
	 */
	private String TimeOfLastIssued;
	private int IssueCityId;
	private boolean IsPromotion;
	private int PromotionId;
	private String ClassTag;
	private String RemainTicketState;
	private String ChangeRegulate;
	private String ReturnRegulate;
	private String SignRule;
	/**
	 * Read through getIsLegislationPirce and written through setIsLegislationPirce; the spelling
	 * of the field and accessor names must stay matched.
	 */
	private boolean IsLegislationPirce;
	private double OriginalPrice;
	/**
	 * Opaque string carried as-is; the class neither parses nor builds it.
	 */
	private String ShoppingOrderParams;
	private int TicketChannel;
	/**
	 * Both taxes sit apart from Price, and no total including them is computed in this class.
	 */
	private double OilTax;// 燃油
	private double AirTax;// 机建
	/**
	 * Promotions holds several FlightCouponInfo entries while Coupon holds a single one of the
	 * same type; the two are not linked here.
	 */
	private List<FlightCouponInfo> Promotions;
	private FlightCouponInfo Coupon;
	/**
	 * The single SiteItemPrices object and the SiteItemPricesDetail list are set separately, and
	 * nothing here checks that they agree.
	 */
	private FlightSiteItemPrice SiteItemPrices;
	private List<FlightSiteItemPricesDetail> SiteItemPricesDetail;
	private long TicketCount;//机票张数;
	private boolean IsSharedProduct;//为true时，共享标签;为false时，自有.

	public FlightCouponInfo getCoupon() {
		return Coupon;
	}

	public void setCoupon(FlightCouponInfo coupon) {
		Coupon = coupon;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it also change this
	 * object; the same holds for getSiteItemPricesDetail.
	 */
	public List<FlightCouponInfo> getPromotions() {
		return Promotions;
	}

	public void setPromotions(List<FlightCouponInfo> promotions) {
		Promotions = promotions;
	}

	public boolean getIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(boolean isRecommend) {
		IsRecommend = isRecommend;
	}

	public String getPriceDetail() {
		return PriceDetail;
	}

	public void setPriceDetail(String priceDetail) {
		PriceDetail = priceDetail;
	}

	public String getMileage() {
		return Mileage;
	}

	public void setMileage(String mileage) {
		Mileage = mileage;
	}

	public String getMileageDesc() {
		return MileageDesc;
	}

	public void setMileageDesc(String mileageDesc) {
		MileageDesc = mileageDesc;
	}

	public double getDiscount() {
		return Discount;
	}

	public void setDiscount(double discount) {
		Discount = discount;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getHighlight() {
		return Highlight;
	}

	public void setHighlight(String highlight) {
		Highlight = highlight;
	}

	public int getClassType() {
		return ClassType;
	}

	public void setClassType(int classType) {
		ClassType = classType;
	}

	public String getTimeOfLastIssued() {
		return TimeOfLastIssued;
	}

	public void setTimeOfLastIssued(String timeOfLastIssued) {
		TimeOfLastIssued = timeOfLastIssued;
	}

	public int getIssueCityId() {
		return IssueCityId;
	}

	public void setIssueCityId(int issueCityId) {
		IssueCityId = issueCityId;
	}

	public boolean getIsPromotion() {
		return IsPromotion;
	}

	public void setIsPromotion(boolean isPromotion) {
		IsPromotion = isPromotion;
	}

	public int getPromotionId() {
		return PromotionId;
	}

	public void setPromotionId(int promotionId) {
		PromotionId = promotionId;
	}

	public String getClassTag() {
		return ClassTag;
	}

	public void setClassTag(String classTag) {
		ClassTag = classTag;
	}

	public String getRemainTicketState() {
		return RemainTicketState;
	}

	public void setRemainTicketState(String remainTicketState) {
		RemainTicketState = remainTicketState;
	}

	public String getChangeRegulate() {
		return ChangeRegulate;
	}

	public void setChangeRegulate(String changeRegulate) {
		ChangeRegulate = changeRegulate;
	}

	public String getReturnRegulate() {
		return ReturnRegulate;
	}

	public void setReturnRegulate(String returnRegulate) {
		ReturnRegulate = returnRegulate;
	}

	public String getSignRule() {
		return SignRule;
	}

	public void setSignRule(String signRule) {
		SignRule = signRule;
	}

	public boolean getIsLegislationPirce() {
		return IsLegislationPirce;
	}

	public void setIsLegislationPirce(boolean isLegislationPirce) {
		IsLegislationPirce = isLegislationPirce;
	}

	public double getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		OriginalPrice = originalPrice;
	}

	public String getShoppingOrderParams() {
		return ShoppingOrderParams;
	}

	public void setShoppingOrderParams(String shoppingOrderParams) {
		ShoppingOrderParams = shoppingOrderParams;
	}

	public int getTicketChannel() {
		return TicketChannel;
	}

	public void setTicketChannel(int ticketChannel) {
		TicketChannel = ticketChannel;
	}

	public FlightSiteItemPrice getSiteItemPrices() {
		return SiteItemPrices;
	}

	public void setSiteItemPrices(FlightSiteItemPrice siteItemPrices) {
		SiteItemPrices = siteItemPrices;
	}

	public List<FlightSiteItemPricesDetail> getSiteItemPricesDetail() {
		return SiteItemPricesDetail;
	}

	public void setSiteItemPricesDetail(
			List<FlightSiteItemPricesDetail> siteItemPricesDetail) {
		SiteItemPricesDetail = siteItemPricesDetail;
	}

	public double getOilTax() {
		return OilTax;
	}

	public void setOilTax(double oilTax) {
		OilTax = oilTax;
	}

	public double getAirTax() {
		return AirTax;
	}

	public void setAirTax(double airTax) {
		AirTax = airTax;
	}

	public long getTicketCount() {
		return TicketCount;
	}

	public void setTicketCount(long ticketCount) {
		TicketCount = ticketCount;
	}

	public boolean getIsSharedProduct() {
		return IsSharedProduct;
	}

	public void setIsSharedProduct(boolean isSharedProduct) {
		IsSharedProduct = isSharedProduct;
	}
}
