/*
 * Shows a flight order's price breakdown in a dialog. Builder collects the price info, order id,
 * booking time and order type, and create hands them to a new dialog through setData and private
 * setters. renderConvertView then fills the bound views: the total, the order id, the time, adult
 * rows and, when their counts are positive, child and baby rows. It also fills an optional
 * deduction row, and adds one inflated row per coupon or other-price entry. The order type selects
 * the tax label used on every tax row. Rendering reads orderId, orderTime and orderType from
 * fields, so those must be set before it runs or their defaults appear.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.response.OrderDetailPriceInfo;
import com.velralio.flight.utils.DateTimeConvertUtils;
import com.velralio.flight.utils.Utils;

/**
 * 机票订单详情页价格详情弹窗
 */

public class OrderDetailPriceInfoDialog extends BaseDialog<OrderDetailPriceInfo> {

    @Bind(R.id.tv_order_detail_total_price)
    TextView tvOrderDetailTotalPrice;
    @Bind(R.id.tv_order_detail_order_id)
    TextView tvOrderDetailOrderId;
    @Bind(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @Bind(R.id.tv_order_detail_adult_ticket_num)
    TextView tvOrderDetailAdultTicketNum;
    @Bind(R.id.tv_order_detail_adult_ticket_price)
    TextView tvOrderDetailAdultTicketPrice;
    @Bind(R.id.tv_order_detail_adult_tax_price)
    TextView tvOrderDetailAdultTaxPrice;
    @Bind(R.id.tv_order_detail_adult_tax_num)
    TextView tvOrderDetailAdultTaxNum;
    @Bind(R.id.tv_order_detail_child_ticket_num)
    TextView tvOrderDetailChildTicketNum;
    @Bind(R.id.tv_order_detail_child_ticket_price)
    TextView tvOrderDetailChildTicketPrice;
    @Bind(R.id.tv_order_detail_child_tax_price)
    TextView tvOrderDetailChildTaxPrice;
    @Bind(R.id.tv_order_detail_child_tax_num)
    TextView tvOrderDetailChildTaxNum;
    @Bind(R.id.rl_order_detail_child_price)
    RelativeLayout rlOrderDetailChildPrice;
    @Bind(R.id.ll_order_detail_other)
    LinearLayout llOrderDetailOther;
    @Bind(R.id.ll_order_detail_coupon)
    LinearLayout llOrderDetailCoupon;
    @Bind(R.id.tv_order_detail_adult_tax_price_describe)
    TextView tvOrderDetailAdultTaxPriceDescribe;
    @Bind(R.id.tv_order_detail_children_tax_price_describe)
    TextView tvOrderDetailChildrenTaxPriceDescribe;
    /**
     * Order type 0 picks the machine_building_and_fuel label for tax rows, and any other value
     * picks tax_prince; Builder leaves it at 0 unless set.
     */
    private int orderType;
    @Bind(R.id.rl_order_detail_baby_price)
    View rlOrderDetailBabyPrice;
    @Bind(R.id.tv_order_detail_baby_ticket_num)
    TextView tvOrderDetailBabyTicketNum;
    @Bind(R.id.tv_order_detail_baby_ticket_price)
    TextView tvOrderDetailBabyTicketPrice;
    @Bind(R.id.tv_order_detail_baby_tax_num)
    TextView tvOrderDetailBabyTaxNum;
    @Bind(R.id.tv_order_detail_baby_tax_price)
    TextView tvOrderDetailBabyTaxPrice;
    @Bind(R.id.tv_order_detail_baby_tax_price_describe)
    TextView tvOrderDetailBabyTaxPriceDescribe;
    /**
     * The booking time arrives as text in the pattern yyyy-MM-dd HH:mm:ss and is shown without the
     * seconds.
     */
    private String orderTime;
    private String orderId;
    @Bind(R.id.tv_order_detail_adult_onsale_price_describe)
    TextView tv_order_detail_adult_onsale_price_describe;
    @Bind(R.id.tv_order_detail_onsale_price)
    TextView tv_order_detail_onsale_price;
    @Bind(R.id.tv_order_detail_onsale_num)
    TextView tv_order_detail_onsale_num;

    /**
     * The constructor is protected, so outside code obtains instances through Builder, which also
     * supplies the data and flags; the dialog always uses the policyRuleTheme style.
     */
    protected OrderDetailPriceInfoDialog(Context context) {
        super(context, R.style.policyRuleTheme);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_detail_price_info;
    }

    /**
     * Fills the bound views from priceInfo; a null priceInfo leaves every view exactly as the
     * layout defined it.
     */
    @Override
    protected void renderConvertView(View convertView, OrderDetailPriceInfo priceInfo) {
        if (priceInfo != null) {
            // Any exception while filling views stops rendering at that point. Views set before it
            // keep their values, and the rest are left as they were.
            try {
                String taxName;
                // The label is resolved once and reused for the adult, child and baby tax
                // descriptions so all three rows match.
                if (orderType == 0) {
                    taxName = getContext().getString(R.string.machine_building_and_fuel);
                } else {
                    taxName = getContext().getString(R.string.tax_prince);
                }
                tvOrderDetailAdultTaxPriceDescribe.setText(taxName);
                // The prices are passed to the flight_order_price format resource as strings, so
                // the resource's placeholder decides how they look; no numeric rounding happens
                // here.
                tvOrderDetailTotalPrice.setText(getContext().getString(R.string.flight_order_price, priceInfo.orderTotalPrice));
                // String.format prints a null orderId as the text null instead of failing.
                tvOrderDetailOrderId.setText(String.format("订单号：%s", orderId));
                // DateTimeConvertUtils reparses orderTime from the full pattern into one that ends
                // at minutes, so a value with seconds loses them in the display.
                tvOrderDetailTime.setText(String.format("预订时间：%s", DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", orderTime)));
                // Counts are shown as given, e.g. adultNum "2" becomes "x 2" followed by the fixed
                // suffix.
                tvOrderDetailAdultTicketNum.setText(String.format("x %s人", priceInfo.adultNum));
                tvOrderDetailAdultTicketPrice.setText(getContext().getString(R.string.flight_order_price, priceInfo.adultTicketPrice));
                tvOrderDetailAdultTaxNum.setText(String.format("x %s人", priceInfo.adultFuelOilNum));
                tvOrderDetailAdultTaxPrice.setText(getContext().getString(R.string.flight_order_price, priceInfo.adultFuelOilFees));
                // The deduction row is shown only when erectDeductFee is non-empty and not the
                // exact text "0", so "0.00" still shows it. This branch never hides the row, so
                // otherwise its visibility is whatever the layout sets. Its count reuses adultNum.
                if (!TextUtils.isEmpty(priceInfo.erectDeductFee) && !"0".equals(priceInfo.erectDeductFee)) {
                    tv_order_detail_adult_onsale_price_describe.setVisibility(View.VISIBLE);
                    tv_order_detail_onsale_price.setVisibility(View.VISIBLE);
                    tv_order_detail_onsale_num.setVisibility(View.VISIBLE);
                    tv_order_detail_onsale_price.setText(String.format("-¥%s", priceInfo.erectDeductFee));
                    tv_order_detail_onsale_num.setText(String.format("x %s人", priceInfo.adultNum));
                }
                // The child row stays only when Utils.parseInt with default 0 gives a value above
                // 0; otherwise it is hidden, and its text views are not written.
                if (Utils.parseInt(priceInfo.childNum, 0) > 0) {
                    rlOrderDetailChildPrice.setVisibility(View.VISIBLE);
                    tvOrderDetailChildTicketNum.setText(String.format("x %s人", priceInfo.childNum));
                    tvOrderDetailChildTicketPrice.setText(getContext().getString(R.string.flight_order_price, priceInfo.childTicketPrice));
                    tvOrderDetailChildTaxNum.setText(String.format("x %s人", priceInfo.childFuelOilNum));
                    tvOrderDetailChildTaxPrice.setText(getContext().getString(R.string.flight_order_price, priceInfo.childFuelOilFees));
                    tvOrderDetailChildrenTaxPriceDescribe.setText(taxName);
                } else {
                    rlOrderDetailChildPrice.setVisibility(View.GONE);
                }
                // The baby row follows the same rule as the child row, using babyNum.
                if (Utils.parseInt(priceInfo.babyNum, 0) > 0) {
                    rlOrderDetailBabyPrice.setVisibility(View.VISIBLE);
                    tvOrderDetailBabyTicketNum.setText(String.format("x %s人", priceInfo.babyNum));
                    tvOrderDetailBabyTicketPrice.setText(getContext().getString(R.string.flight_order_price, priceInfo.babyTicketPrice));
                    tvOrderDetailBabyTaxNum.setText(String.format("x %s人", priceInfo.babyFuelOilNum));
                    tvOrderDetailBabyTaxPrice.setText(getContext().getString(R.string.flight_order_price, priceInfo.babyFuelOilFees));
                    tvOrderDetailBabyTaxPriceDescribe.setText(taxName);
                } else {
                    rlOrderDetailBabyPrice.setVisibility(View.GONE);
                }
                // Coupon rows are appended with addView and nothing removes earlier children, so
                // each render adds one row per entry to what the container already holds.
                if (priceInfo.couponPriceDetails != null && !priceInfo.couponPriceDetails.isEmpty()) {
                    llOrderDetailCoupon.setVisibility(View.VISIBLE);
                    for (OrderDetailPriceInfo.PriceDetail priceDetail : priceInfo.couponPriceDetails) {
                        // Inflating with a parent but attachToRoot false gives the row the
                        // container's layout params; the row is attached explicitly by the addView
                        // below.
                        View couponView = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_price_other_item, llOrderDetailCoupon, false);
                        TextView tvOrderDetailOtherItemDesc = (TextView) ButterKnife.findById(couponView, R.id.tv_order_detail_other_item_desc);
                        TextView tvOrderDetailOtherItemNum = (TextView) ButterKnife.findById(couponView, R.id.tv_order_detail_other_item_num);
                        TextView tvOrderDetailOtherItemPrice = (TextView) ButterKnife.findById(couponView, R.id.tv_order_detail_other_item_price);
                        tvOrderDetailOtherItemDesc.setText(priceDetail.priceDesc);
                        // Coupon rows hide the count column and show the amount with a leading
                        // minus sign, e.g. price "30" becomes "-¥30".
                        tvOrderDetailOtherItemNum.setVisibility(View.GONE);
                        tvOrderDetailOtherItemPrice.setText(String.format("-¥%s", priceDetail.price));
                        llOrderDetailCoupon.addView(couponView);
                    }
                } else {
                    llOrderDetailCoupon.setVisibility(View.GONE);
                }
                if (priceInfo.otherPriceDetails != null && !priceInfo.otherPriceDetails.isEmpty()) {
                    llOrderDetailOther.setVisibility(View.VISIBLE);
                    for (OrderDetailPriceInfo.PriceDetail priceDetail : priceInfo.otherPriceDetails) {
                        View otherView = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_price_other_item, llOrderDetailCoupon, false);
                        TextView tvItemDesc = (TextView) ButterKnife.findById(otherView, R.id.tv_order_detail_other_item_desc);
                        TextView tvItemDescSub = (TextView) ButterKnife.findById(otherView, R.id.tv_order_detail_other_item_desc_sub);
                        TextView tvOrderDetailOtherItemNum = (TextView) ButterKnife.findById(otherView, R.id.tv_order_detail_other_item_num);
                        TextView tvOrderDetailOtherItemPrice = (TextView) ButterKnife.findById(otherView, R.id.tv_order_detail_other_item_price);
                        tvItemDesc.setText(priceDetail.priceDesc);
                        tvItemDescSub.setText(priceDetail.priceSubDesc);
                        tvItemDescSub.setVisibility(View.VISIBLE);
                        String tempNum;
                        // totalNum wins when non-empty; otherwise personNum supplies the count.
                        if (!TextUtils.isEmpty(priceDetail.totalNum)) {
                            tempNum = priceDetail.totalNum;
                        } else {
                            tempNum = priceDetail.personNum;
                        }
                        // A positive count shows with its unit, e.g. tempNum "2" and unit "kg"
                        // give "x 2kg"; a count Utils.parseInt returns as 0 or less leaves the
                        // column empty.
                        tvOrderDetailOtherItemNum.setText(Utils.parseInt(tempNum, 0) > 0 ? String.format("x %s%s", tempNum, priceDetail.unit) : "");
                        // For an entry whose description equals the fixed delivery-fee text and
                        // whose unitPrice is above 500, the amount shows as the raw unitPrice plus
                        // a fixed suffix instead of a currency price. For example, "800" takes
                        // this branch, and "500" goes to the normal format. A non-numeric
                        // unitPrice makes Float.parseFloat throw NumberFormatException, which ends
                        // rendering in the catch below.
                        if (!TextUtils.isEmpty(priceDetail.priceDesc) && "配送费".equals(priceDetail.priceDesc) && !TextUtils.isEmpty(priceDetail.unitPrice) && Float.parseFloat(priceDetail.unitPrice) > 500f) {
                            tvOrderDetailOtherItemPrice.setText(String.format("%s积分抵用", priceDetail.unitPrice));
                        } else {
                            // A non-empty unitPrice is shown in preference to price.
                            tvOrderDetailOtherItemPrice.setText(getContext().getString(R.string.flight_order_price, !TextUtils.isEmpty(priceDetail.unitPrice) ? priceDetail.unitPrice : priceDetail.price));
                        }
                        llOrderDetailOther.addView(otherView);
                    }
                } else {
                    llOrderDetailOther.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The three private setters are called only by Builder.create, which stores the values for
     * renderConvertView to read.
     */
    private void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    private void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Collects the dialog's inputs before it exists. Unset fields stay null, or 0 for orderType,
     * and are passed to the dialog as they are.
     */
    public static class Builder {

        private Context context;
        private OrderDetailPriceInfo orderDetailPriceInfo;
        private String orderId;
        private String orderTime;
        private int orderType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOrderDetailPriceInfo(OrderDetailPriceInfo orderDetailPriceInfo) {
            this.orderDetailPriceInfo = orderDetailPriceInfo;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setOrderTime(String orderTime) {
            this.orderTime = orderTime;
            return this;
        }

        public Builder setOrderType(int type) {
            this.orderType = type;
            return this;
        }

        /**
         * Builds the dialog, hands it the price data and the three order values, and enables
         * dismissal. The values reach the dialog only through this method; calling setters on the
         * Builder afterwards does not change a dialog already created.
         */
        public OrderDetailPriceInfoDialog create() {
            OrderDetailPriceInfoDialog infoDialog = new OrderDetailPriceInfoDialog(context);
            infoDialog.setData(orderDetailPriceInfo);
            infoDialog.setOrderId(orderId);
            infoDialog.setOrderTime(orderTime);
            infoDialog.setOrderType(orderType);
            infoDialog.setDismissEnable(true);
            return infoDialog;
        }

    }

}
