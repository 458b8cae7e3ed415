package com.velralio.flight.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightCustomerGVAdapter;
import com.velralio.flight.adapter.FlightMealAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.entity.response.RedPacket;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.entity.response.TpciProductDetailInfoDTO;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.AncillaryDetailPopupWindow;
import com.velralio.flight.widget.BaseHorizontalNavigationBar;
import com.velralio.flight.widget.FlightMealDetailPopup;
import com.velralio.flight.widget.FlightOneWayInfoView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Order fill-in page. Results from the passenger, invoice, red-packet, insurance and payment
 * screens all return through onActivityResult, routed by request code.
 */
public class FlightsOrderFillinActivity extends BaseVolleyActivity
        implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,
        BaseHorizontalNavigationBar.OnHorizontalNavigationSelectListener, AncillaryDetailPopupWindow.OnConfirmClickListener,
        FlightMealAdapter.MealClickListener, FlightMealDetailPopup.OnMealSureClickListener,
        FlightOneWayInfoView.OnClickHeadFlightInfoListener {

    // 参数类
    private FlightPlaceOrderInfo flightPlaceOrderInfo;
    private String orderId;
    private double mPayAmount;
    private boolean mIsRoundWay;

    // 数据
    private List<Customer> mCustomers;
    private List<Customer> mCustomersForListView;
    private SpecialSearchUnionFlightDetail mSpecialSearchUnionFlightDetail;
    private RedPacket mSelectRedPacket;
    /**
     * Starts non-null, but request 10 replaces it with the returned extra, which is null when
     * absent.
     */
    private FlightInsuranceInfo mFlightInsuranceAccidentInfo = new FlightInsuranceInfo();
    private FlightInsuranceInfo mFlightInsuranceDelayInfo;
    private ArrayList<RedPacket> redPackets;

    // UI 相关
    @Bind(R.id.selected_customer_list)
    FlatternListView selected_customer_list;          // 乘机人列表
    @Bind(R.id.ll_customer_layout)
    LinearLayout ll_customer_layout;                  // 常用旅客底部布局
    @Bind(R.id.ll_flight_coupon)
    LinearLayout ll_flight_coupon;                    // 红包布局
    @Bind(R.id.flight_coupon_price)
    TextView flight_coupon_price;                     // 使用的红包金额
    @Bind(R.id.customer_phoneno)
    EditText customer_phoneno;                        // 电话号
    @Bind(R.id.flight_invoicehead)
    TextView flight_invoicehead;
    @Bind(R.id.flight_tax_number)
    TextView flight_tax_number;
    private FlightCustomerGVAdapter mGvAdapter;
    private MyElongInvoiceAddressEntity mCurrentInvoiceAddressEntity;

    private String mInvoiceTitle = "";
    private String mInvoiceTaxNumber = "";
    private int mInvoiceTitleType;

    private FlightMealAdapter mMealAdapter;

    // 计算相关
    private double m_theFacePrice = 0;
    /**
     * These passenger counts are read by the red-packet passenger limits.
     */
    private int m_customerSum;
    private int m_adultCustomer = 0;
    private int m_childCustomer;
    private int m_babyCustomer;      // 婴儿数
    private String name;


    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Customer customer;
        if (requestCode == 0) {
            if (resultCode == RESULT_OK && data != null) {
                mCustomers = (List<Customer>) data.getSerializableExtra("flight_customer_list");
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    List<Customer> tempList = (List<Customer>) data.getSerializableExtra("flight_customer_list");
                    if (tempList != null && (!tempList.isEmpty())) {
                        Customer ownCustomer = null;
                        for (Customer customerTemp : tempList) {
                            if (customerTemp.isOwn()) {
                                ownCustomer = customerTemp;
                                break;
                            }
                        }

                        // Relies on Customer.equals. Entries already in the list are dropped, so
                        // the merge only appends new passengers and adds no duplicates.
                        tempList.removeAll(mCustomers);

                        mCustomers.addAll(tempList);

                        // 本人不在首位时移到首位
                        if (!mCustomers.get(0).isOwn() && (ownCustomer != null) && mCustomers.contains(ownCustomer)) {
                            for (int i = 0; i < mCustomers.size(); i++) {
                                Customer c = mCustomers.get(i);
                                if (c.equals(ownCustomer)) {
                                    Customer customerTemp = mCustomers.get(i);
                                    mCustomers.remove(i);
                                    // The own flag is set on the entry held in mCustomers, which
                                    // may be a different instance that only equals ownCustomer.
                                    customerTemp.setOwn(true);
                                    mCustomers.add(0, customerTemp);
                                    break;
                                }
                            }
                        }
                    }
                }

            } else if (resultCode == 3 || resultCode == 4) {
                // Codes 3 and 4 are passed up to the caller and this page closes. The return skips
                // the list refresh.
                setResult(resultCode);
                super.back();
                return;
            }

            // Reached for OK, CANCELED and any other result code, so the list and price are
            // redrawn whenever the picker returns.
            updateSelectedCustomerList(mCustomers);

        } else if (requestCode == 11) {
            if (data != null) {
                customer = (Customer) data.getSerializableExtra("flight_customer");
                int position = data.getIntExtra("type_flight_edit_position", -1);
                // -1 is the default when no position came back, and such results are ignored.
                if (position > -1) {
                    mCustomers.set(position, customer);
                    updateSelectedCustomerList(mCustomers);
                }
            }

        } else if (requestCode == 14) { // 新增乘机人
            if (resultCode == RESULT_OK && data != null) {
                customer = (Customer) data.getSerializableExtra("flight_customer");
                if (customer != null) {
                    if (mCustomers == null) {
                        mCustomers = new ArrayList<>();
                    }
                    // Validated without toasts, so the new passenger starts selected only when the
                    // booking rules allow it. Validation iterates mCustomers, so it must run
                    // before the add.
                    customer.setChecked(validateSelectCustomer(customer, false));
                    mCustomers.add(customer);
                    updateSelectedCustomerList(mCustomers);
                }
            }

        } else if (requestCode == 5) { // 发票抬头
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    try {
                        // Any parse failure is swallowed. Fields assigned before the failure keep
                        // their new values.
                        JSONObject result = (JSONObject) JSONObject.parse(bundle.getString("result"));
                        mInvoiceTitle = result.getString("invoiceTitle");
                        mInvoiceTaxNumber = result.getString("taxPayerNum");
                        mInvoiceTitleType = result.getIntValue("invoiceTitleType");
                        flight_tax_number.setVisibility(TextUtils.isEmpty(mInvoiceTaxNumber) ? View.GONE : View.VISIBLE);
                        flight_tax_number.setText(mInvoiceTaxNumber);
                        flight_invoicehead.setText(mInvoiceTitle);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (requestCode == 8) {
            if (RESULT_OK == resultCode && null != data) {
                mCurrentInvoiceAddressEntity = JSONArray.parseObject(data.getStringExtra("invoiceAddresses"), MyElongInvoiceAddressEntity.class);
                setInvoiceAddress();
            }
        } else if (requestCode == 9) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    mSelectRedPacket = (RedPacket) data.getSerializableExtra("redPacket");
                } else {
                    // An OK result without data clears the chosen red packet.
                    mSelectRedPacket = null;
                }

                updateSelectedCustomerList(mCustomers);
            }
        } else if (requestCode == 13) {          //通讯录
            if (RESULT_OK == resultCode && null != data) {
                setPhoneFromContact(data);
            }
        } else if (requestCode == 12) {
            // A round trip returns 1001 with the order id and closes, whatever the result code.
            // The coupon reset below still runs on RESULT_OK.
            if (mIsRoundWay) {
                Intent intent = getIntent();
                intent.putExtra("orderId", orderId);
                setResult(1001, intent);
                finish();
            }
            if (RESULT_OK == resultCode) {
                cancelOrderCreateCoupon();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) { //取消支付
                goToFlightOrderDetailsNewActivity();
            } else if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, FlightPaySuccessActivity.class);
                intent.putExtras(myBundle);
                intent.putExtra("orderid", orderId);
                intent.putExtra("payamount", String.valueOf(mPayAmount));
                intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                intent.putExtra("flightPlaceOrderInfo", flightPlaceOrderInfo);
                startActivity(intent);
                finish();
            }
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK && data != null) {
                mFlightInsuranceAccidentInfo = (FlightInsuranceInfo) data.getSerializableExtra("accidentInfo");
                mFlightInsuranceDelayInfo = (FlightInsuranceInfo) data.getSerializableExtra("delayInfo");
            }

            // Runs even when the insurance screen was cancelled, so price and red-packet state are
            // always recomputed.
            updateSelectedCustomerList(mCustomers);
        }
    }

    /**
     * 跳转到订单详情
     */
    private void goToFlightOrderDetailsNewActivity() {
        Intent it = new Intent(this, FlightOrderDetailsNewActivity.class);
        it.putExtra("OrderNo", orderId);
        it.putExtra("come_from", FlightConstants.FLIGHT_ORDER_DETAIL_COME_FROM_PAY);
        it.putExtra("orderChannelType", 2);
        it.putExtra("delayTime", 2);
        startActivity(it);
        // Finished so that going back from the order details does not land on this form.
        finish();
    }

    private void cancelOrderCreateCoupon() {
        // 点击取消后不使用红包
        if (redPackets != null && (!redPackets.isEmpty())) {
            for (RedPacket redPacket : redPackets) {
                redPacket.isSelected = false;
            }
            mSelectRedPacket = null;
        }
        updateSelectedCustomerList(mCustomers);
    }

    /**
     * 获取从手机里头选择的联系人的号码
     */
    protected void setPhoneFromContact(Intent data) {
        String phoneNumber = getContactNumber(FlightsOrderFillinActivity.this, data);

        // An empty result, from no row or a null column, is treated as missing contacts
        // permission.
        if (TextUtils.isEmpty(phoneNumber)) {
            DialogUtils.showConfirmDialog(FlightsOrderFillinActivity.this,
                    "未开启通讯录权限,请在设置中开启",
                    null,
                    "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            // Only one cleanup applies. "+86 138-..." loses the prefix but keeps its dashes, while
            // "010-1234" becomes "0101234". Trim then removes spaces left at either end, such as
            // the one after "+86".
            if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.substring(3);
            } else if (phoneNumber.contains("-")) {
                phoneNumber = phoneNumber.replace("-", "");
            }
            customer_phoneno.setText(phoneNumber.trim());
        }

        // Focus is restored and the field validated whether or not a number was found.
        customer_phoneno.setFocusable(true);
        customer_phoneno.setFocusableInTouchMode(true);
        customer_phoneno.requestFocus();
        checkPhoneNoValidity();
    }

    /**
     * 从通讯录得到电话
     */
    public static String getContactNumber(Context context, Intent data) {
        // Stays empty when the query returns no cursor or no row. Any cursor returned is closed
        // before returning.
        String phoneNumber = "";
        // 联系人的Uri
        Uri contactUri = data.getData();
        // 查询的字段
        String[] projection = {"data1"};
        // 创建查询请求
        Cursor cursor = context.getContentResolver().query(
                contactUri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // 获取联系人的电话号码的列索引
                int indexPhoneNumber = cursor.getColumnIndex("data1");
                phoneNumber = cursor.getString(indexPhoneNumber);
            }
            cursor.close();
        }
        return phoneNumber;
    }

    private void setupCoupon() {
        if (redPackets == null || redPackets.isEmpty()) {
            ll_flight_coupon.setVisibility(View.GONE);
            return;
        } else {
            ll_flight_coupon.setVisibility(View.VISIBLE);
        }

        // A packet fits only when it is available (1), the face price reaches its smallAmount, and
        // its project limit holds.
        boolean isFit = false;
        for (RedPacket redPacket : redPackets) {
            // available=1 && m_theFacePrice >= smallAmount
            if (redPacket.available == 1 && (m_theFacePrice >= redPacket.smallAmount)
                    && redPackageProjectLimit(redPacket)) {
                isFit = true;
                break;
            }
        }

        if (!isFit) {
            flight_coupon_price.setText("未满足使用条件");
            flight_coupon_price.setTextColor(getResources().getColor(R.color.common_gray));
            return;
        }

        if (isRedPacketCanUse()) {
            // amount is formatted with %d, so it must stay an integer type or String.format
            // throws.
            flight_coupon_price.setText(String.format(Locale.getDefault(), "已抵扣¥%d", mSelectRedPacket.amount));
            flight_coupon_price.setTextColor(getResources().getColor(R.color.common_red));

        } else {
            flight_coupon_price.setText("有可用红包");
            flight_coupon_price.setTextColor(getResources().getColor(R.color.common_red));
        }
    }

    private boolean redPackageProjectLimit(RedPacket redPacket) {
        boolean result = true;
        // 商品限制
        List<Integer> xProductLimitList = new ArrayList<>();

        // 乘机人类型限制
        List<Integer> passengerTypeLimitList = new ArrayList<>();

        // Only the first non-empty limit is checked: the product limit wins over the passenger
        // count, which wins over passenger types. A packet with a product limit never has its
        // passenger limits tested.
        if (redPacket.xprojectLimit != null && !redPacket.xprojectLimit.isEmpty()) {
            if (isInsuranceDelaySelect()) {
                xProductLimitList.add(0);
            }
            if (isInsuranceAccidentSelect()) {
                xProductLimitList.add(2);
            }
            if (isHasLounge()) {
                xProductLimitList.add(25);
            }
            if (isTransferTicket()) { //机票接送
                xProductLimitList.add(26);
            }

            if (isHotelTicket()) { //机票送酒店
                xProductLimitList.add(27);
            }

            if(isHasMeal()){ //餐食
                xProductLimitList.add(28);
            }

            // The packet fits if at least one selected add-on is in its product list. With no
            // add-on selected the intersection is empty and it fails.
            xProductLimitList.retainAll(redPacket.xprojectLimit);

            if (xProductLimitList.size() <= 0) {
                result = false;
            }

        } else if (redPacket.passengerNumLimit > 0) {
            if (m_customerSum < redPacket.passengerNumLimit) {
                result = false;
            }

        } else if (redPacket.passengerTypeLimit != null && !redPacket.passengerTypeLimit.isEmpty()) {
            // These codes match the guest types used when selecting passengers: 0 adult, 1 child,
            // 2 baby.
            if (m_adultCustomer > 0) {
                passengerTypeLimitList.add(0);
            }
            if (m_childCustomer > 0) {
                passengerTypeLimitList.add(1);
            }
            if (m_babyCustomer > 0) {
                passengerTypeLimitList.add(2);
            }

            // Every required type must be present. A limit of [0, 1] fails when only adults are
            // booked.
            result = passengerTypeLimitList.containsAll(redPacket.passengerTypeLimit);
        }
        return result;
    }

    private void updateSelectedCustomerList(List<Customer> customers) {
        // Tips are refreshed even for a null or empty list.
        setupCustomerTips(customers);
        if (customers != null && customers.size() > 0) {
            mCustomers = customers;

            String switchCommon = CommonConfigManager.getInstance(this).getCommonConfig().fastSelectCustomerSwitch;
            // The quick-select row is shown only when the config switch is exactly "1".
            if (TextUtils.equals("1", switchCommon)) {
                ll_customer_layout.setVisibility(View.VISIBLE);
                mGvAdapter.setItems(customers);
                mGvAdapter.notifyDataSetChanged();
            } else {
                ll_customer_layout.setVisibility(View.GONE);
            }

            // The displayed list is rebuilt from checked customers only, keeping their order in
            // customers.
            mCustomersForListView.clear();
            for (Customer customer : customers) {
                if (customer.isChecked()) {
                    mCustomersForListView.add(customer);
                }
            }
            updatePassengersInfo();
            selected_customer_list.setVisibility(View.VISIBLE);
            // Failures in the insurance or price update are swallowed, so the passenger list still
            // shows.
            try {
                initInsuranceView();
                updatePrice();
            } catch (Exception e) {

            }

        } else {
            selected_customer_list.setVisibility(View.GONE);
            ll_customer_layout.setVisibility(View.GONE);
        }
    }


    /**
     * 按 showType 排序：本人 --> 已选旅客 --> 其他旅客
     */
    public void sortList(List<Customer> customers) {
        if (customers == null || customers.isEmpty()) {
            return;
        }
        // Own overrides checked: showType is 1 for own, 3 for checked and 5 for the rest. The
        // final order comes from Customer's natural ordering.
        for (Customer customer : customers) {
            if (customer.isChecked()) {
                customer.showType = 3;
            } else {
                customer.showType = 5;
            }
            if (customer.isOwn()) {
                customer.showType = 1;
            }
        }

        Collections.sort(customers);
    }

    /**
     * 校验乘机人能否被选中或取消选中
     */
    private boolean validateSelectCustomer(Customer customer, boolean showToast) {
        int maxAdultNum = mSpecialSearchUnionFlightDetail.getMaxAduteNum();
        int maxChildNum = mSpecialSearchUnionFlightDetail.getMaxChildNum();
        int adultesCount = 0;
        int childrenCount = 0;
        int babyCount = 0;

        for (Customer c : mCustomers) {
            if (c.isChecked() && c.getGuestType() == 0) {
                adultesCount++;
            }

            if (c.isChecked() && c.getGuestType() == 1) {
                childrenCount++;
            }

            if (c.isChecked() && c.getGuestType() == 2) {
                babyCount++;
            }
        }

        if (customer.isChecked()) {
            // A checked customer is being unchecked here, and the counts include them. Each
            // remaining adult may cover two children or babies: with 1 adult and 2 children,
            // (1-1)*2 < 2, so that adult cannot be removed.
            if (customer.getGuestType() == 0 && (adultesCount - 1) * 2 < (childrenCount + babyCount)) {
                if (showToast) {
                    ToastUtils.showToast(this, getString(R.string.customer_tip));
                }
                return false;
            }

        } else {
            int ticketCount = PassengerManager.getInstance(this).getTicketCount(flightPlaceOrderInfo, mIsRoundWay);
            // Remaining seats are enforced only when the count is 9 or fewer. Above that, only the
            // limits below apply.
            if (ticketCount <= 9) {
                if (adultesCount + childrenCount + babyCount + 1 > ticketCount) {
                    if (showToast) {
                        ToastUtils.showToast(this, String.format(Locale.getDefault(), "该舱位只剩%d张票啦，请重新选择乘机人或选择其他舱位", ticketCount));
                    }
                    return false;
                }
            }

            String name = customer.getName();
            // matches needs the whole name to be Latin letters, so a name containing a space or
            // slash passes.
            if (!StringUtils.isEmpty(name) && name.matches("^[a-zA-Z]*")) {
                if (showToast) {
                    ToastUtils.showToast(this, getString(R.string.flight_name_warning));
                }
                return false;
            }

            // The price rule's caps replace the general 9-passenger cap only when both the adult
            // and child caps are positive.
            if (maxAdultNum > 0 && maxChildNum > 0) {
                if (customer.getGuestType() == 0 && adultesCount >= maxAdultNum) {
                    ToastUtils.showToast(this, "您预订的价格规定不能多于" + maxAdultNum + "个成人，更多乘机人请分开预订");
                    return false;
                } else if (customer.getGuestType() != 0 && childrenCount >= maxChildNum) {
                    ToastUtils.showToast(this, "您预订的价格规定不能多于" + maxChildNum + "个儿童，更多乘机人请分开预订");
                    return false;
                }
            } else { //普通人数限制
                if (adultesCount + childrenCount + babyCount >= 9) {
                    if (showToast)
                        ToastUtils.showToast(this, "最多可以选择9位乘机人");

                    return false;
                }
            }

            if ((customer.getGuestType() == 1)) {
                if (!canBuyChildTicket()) {
                    if (showToast) {
                        ToastUtils.showToast(this, getString(R.string.no_child_book));
                    }
                    return false;
                }
            } else if (customer.getGuestType() == 2) {
                if (!canBuyBabyTicket()) {
                    if (showToast) {
                        ToastUtils.showToast(this, getString(R.string.no_baby_book));
                    }
                    return false;
                }
            }

            if ((customer.getGuestType() == 1 || customer.getGuestType() == 2) && adultesCount == 0) {
                if (showToast) {
                    ToastUtils.showToast(this, "儿童/婴儿须与成人(满18周岁)一同乘机");
                }
                return false;
            }

            // At most one baby per booking.
            if (customer.getGuestType() == 2 && babyCount >= 1) {
                if (showToast) {
                    ToastUtils.showToast(this, getString(R.string.order_baby_validate));
                }
                return false;
            }

            // The counts exclude the new customer, so adults*2 must exceed children+babies
            // beforehand. With 1 adult and 1 child, a second is allowed (2 > 1); with 1 adult and
            // 2 children, a third is refused (2 <= 2).
            if ((customer.getGuestType() != 0) && (adultesCount * 2 <= (childrenCount + babyCount))) {
                if (showToast) {
                    ToastUtils.showToast(this, getString(R.string.customer_tip));
                }
                return false;
            }
            // Runs for every guest type being selected, adults included.
            if (!validateBaby(customer)) {
                if (showToast) {
                    ToastUtils.showToast(this, "航班起飞当日未满14天，不能乘机");
                }
                return false;
            }
        }

        return true;
    }

    //验证儿童或婴儿能不能乘机
    private boolean validateBaby(Customer customer) {
        try {
            // Uses the first departure leg. Any failure, such as no legs or an unreadable date,
            // counts as not allowed and blocks the selection.
            String formatDate = ((FlightSiteMessageInfo) flightPlaceOrderInfo.getFlightDepartList().get(0)).getDepartTime();
            return Utils.verifyBaby(formatDate, customer.getBirthday());
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 计算餐食总价
     */
    private float mealPriceSum() {
        float total = 0.0f;
        if (mMealAdapter.getItems() == null || mMealAdapter.getItems().isEmpty()) {
            return total;
        }

        List<TpciProductDetailInfoDTO> items = mMealAdapter.getItems();
        for (TpciProductDetailInfoDTO tt : items) {
            if (tt.showInfo != null) {
                // An unparsable sale price counts as 0, and items without showInfo add nothing.
                // Two meals at "35" add 70.
                total += tt.mealCount * Utils.parseFloat(tt.showInfo.salePrice, 0.0f);
            }
        }

        return total;
    }

}
