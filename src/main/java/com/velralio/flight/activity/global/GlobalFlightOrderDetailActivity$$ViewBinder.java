/*
 * Connects the international order-detail screen's layout to its activity through ButterKnife's
 * ViewBinder contract. bind finds each view by resource id in the given source, casts it to the
 * target field's type and stores it, and wires five views to the target's shared onClick(View).
 * The view types include custom widgets such as the passenger view, tab view and flattened list.
 * unbind clears the stored fields afterwards. bind must run after the layout has been inflated
 * into source; every lookup is required, so a layout missing any of these ids makes bind fail
 * rather than leave a field null.
 */
package com.velralio.flight.activity.global;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.base.widget.TabView;
import com.velralio.flight.widget.global.GlobalOrderPassengerView;

public class GlobalFlightOrderDetailActivity$$ViewBinder<T extends GlobalFlightOrderDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Works top to bottom. If any required view is missing or of the wrong class, the exception
     * stops bind there, so earlier fields are set and later ones stay null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local holds each looked-up view in turn, so every cast and listener call must
        // directly follow the lookup it depends on.
        View view;
        // The quoted text is only used to describe this field in the failure raised when the id is
        // not present in source.
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.lv_air_line_info, "field 'lvAirLineInfo'");
        // castView checks the found view against the field's declared type, which for this list is
        // presumably the imported custom list widget, and raises a failure carrying the
        // description if it does not match.
        target.lvAirLineInfo = finder.castView(view, R.id.lv_air_line_info, "field 'lvAirLineInfo'");
        view = finder.findRequiredView(source, R.id.order_detail_passenger_info, "field 'orderDetailPassengerInfo'");
        target.orderDetailPassengerInfo = finder.castView(view, R.id.order_detail_passenger_info, "field 'orderDetailPassengerInfo'");
        view = finder.findRequiredView(source, R.id.tv_order_booker_phone, "field 'tvOrderBookerPhone'");
        target.tvOrderBookerPhone = finder.castView(view, R.id.tv_order_booker_phone, "field 'tvOrderBookerPhone'");
        view = finder.findRequiredView(source, R.id.tv_order_booker_mail, "field 'tvOrderBookerMail'");
        target.tvOrderBookerMail = finder.castView(view, R.id.tv_order_booker_mail, "field 'tvOrderBookerMail'");
        // One lookup feeds both the field and the click wiring, which is why the description names
        // both.
        view = finder.findRequiredView(source, R.id.send_sms_button, "field 'sendSmsButton' and method 'onClick'");
        target.sendSmsButton = finder.castView(view, R.id.send_sms_button, "field 'sendSmsButton'");
        // The debouncing listener from ButterKnife ignores a click that follows one it has just
        // handled, so a quick double tap on the send button is delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view through. onClick is shared by all five wired views, so
                // that argument is how they are told apart.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.send_mail_button, "field 'sendMailButton' and method 'onClick'");
        target.sendMailButton = finder.castView(view, R.id.send_mail_button, "field 'sendMailButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_devivery_type, "field 'tvOrderDeviveryType'");
        target.tvOrderDeviveryType = finder.castView(view, R.id.tv_order_devivery_type, "field 'tvOrderDeviveryType'");
        view = finder.findRequiredView(source, R.id.iv_order_invoice_info_arrow, "field 'ivOrderInvoiceInfoArrow'");
        target.ivOrderInvoiceInfoArrow = finder.castView(view, R.id.iv_order_invoice_info_arrow, "field 'ivOrderInvoiceInfoArrow'");
        view = finder.findRequiredView(source, R.id.ll_order_invoice_info, "field 'llOrderInvoiceInfo'");
        target.llOrderInvoiceInfo = finder.castView(view, R.id.ll_order_invoice_info, "field 'llOrderInvoiceInfo'");
        view = finder.findRequiredView(source, R.id.tv_order_invoice_title, "field 'tvOrderInvoiceTitle'");
        target.tvOrderInvoiceTitle = finder.castView(view, R.id.tv_order_invoice_title, "field 'tvOrderInvoiceTitle'");
        view = finder.findRequiredView(source, R.id.ll_order_invoice_title, "field 'llOrderInvoiceTitle'");
        target.llOrderInvoiceTitle = finder.castView(view, R.id.ll_order_invoice_title, "field 'llOrderInvoiceTitle'");
        view = finder.findRequiredView(source, R.id.tv_order_distribution_address, "field 'tvOrderDistributionAddress'");
        target.tvOrderDistributionAddress = finder.castView(view, R.id.tv_order_distribution_address, "field 'tvOrderDistributionAddress'");
        view = finder.findRequiredView(source, R.id.ll_order_distribution_address, "field 'llOrderDistributionAddress'");
        target.llOrderDistributionAddress = finder.castView(view, R.id.ll_order_distribution_address, "field 'llOrderDistributionAddress'");
        view = finder.findRequiredView(source, R.id.ll_order_distribution_info, "field 'llOrderDistributionInfo'");
        target.llOrderDistributionInfo = finder.castView(view, R.id.ll_order_distribution_info, "field 'llOrderDistributionInfo'");
        view = finder.findRequiredView(source, R.id.bottomTabView, "field 'bottomTabView'");
        target.bottomTabView = finder.castView(view, R.id.bottomTabView, "field 'bottomTabView'");
        view = finder.findRequiredView(source, R.id.progressbar_flight_order_detail, "field 'progressbar_flight_order_detail'");
        // Assigned without castView, so no type check is made and the field holds the View exactly
        // as found.
        target.progressbar_flight_order_detail = view;
        // Wired for clicks but stored in no field, so unbind leaves nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_order_detail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_rule, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The header back view goes to the same onClick as the order buttons, so the back action
        // depends on how onClick handles this view.
        view = finder.findRequiredView(source, R.id.common_head_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the fields bind assigned. The five click listeners remain on their views and
     * keep the captured target reachable through them.
     */
    @Override
    public void unbind(T target) {
        // The lines mirror bind's assignments. A newly bound field needs a matching line here, or
        // unbinding leaves it pointing at the old view.
        target.tvOrderStatus = null;
        target.tvOrderPrice = null;
        target.tvOrderNumber = null;
        target.lvAirLineInfo = null;
        target.orderDetailPassengerInfo = null;
        target.tvOrderBookerPhone = null;
        target.tvOrderBookerMail = null;
        target.sendSmsButton = null;
        target.sendMailButton = null;
        target.tvOrderDeviveryType = null;
        target.ivOrderInvoiceInfoArrow = null;
        target.llOrderInvoiceInfo = null;
        target.tvOrderInvoiceTitle = null;
        target.llOrderInvoiceTitle = null;
        target.tvOrderDistributionAddress = null;
        target.llOrderDistributionAddress = null;
        target.llOrderDistributionInfo = null;
        target.bottomTabView = null;
        target.progressbar_flight_order_detail = null;
    }
}
