package com.velralio.flight.entity.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情，单程往返用同一个类
 *
 */
public class OrderDetailBean {
    /**
     * 0 and 1 tell domestic and global orders apart; nothing in this class reads them, so callers
     * must keep these values fixed.
     */
    public static final int TYPE_DEMESTIC = 0;//国内
    public static final int TYPE_GLBOAL = 1;//全球

	/**
	 * Product codes are negative numbers, e.g. -1002 for flights, not small positive indexes.
	 */
	public int orderType;// -1002 机票 ;-1003 火车票 ;-1004 汽车票 ;-1009门票
	public int orderStatus;// "单据状态 0 洗单，1 成功，2 失败，4 确认中，6 等待支付，7待审核，8待确认清位，9候补出票，10待出票，17待支付差价，100取消 ”
	public String orderStatusDesc;//状态描述
	public String orderStatusSubDesc;//"订单状态子描述"
	public String orderStatusColor;//"字体颜色"
	public ArrayList<String> questions;//问题列表
	public FlightInfoDashboard flightInfoDashboard;//航班信息
	public int tripType;//订单类型 0表示单程，1表示往返
	public String orderTime;//下单时间
	public String memberId;//会员id
	public String tcMemberID;
	/**
	 * Holds "0" or "1" as text rather than a boolean, so compare it as a string.
	 */
	public String showVoucher;//是否显示打印凭证 0不显示 1显示
	public ArrayList<OrderDetailVoyage> changeFlightList;//改签航程信息
	public ArrayList<OrderDetailVoyage> originFlightList;//原航程信息
	public OrderDetailPriceInfo priceCountInfo;//价格信息
	public OrderDetailContactInfo contactPersonInfo;//联系人信息
	public String productCode;
	public String productIndex;
	public OrderDetailRefundDetailInfo refundDetailInfo;//退款信息
	public ArrayList<OrderDetailAdditionInfo> serviceProducts;//增值产品
	public ArrayList<OrderDetailProductInfo> orderProducts;//促销产品
	public ArrayList<OrderDetailInsuranceInfo> orderInsuranceDetails;//保险确认状态信息
	public boolean IsError;//是否出错
	public String ErrorCode;
	public String ErrorMessage;

	/**
	 * This is a count of seconds left to pay, not a timestamp. For example, 900 means 15 minutes
	 * remain.
	 */
	public long waitPayRemainSec;//等待支付剩余的秒数
	public OrderDetailDeliveryInfo deliveryInfo;//配送信息
	public String Channel;//订单标记
	public int orderChannelType; // 是市场部订房渠道订单 0否 1是
	public List<TipItem> tips;//提示信息
	public String gorderId;//订单号
    public OrderDetailButtonControlInfo buttonControlInfo;
    public boolean hasLounge;//是否有贵宾服务
}
