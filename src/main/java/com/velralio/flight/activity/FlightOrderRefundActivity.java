/*
 * Lets the user pick which passengers of a flight order to refund and, optionally, where the
 * invoice goes, then hands a built refund request to the confirmation screen. onCreate loads the
 * order detail for the "orderId" extra. The response in onTaskPost builds the passenger rows and
 * flight legs through RefundManager. Only after that does it fire the tips request and, for a
 * logged-in user, the default invoice address request. Clicks are ignored until that first
 * response has filled the order, rows and legs. The invoice address comes either from the default
 * address response or from the address picker returned in onActivityResult, and both store it and
 * redraw it through setInvoiceAddress.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightRefundCustomerAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.Switch;
import com.velralio.flight.constants.ActivityConfig;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.FlightOrderDetailInfo;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightRefundCustomerItem;
import com.velralio.flight.entity.request.FlightTipReq;
import com.velralio.flight.entity.request.GetDefaultGuestHistoryReq;
import com.velralio.flight.entity.request.GetFlightOrderDetailDotnetReq;
import com.velralio.flight.entity.request.RefundReq;
import com.velralio.flight.entity.response.MyElongInvoiceAddressEntity;
import com.velralio.flight.entity.response.TipItem;
import com.velralio.flight.entity.response.TipsResp;
import com.velralio.flight.manager.RefundManager;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderRefundActivity extends BaseVolleyActivity {

    /**
     * Request code used to start the invoice address picker; onActivityResult only acts on results
     * carrying this code.
     */
    public static final int ACTIVITY_INVOICEADDRESS = 8;

    @Bind(R.id.progressbar_flight_order_detail)
    View progressbar_flight_order_detail;

    @Bind(R.id.flight_price_refund_customer_list)
    ListView customerList;

    @Bind(R.id.rl_invoice_address)
    RelativeLayout rlInvoiceAddress;

    @Bind(R.id.tv_invoice_name)
    TextView tvInvoiceName;

    @Bind(R.id.tv_invoice_phone)
    TextView tvInvoicePhone;

    @Bind(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;

    /**
     * When on, the invoice address row is shown, an address becomes required before the next step,
     * and the address is put into the refund request.
     */
    @Bind(R.id.is_used)
    Switch isUsed;

    /**
     * 根布局
     */
    @Bind(R.id.ll_refund_tips)
    LinearLayout ll_refund_tips;

    /**
     * 显示的文字
     */
    @Bind(R.id.tv_refund_tips)
    TextView tv_refund_tips;

    /**
     * （>）标签
     */
    @Bind(R.id.iv_refund_arrows)
    ImageView iv_refund_arrows;

    /**
     * Parsed order detail; stays null until the getFlightOrderDetail4Ctrip response arrives, which
     * is what the click guard in onViewClick waits for.
     */
    private FlightOrderDetailInfo mFlightOrderDetailInfo;

    /**
     * Copy of the rows built from the order; performNextStepClick passes it to RefundManager
     * together with the order to pick the checked ones.
     */
    private ArrayList<FlightRefundCustomerItem> mFlightRefundCustomerItems;

    private FlightRefundCustomerAdapter mAdapter;

    /**
     * One entry per flight leg of the order; getTips joins their codes and treats exactly two legs
     * as a round trip.
     */
    private List<FlightOrderFillinInfo> mFlightOrderList;

    /**
     * Invoice address currently chosen, set either by the default address response or by the
     * picker result; null means none chosen yet.
     */
    private MyElongInvoiceAddressEntity mCurrentInvoiceAddressEntity;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOrderDetail();
    }

    /**
     * The server answer is handled in onTaskPost under the getFlightOrderDetail4Ctrip case; the
     * user's card number goes with the order number.
     */
    private void getOrderDetail() {
        GetFlightOrderDetailDotnetReq getFlightOrderDetailDotnetReq = new GetFlightOrderDetailDotnetReq();
        getFlightOrderDetailDotnetReq.OrderNo = getIntent().getStringExtra("orderId");
        getFlightOrderDetailDotnetReq.CardNo = User.getInstance().getCardNo();
        requestHttp(getFlightOrderDetailDotnetReq, MyElongAPI.getFlightOrderDetail4Ctrip,
                StringResponse.class);
    }

    /**
     * Called only after mFlightRefundCustomerItems has been filled, so the adapter always gets the
     * loaded rows.
     */
    private void renderCustomerItems() {
        isUsed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rlInvoiceAddress.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mAdapter = new FlightRefundCustomerAdapter(this);
        mAdapter.setItems(mFlightRefundCustomerItems);
        customerList.setAdapter(mAdapter);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_flight_order_refund_layout);
        ButterKnife.bind(this);
        setHeader(R.string.apply_refund_title);
    }

    @OnClick({
            R.id.flight_order_refund_note_tip, R.id.rl_invoice_address, R.id.refund_next_step
    })
    void onViewClick(View v) {
        // Until the order detail response has produced a non-empty row list and leg list, every
        // click on these three views does nothing.
        if (mFlightOrderDetailInfo == null || mFlightRefundCustomerItems == null
                || mFlightRefundCustomerItems.isEmpty() || mFlightOrderList == null
                || mFlightOrderList.isEmpty()) {
            return;
        }
        switch (v.getId()) {
            case R.id.flight_order_refund_note_tip:
                performNoteClick();
                break;
            case R.id.rl_invoice_address:
                // For a user who is not logged in, tapping the address row opens nothing.
                if (User.getInstance().isLogin()) {
                    try {
                        Intent intentAddr = Mantis.getPluginIntent(this,
                                ActivityConfig.MyElongInvoiceAddressListActivity.getPackageName(),
                                ActivityConfig.MyElongInvoiceAddressListActivity.getAction());
                        // When an address is already chosen, its Id is sent along as the "Id"
                        // extra.
                        if (null != mCurrentInvoiceAddressEntity) {
                            intentAddr.putExtra("Id",
                                    mCurrentInvoiceAddressEntity.getId());
                        }
                        startActivityForResult(intentAddr, ACTIVITY_INVOICEADDRESS);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
                break;
            case R.id.refund_next_step:
                performNextStepClick();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode,
            int resultCode, Intent data) {
        // A result without data, such as a picker closed without a choice, keeps the current
        // address.
        if (null == data) {
            return;
        }
        switch (resultCode) {
            case android.app.Activity.RESULT_OK:
                switch (requestCode) {
                    case ACTIVITY_INVOICEADDRESS:
                        // The picker returns the chosen address as a JSON string under
                        // "invoiceAddresses"; it replaces any default address loaded earlier.
                        mCurrentInvoiceAddressEntity = JSON.parseObject(data.getStringExtra("invoiceAddresses"),
                                MyElongInvoiceAddressEntity.class);
                        setInvoiceAddress();
                        break;
                }
                break;
        }
    }

    private void getDefaultInvoiceTitleAndAddress() {
        // A card number of 0 sends no request, even though the caller has already checked that the
        // user is logged in.
        if (User.getInstance().getCardNo() != 0) {
            GetDefaultGuestHistoryReq getDefaultGuestHistoryReq =
                    new GetDefaultGuestHistoryReq();
            getDefaultGuestHistoryReq.type = 0;
            getDefaultGuestHistoryReq.CardNo = User.getInstance().getCardNo();
            requestHttp(getDefaultGuestHistoryReq,
                    MyElongAPI.getDefaultGuestHistory, StringResponse.class);
        }
    }

    @OnItemClick(R.id.flight_price_refund_customer_list)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FlightRefundCustomerItem item =
                (FlightRefundCustomerItem) parent.getItemAtPosition(position);
        // Flips the tapped row's checked flag; notifyDataSetChanged redraws the list so the tick
        // matches the flag.
        item.setIsChecked(!item.isChecked());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        JSONObject result = parseResult(t);
        // A null parse result or a failed response check stops here, so none of the cases below
        // runs.
        if (result == null || !checkNetworkResponse(result)) {
            return;
        }
        // The API enum stored on the request tells which of the three calls this answer belongs
        // to.
        MyElongAPI husky = (MyElongAPI) request.getRequestOption().getHusky();
        switch (husky) {
            case getFlightOrderDetail4Ctrip:
                mFlightOrderDetailInfo =
                        JSON.parseObject(result.toString(), FlightOrderDetailInfo.class);
                ArrayList<FlightRefundCustomerItem> items =
                        RefundManager.getInstance(this).buildRefundItems(mFlightOrderDetailInfo);
                mFlightOrderList =
                        RefundManager.getInstance(this).getFlightOrderList(mFlightOrderDetailInfo);
                // With no refundable rows or no flight legs there is nothing to refund, so the
                // screen closes itself.
                if (items == null || items.isEmpty() || mFlightOrderList == null
                        || mFlightOrderList.isEmpty()) {
                    finish();
                } else {
                    // getTips reads mFlightOrderList, so it must run after that list is assigned
                    // above.
                    getTips();
                    mFlightRefundCustomerItems = new ArrayList<FlightRefundCustomerItem>(items);
                    if (User.getInstance().isLogin()) {
                        getDefaultInvoiceTitleAndAddress();
                    }
                    // Rendering comes after the rows are copied into mFlightRefundCustomerItems,
                    // because the adapter is given that list.
                    renderCustomerItems();
                    progressbar_flight_order_detail.setVisibility(View.GONE);
                }
                break;
            case GET_FLIGHT_TIP:
                final TipsResp tipsResp = JSON.parseObject(result.toJSONString(), TipsResp.class);
                // The tip bar is shown only for a response that is not an error and has a title;
                // otherwise it is hidden.
                if (tipsResp != null && !tipsResp.IsError && !TextUtils.isEmpty(tipsResp.title)) {
                    ll_refund_tips.setVisibility(View.VISIBLE);
                    tv_refund_tips.setText(tipsResp.title);
                    // content为空不显示标签
                    if (!TextUtils.isEmpty(tipsResp.content) && !"null".equals(tipsResp.content)) {
                        iv_refund_arrows.setVisibility(View.VISIBLE);
                        ll_refund_tips.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String type = tipsResp.type;
                                // Type "1" opens a tips page holding one item built from the title
                                // and content; type "2" opens the content as a web URL; any other
                                // type makes the click do nothing.
                                if (type != null && type.equals("1")) {// 图文提示页面
                                    Intent intentTip =
                                            new Intent(FlightOrderRefundActivity.this, TipsPageActivity.class);
                                    ArrayList<TipItem> tipItems = new ArrayList<TipItem>();
                                    TipItem item = new TipItem();
                                    item.title = tipsResp.title;//标题
                                    item.content = tipsResp.content;//内容
                                    tipItems.add(item);
                                    intentTip.putExtra("tipItems", tipItems);
                                    startActivity(intentTip);
                                } else if (type != null && type.equals("2")) {// 链接
                                    Intent intentEmergency =
                                            new Intent(FlightOrderRefundActivity.this, WebViewActivity.class);
                                    intentEmergency.putExtra("url", tipsResp.content);
                                    intentEmergency.putExtra("title",
                                            TextUtils.isEmpty(tipsResp.title) ? "紧急提示"
                                                    : tipsResp.title);
                                    startActivity(intentEmergency);
                                }
                            }
                        });
                    } else {// 返回案有点击事件，但单纯的文字无点击事件
                        iv_refund_arrows.setVisibility(View.GONE);
                    }
                } else {
                    ll_refund_tips.setVisibility(View.GONE);
                }
                break;
            case getDefaultGuestHistory:
                // The default address comes as a JSON string inside the result, so it is parsed a
                // second time into the entity.
                String defaultAddress = result.getString("defaultAddress");// json格式地址信息
                if (!TextUtils.isEmpty(defaultAddress)) {
                    mCurrentInvoiceAddressEntity = JSON.parseObject(defaultAddress,
                            MyElongInvoiceAddressEntity.class);
                    setInvoiceAddress();
                }
                break;
            default:
                break;
        }
    }
    private void getTips() {
        FlightTipReq req = new FlightTipReq();
        req.signKey = "AppRefundTips";
        // Only an order with exactly two legs is marked "RT"; otherwise tripType is left unset.
        if (mFlightOrderList.size() == 2) {
            req.tripType = "RT";
        }
        String fromPort = null, toPort = null, corpCode = null, flightNo = null, cabinCode = null;
        // Each field becomes a comma-joined list in leg order, for example legs AAA to BBB and BBB
        // to AAA give fromPort "AAA,BBB" and toPort "BBB,AAA".
        for (int i = 0; i < mFlightOrderList.size(); i++) {
            FlightOrderFillinInfo fillinInfo = mFlightOrderList.get(i);
            if (i > 0) {
                fromPort += "," + fillinInfo.getFlightOrderTakeOffAirportCode();
                toPort += "," + fillinInfo.getFlightOrderArriveAirportCode();
                corpCode += "," + fillinInfo.getFlightOrderNameCode();
                flightNo += "," + fillinInfo.getFlightOrderFlightNumber();
                cabinCode += "," + fillinInfo.getFlightOrderSpaceCode();
            } else {
                fromPort = fillinInfo.getFlightOrderTakeOffAirportCode();
                toPort = fillinInfo.getFlightOrderArriveAirportCode();
                corpCode = fillinInfo.getFlightOrderNameCode();
                flightNo = fillinInfo.getFlightOrderFlightNumber();
                cabinCode = fillinInfo.getFlightOrderSpaceCode();
            }
        }
        req.fromPort = fromPort;
        req.toPort = toPort;
        req.corpCode = corpCode;
        req.flightNo = flightNo;
        req.cabinCode = cabinCode;
        requestHttp(req, MyElongAPI.GET_FLIGHT_TIP, StringResponse.class);
    }
    private void performNoteClick() {
        if (mFlightOrderList != null && !mFlightOrderList.isEmpty()) {
            Utils.showNotWindow(this, mFlightOrderList);
        }
    }

    private void performNextStepClick() {
        // With the invoice switch on, the user must pick an address before going on.
        if (isUsed.isChecked() && mCurrentInvoiceAddressEntity == null) {
            ToastUtils.showToast(this, R.string.invoice_address_empty_tip);
            return;
        }
        // RefundManager picks the checked rows; if none is checked, a toast asks the user to
        // choose passengers.
        ArrayList<FlightRefundCustomerItem> temp =
                RefundManager.getInstance(this).buildCheckedRefundItems(mFlightRefundCustomerItems,
                        mFlightOrderDetailInfo);
        if (temp != null && !temp.isEmpty()) {
            RefundReq refundReq =
                    RefundManager.getInstance(this).buildReFundReq(temp, mFlightRefundCustomerItems,
                            mFlightOrderDetailInfo,
                            isUsed.isChecked() ? mCurrentInvoiceAddressEntity : null);
            Intent intent = new Intent(FlightOrderRefundActivity.this,
                    FlightOrderRefundConfirmActivity.class);
            intent.putParcelableArrayListExtra(FlightOrderRefundConfirmActivity.KEY_REFUND_CUSTOMER_ITEMS, temp);
            // The cast needs RefundReq to implement Parcelable, or it throws ClassCastException
            // here.
            intent.putExtra(FlightOrderRefundConfirmActivity.KEY_REFUND_REQUEST, (Parcelable) refundReq);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, R.string.choose_refund_people_tip);
        }
    }


    private void setInvoiceAddress() {
        if (mCurrentInvoiceAddressEntity != null) {
            tvInvoiceName.setText(mCurrentInvoiceAddressEntity.getName());
            String phoneNumber = mCurrentInvoiceAddressEntity.getPhoneNumber();
            // The entity's phone is used only if it has at least 8 characters and is not that
            // exact 11-digit literal; an area code other than "86" is prefixed, for example area
            // code "852" and phone "12345678" show "852-12345678".
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 8 && !"11111111111".equals(phoneNumber)) {
                String areaCode = mCurrentInvoiceAddressEntity.getAreaCode();
                if (!TextUtils.isEmpty(areaCode) && !"86".equals(areaCode)) {
                    tvInvoicePhone.setText(String.format("%s-%s", areaCode, phoneNumber));
                } else {
                    tvInvoicePhone.setText(phoneNumber);
                }
            } else {
                // Otherwise the booker's mobile from the order is shown; both callers only run
                // after the order detail has loaded.
                tvInvoicePhone.setText(mFlightOrderDetailInfo.getBookerInfo() == null ? "" : mFlightOrderDetailInfo
                        .getBookerInfo().getMobile());
            }

            String province = mCurrentInvoiceAddressEntity.getProvince();
            String city = mCurrentInvoiceAddressEntity.getCity();
            String address = mCurrentInvoiceAddressEntity.getAddressContent();
            StringBuilder buf = new StringBuilder();
            // Province and city are skipped when they contain "china", and the parts are joined
            // with no separator, for example "P", "C" and "X" show "PCX".
            if (StringUtils.isNotEmpty(province) && !province.contains("china")) {
                buf.append(province);
            }
            if (StringUtils.isNotEmpty(city)  && !city.contains("china")) {
                buf.append(city);
            }
            if (StringUtils.isNotEmpty(address)) {
                buf.append(address);
            }
            tvInvoiceAddress.setText(buf.toString());
        }
    }
}
