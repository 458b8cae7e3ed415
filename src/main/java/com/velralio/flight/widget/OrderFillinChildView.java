/*
 * Custom LinearLayout that shows the fare breakdown for child and infant passengers. The
 * constructor inflates view_fillin_child_explain into itself and binds its views, and the caller
 * then passes order data and three flags to initView. For each passenger type, initView either
 * hides the detail block and shows a not-supported notice, or reads the first departing segment,
 * plus the first return segment on a round trip, and writes cabin name, ticket price and, for
 * children, tax into the matching rows. It then replaces the two buying tips with text from
 * CommonConfigManager when the config supplies it.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.response.CommonConfig;
import com.velralio.flight.manager.CommonConfigManager;

public class OrderFillinChildView extends LinearLayout {
    /**
     * Views bound by ButterKnife.bind in init; fields ending in Go are filled from the departing
     * list and those ending in Back from the return list.
     */
    @Bind(R.id.tv_child_price_go)
    TextView tvChildPriceGo;
    @Bind(R.id.tv_children_ticket_price_go)
    TextView tvChildrenTicketPriceGo;
    @Bind(R.id.tv_children_cabin_go)
    TextView tvChildrenCabinGo;
    @Bind(R.id.tv_children_tax_price_go)
    TextView tvChildrenTaxPriceGo;
    @Bind(R.id.ll_child_price_detail_go)
    LinearLayout llChildPriceDetailGo;
    @Bind(R.id.tv_children_ticket_price_back)
    TextView tvChildrenTicketPriceBack;
    @Bind(R.id.tv_children_cabin_back)
    TextView tvChildrenCabinBack;
    @Bind(R.id.tv_children_tax_price_back)
    TextView tvChildrenTaxPriceBack;
    @Bind(R.id.ll_child_price_detail_back)
    LinearLayout llChildPriceDetailBack;
    /**
     * Wraps the whole child breakdown; after initView its visibility is the opposite of
     * tvNotSupportChild's in both branches.
     */
    @Bind(R.id.ll_child_price_detail)
    LinearLayout llChildPriceDetail;
    @Bind(R.id.tv_not_support_child)
    TextView tvNotSupportChild;
    @Bind(R.id.tv_baby_price_go)
    TextView tvBabyPriceGo;
    @Bind(R.id.tv_baby_ticket_price_go)
    TextView tvBabyTicketPriceGo;
    @Bind(R.id.tv_baby_cabin_go)
    TextView tvBabyCabinGo;
    @Bind(R.id.tv_baby_tax_price_go)
    TextView tvBabyTaxPriceGo;
    @Bind(R.id.ll_baby_price_detail_go)
    LinearLayout llBabyPriceDetailGo;
    @Bind(R.id.tv_baby_ticket_price_back)
    TextView tvBabyTicketPriceBack;
    @Bind(R.id.tv_baby_cabin_back)
    TextView tvBabyCabinBack;
    @Bind(R.id.tv_baby_tax_price_back)
    TextView tvBabyTaxPriceBack;
    @Bind(R.id.ll_baby_price_detail_back)
    LinearLayout llBabyPriceDetailBack;
    @Bind(R.id.tv_not_support_baby)
    TextView tvNotSupportBaby;
    @Bind(R.id.tv_child_buying_tip)
    TextView tvChildBuyingTip;
    @Bind(R.id.tv_baby_buying_tip)
    TextView tvBabyBuyingTip;
    /**
     * Wraps the whole infant breakdown and, like the child container, is shown exactly when
     * tvNotSupportBaby is hidden.
     */
    @Bind(R.id.ll_baby_price_detail)
    LinearLayout llBabyPriceDetail;

    /**
     * Only the one-argument constructor exists, so the view is built in code, not from an XML tag,
     * which would need the (Context, AttributeSet) form.
     */
    public OrderFillinChildView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Passing this as root attaches the layout's children to this LinearLayout; binding has to
        // come after, because the lookups need the inflated views and throw if an id is missing.
        LayoutInflater.from(context).inflate(R.layout.view_fillin_child_explain, this);
        ButterKnife.bind(this);
    }


    /**
     * When isSupportChild or isSupportBaby is true, getFlightDepartList() must hold at least one
     * segment, and with isRoundWay also true getFlightArriveList() must too, or get(0) throws.
     * Only the first segment of each list is read. With both support flags false,
     * flightPlaceOrderInfo is never touched and may be null.
     */
    public void initView(FlightPlaceOrderInfo flightPlaceOrderInfo, boolean isSupportChild, boolean isSupportBaby, boolean isRoundWay) {
        if (isSupportChild) {
            tvNotSupportChild.setVisibility(GONE);
            llChildPriceDetail.setVisibility(VISIBLE);
            FlightSiteMessageInfo departFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
            double childPriceDepart = departFlightSiteMessageInfo.getChildPrice();
            double childTotalTaxDepart = departFlightSiteMessageInfo.getChildTotalTax();
            String cabinClassDepart = departFlightSiteMessageInfo.getCabinClass();
            // Cabin codes map by position into R.array.cabin_types: Y to the first entry, C to the
            // second, F to the third. Any other code, or null, leaves cabinTypeDepart null, and
            // the cabin view then keeps the text it already had, including text from an earlier
            // initView call.
            String[] cabinTypes = getContext().getResources().getStringArray(R.array.cabin_types);
            String cabinTypeDepart = null;
            if ("Y".equals(cabinClassDepart) && cabinTypes.length > 0)
                cabinTypeDepart = cabinTypes[0];
            if ("C".equals(cabinClassDepart) && cabinTypes.length > 0)
                cabinTypeDepart = cabinTypes[1];
            if ("F".equals(cabinClassDepart) && cabinTypes.length > 0)
                cabinTypeDepart = cabinTypes[2];
            // Round trip shows the departing header label and the return rows; the one-way branch
            // hides both, so only the departing rows remain visible.
            if (isRoundWay) {
                tvChildPriceGo.setVisibility(VISIBLE);
                llChildPriceDetailBack.setVisibility(VISIBLE);
                FlightSiteMessageInfo arriveFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightArriveList().get(0);
                double childPriceArrice = arriveFlightSiteMessageInfo.getChildPrice();
                double childTotalTaxArrive = arriveFlightSiteMessageInfo.getChildTotalTax();
                String cabinClassArrive = arriveFlightSiteMessageInfo.getCabinClass();
                String cabinTypeArrive = null;
                if ("Y".equals(cabinClassArrive) && cabinTypes.length > 0)
                    cabinTypeArrive = cabinTypes[0];
                if ("C".equals(cabinClassArrive) && cabinTypes.length > 0)
                    cabinTypeArrive = cabinTypes[1];
                if ("F".equals(cabinClassArrive) && cabinTypes.length > 0)
                    cabinTypeArrive = cabinTypes[2];

                // The cabin name is wrapped in full-width parentheses, so a name X is shown as
                // （X）.
                if (!TextUtils.isEmpty(cabinTypeDepart))
                    tvChildrenCabinGo.setText(String.format("（%s）", cabinTypeDepart));
                // Amounts are cast to int, which drops the fraction: 1234.9 becomes "1234", which
                // is then substituted into the flight_order_price format string.
                tvChildrenTicketPriceGo.setText(getContext().getString(R.string.flight_order_price, "" + (int) childPriceDepart));
                tvChildrenTaxPriceGo.setText(getContext().getString(R.string.flight_order_price, "" + (int) childTotalTaxDepart));
                if (!TextUtils.isEmpty(cabinTypeArrive))
                    tvChildrenCabinBack.setText(String.format("（%s）", cabinTypeArrive));
                tvChildrenTicketPriceBack.setText(getContext().getString(R.string.flight_order_price, "" + (int) childPriceArrice));
                tvChildrenTaxPriceBack.setText(getContext().getString(R.string.flight_order_price, "" + (int) childTotalTaxArrive));
            } else {
                tvChildPriceGo.setVisibility(GONE);
                llChildPriceDetailBack.setVisibility(GONE);
                if (!TextUtils.isEmpty(cabinTypeDepart))
                    tvChildrenCabinGo.setText(String.format("（%s）", cabinTypeDepart));
                tvChildrenTicketPriceGo.setText(getContext().getString(R.string.flight_order_price, "" + (int) childPriceDepart));
                tvChildrenTaxPriceGo.setText(getContext().getString(R.string.flight_order_price, "" + (int) childTotalTaxDepart));
            }
        } else {
            tvNotSupportChild.setVisibility(VISIBLE);
            llChildPriceDetail.setVisibility(GONE);
        }
        if (isSupportBaby) {
            tvNotSupportBaby.setVisibility(GONE);
            llBabyPriceDetail.setVisibility(VISIBLE);
            FlightSiteMessageInfo departFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightDepartList().get(0);
            // Infant price is read from the public infantSalePrice field; no tax value is read for
            // infants.
            double babyPriceDepart = departFlightSiteMessageInfo.infantSalePrice;
            String cabinClassDepart = departFlightSiteMessageInfo.getCabinClass();
            String[] cabinTypes = getContext().getResources().getStringArray(R.array.cabin_types);
            String cabinTypeDepart = null;
            if ("Y".equals(cabinClassDepart) && cabinTypes.length > 0)
                cabinTypeDepart = cabinTypes[0];
            if ("C".equals(cabinClassDepart) && cabinTypes.length > 0)
                cabinTypeDepart = cabinTypes[1];
            if ("F".equals(cabinClassDepart) && cabinTypes.length > 0)
                cabinTypeDepart = cabinTypes[2];
            // Only the return rows are filled inside this branch; the departing infant price and
            // cabin are written after it, for both trip types.
            if (isRoundWay) {
                tvBabyPriceGo.setVisibility(VISIBLE);
                llBabyPriceDetailBack.setVisibility(VISIBLE);
                FlightSiteMessageInfo arriveFlightSiteMessageInfo = flightPlaceOrderInfo.getFlightArriveList().get(0);
                double babyPriceArrice = arriveFlightSiteMessageInfo.infantSalePrice;
                String cabinClassArrive = arriveFlightSiteMessageInfo.getCabinClass();
                String cabinTypeArrive = null;
                if ("Y".equals(cabinClassArrive) && cabinTypes.length > 0)
                    cabinTypeArrive = cabinTypes[0];
                if ("C".equals(cabinClassArrive) && cabinTypes.length > 0)
                    cabinTypeArrive = cabinTypes[1];
                if ("F".equals(cabinClassArrive) && cabinTypes.length > 0)
                    cabinTypeArrive = cabinTypes[2];
                if (!TextUtils.isEmpty(cabinTypeArrive))
                    tvBabyCabinBack.setText(String.format("（%s）", cabinTypeArrive));
                tvBabyTicketPriceBack.setText(getContext().getString(R.string.flight_order_price, "" + (int) babyPriceArrice));
            } else {
                tvBabyPriceGo.setVisibility(GONE);
                llBabyPriceDetailBack.setVisibility(GONE);
            }
            // Runs for one-way and round trip alike, so the departing infant row is filled even
            // when the return rows are hidden.
            tvBabyTicketPriceGo.setText(getContext().getString(R.string.flight_order_price, "" + (int) babyPriceDepart));
            if (!TextUtils.isEmpty(cabinTypeDepart))
                tvBabyCabinGo.setText(String.format("（%s）", cabinTypeDepart));
        } else {
            tvNotSupportBaby.setVisibility(VISIBLE);
            llBabyPriceDetail.setVisibility(GONE);
        }
        // Each tip is replaced only with non-empty config text; a null config or an empty string
        // leaves the layout's own text in place.
        CommonConfig commonConfig
                = CommonConfigManager.getInstance(getContext()).getCommonConfig();
        if (commonConfig != null) {
            if (!TextUtils.isEmpty(commonConfig.childTicketTipContentInOrderFillPage))
                tvChildBuyingTip.setText(commonConfig.childTicketTipContentInOrderFillPage);
            if (!TextUtils.isEmpty(commonConfig.infantTicketTipContentInOrderFillPage))
            tvBabyBuyingTip.setText(commonConfig.infantTicketTipContentInOrderFillPage);
        }
    }
}
