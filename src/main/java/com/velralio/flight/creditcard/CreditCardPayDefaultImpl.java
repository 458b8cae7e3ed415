/*
 * Works as the body of the credit card pay screen, so setContext must run first, then
 * initContentView, then onCreate, because the later steps find their views in the layout the
 * earlier one sets. onCreate wires the buttons and the card list to the activity and, for a
 * logged-in user, asks the server for the saved cards; that reply fills cardList and cardListMap
 * and redraws the list through refreshUI. Pressing next checks the last four digits (and a
 * three-digit CVV when the card type asks for one) on the device, then asks the server to validate
 * them. A valid reply calls next(), which by default requests payment and finishes the activity
 * with RESULT_OK once the pay reply passes checkNetworkResponse.
 */
package com.velralio.flight.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信用卡支付默认实现：常用卡列表、新增卡、后四位校验，校验通过后交给业务的 next()
 */
public class CreditCardPayDefaultImpl implements CreditCardPay {
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult: a card
     * returned from adding goes straight to next(), while a finished edit only reloads the list.
     */
    protected static final int REQUEST_ADD_CREDITCARD = 1;
    protected static final int REQUEST_EDIT_CREDITCARD = 2;

    /**
     * Every view, string, extra and request goes through this activity, so it is null until
     * setContext runs.
     */
    protected CreditCardPayActivity context;
    protected Intent intent;

    /**
     * Set by the business subclass when the cash account pays part of the order.
     */
    protected double totalPrice;
    protected double totalCashValue;
    protected boolean useCashAccount;

    /**
     * The business info (inflateBusinessView) goes in here.
     */
    protected ViewGroup biztype_container;

    /**
     * Read from the "bizType" extra in onCreate, -1 when the extra is absent; it is sent with both
     * the validation and the pay request.
     */
    protected int bizType;

    private ListView historyListView;
    private CreditCardListResponse creditCardListResponse;
    /**
     * Starts empty, so a guest, or a user whose list reply has not arrived, is sent to the
     * add-card screen on next.
     */
    private List<CreditCardInfo> cardList = new ArrayList<CreditCardInfo>();
    /**
     * Index into cardList of the card that next uses; it is reset to 0 by each list reply and
     * moved by a row tap.
     */
    private int selectedPosition = 0;

    /**
     * 常用卡 -> 在 creditCardListResponse.CreditCards 中的下标，编辑时传给 AddCreditcardActivity
     */
    public Map<CreditCardInfo, Integer> cardListMap;

    /**
     * The inputs of the selected history row; CreditCardNewHistoryAdapter sets them on bind.
     */
    public EditText etFourNo;
    /**
     * Read only when the selected card's type has Cvv == 1.
     */
    public EditText etCvv;

    @Override
    public void setContext(CreditCardPayActivity context) {
        this.context = context;
    }

    @Override
    public void initContentView() {
        // The layout must be set here, before onCreate looks up its views; inflateBusinessView
        // runs after biztype_container is found, so a subclass can add its views to it.
        context.setContentView(R.layout.creditcard_pay_default);
        biztype_container = (ViewGroup) context.findViewById(R.id.biztype_container);
        inflateBusinessView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        intent = context.getIntent();
        // Any missing extra gives -1, which is then sent unchanged with the requests.
        bizType = intent.getIntExtra("bizType", -1);
        context.setHeader(R.string.creditcard_pay);
        context.findViewById(R.id.common_head_ok).setVisibility(View.GONE);
        context.findViewById(R.id.creditcard_add_new).setOnClickListener(context);
        context.findViewById(R.id.creditcard_pay_next).setOnClickListener(context);
        historyListView = (ListView) context.findViewById(R.id.creditcard_history_list);
        historyListView.setOnItemClickListener(context);
        // Asked for last, after the list view and its listener exist, because the reply calls
        // refreshUI on historyListView.
        requestCreditCardList();
    }

    /**
     * Only a logged-in user has saved cards; a guest adds a new card.
     */
    protected void requestCreditCardList() {
        // A guest makes no request, so cardList stays empty.
        if (User.getInstance().isLogin()) {
            CreditCardPayUtil.requestCreditCardList(context, MyElongAPI.creditCardHistoryForSafe,
                    User.getInstance().getCardNo(), 1);
        }
    }

    /**
     * 业务信息，子类填入 biztype_container
     */
    public void inflateBusinessView() {
    }

    /**
     * The card passed the checks: pays the order of the intent with it. Businesses that place
     * their order with the card override this.
     */
    public void next(CreditCardInfo creditCardInfo) {
        // Missing extras give null strings, 0 amounts and false for isOpenCA; the reply comes back
        // to processOrderController under the pay case.
        CreditCardPayUtil.requestPay(context, MyElongAPI.pay, intent.getStringExtra("orderId"),
                intent.getDoubleExtra("caAmount", 0), intent.getStringExtra("notifyUrl"),
                intent.getStringExtra("tradeToken"), bizType, creditCardInfo,
                intent.getDoubleExtra("totalPrice", 0), intent.getBooleanExtra("isOpenCA", false),
                intent.getDoubleExtra("caPayAmount", 0), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.creditcard_add_new:
                showAddCreditCardActivity();
                break;
            case R.id.creditcard_pay_next:
                payWithSelectedCard();
                break;
            default:
                break;
        }
    }

    private void payWithSelectedCard() {
        // etFourNo stays null until the adapter has bound the selected row, so an empty or not yet
        // drawn list also opens the add-card screen.
        if (cardList.isEmpty() || etFourNo == null) {
            showAddCreditCardActivity();
            return;
        }
        CreditCardInfo cardInfo = cardList.get(selectedPosition);
        String lastFourNum = etFourNo.getText().toString().trim();
        // Example: "1234" passes, while "123" or an empty field shows the prompt and sends
        // nothing.
        if (lastFourNum.length() != 4) {
            Utils.showInfo(context, null, "请输入信用卡卡号后4位");
            return;
        }
        if (cardInfo.CreditCardType.Cvv == 1) {
            String cvv = etCvv.getText().toString().trim();
            if (cvv.length() != 3) {
                Utils.showInfo(context, null, context.getString(R.string.creditcard_verifycode_warning));
                return;
            }
            // The code is stored on the card object itself, so it travels with that card into
            // next() after validation.
            cardInfo.VerifyCode = cvv;
        }
        // The server's answer arrives in processOrderController under validCreditCard.
        CreditCardPayUtil.requestVerifyLastFourNum(context, MyElongAPI.validCreditCard, bizType, cardInfo,
                lastFourNum);
    }

    private void showAddCreditCardActivity() {
        Intent addIntent = new Intent(context, AddCreditcardActivity.class);
        addIntent.putExtra("type", AddCreditcardActivity.TYPE_CONFIRM_PAY);
        // This is null when no list reply has arrived yet, for example for a guest.
        addIntent.putExtra("CreditCardListResponse", creditCardListResponse);
        context.startActivityForResult(addIntent, REQUEST_ADD_CREDITCARD);
    }

    /**
     * 编辑信用卡
     */
    public void showEditCreditCardActivity(Integer index) {
        Intent editIntent = new Intent(context, AddCreditcardActivity.class);
        editIntent.putExtra("type", AddCreditcardActivity.TYPE_EDITCREDITCARD);
        editIntent.putExtra("CreditCardListResponse", creditCardListResponse);
        // The index must not be null, because intValue() unboxes it; it is the position kept in
        // cardListMap.
        editIntent.putExtra("idx", index.intValue());
        context.startActivityForResult(editIntent, REQUEST_EDIT_CREDITCARD);
    }

    /**
     * Shows the cards with the row at position selected.
     */
    public void refreshUI(List<CreditCardInfo> cards, int position) {
        cardList = cards;
        selectedPosition = position;
        // Each call builds a new adapter with this object, which lets the adapter set etFourNo and
        // etCvv for the selected row.
        historyListView.setAdapter(new CreditCardNewHistoryAdapter(context, 0, cards, position, this));
    }

    @Override
    public void onTaskPost(ElongRequest mRequest, IResponse<?> response) {
        // The activity's own handling runs first, then the card and order replies are handled.
        context.callSuperTastPost(mRequest, response);
        processOrderController(mRequest, response);
    }

    /**
     * Handles the replies of the card requests; subclasses add their order replies.
     */
    public void processOrderController(ElongRequest request, IResponse<?> t) {
        // A null reply, or content that does not parse as JSON, is dropped without any message;
        // the content is read as a StringResponse.
        if (t == null) {
            return;
        }
        JSONObject result;
        try {
            result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        } catch (JSONException e) {
            return;
        }
        // getHusky returns the MyElongAPI constant the request was sent with, and that constant
        // picks the branch.
        switch ((MyElongAPI) request.getRequestOption().getHusky()) {
            case creditCardHistoryForSafe:
                if (!context.checkNetworkResponse(result)) {
                    return;
                }
                creditCardListResponse = JSON.toJavaObject(result, CreditCardListResponse.class);
                List<CreditCardInfo> cards = creditCardListResponse.CreditCards;
                // A reply without CreditCards is treated as an empty list, which shows no rows.
                if (cards == null) {
                    cards = new ArrayList<CreditCardInfo>();
                }
                cardListMap = new HashMap<CreditCardInfo, Integer>();
                // Each card maps to its position in the reply; for example, three cards map to 0,
                // 1 and 2.
                for (int i = 0; i < cards.size(); i++) {
                    cardListMap.put(cards.get(i), i);
                }
                // Every list reply moves the selection back to the first row.
                refreshUI(cards, 0);
                break;
            case validCreditCard:
                if (!context.checkNetworkResponse(result)) {
                    return;
                }
                // getBooleanValue gives false when IsValid is missing, so a missing flag shows the
                // failure message. The card is read at reply time, so a tap made while the request
                // runs changes which card goes to next().
                if (result.getBooleanValue("IsValid")) {
                    next(cardList.get(selectedPosition));
                } else {
                    Utils.showInfo(context, null, context.getString(R.string.creditcardfail));
                }
                break;
            case pay:// 支付结果
                if (!context.checkNetworkResponse(result)) {
                    return;
                }
                // The screen closes only after a pay reply passes checkNetworkResponse.
                context.setResult(Activity.RESULT_OK);
                context.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Keeps the same list and rebuilds the adapter with the tapped row selected.
        refreshUI(cardList, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored; when the result is RESULT_OK, data is expected to be
        // non-null.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD_CREDITCARD:
                // A newly added card skips the last-four check and goes directly to next().
                next((CreditCardInfo) data.getSerializableExtra("CreditCardInfo"));
                break;
            case REQUEST_EDIT_CREDITCARD:
                // Reloading the list also moves the selection back to the first row.
                requestCreditCardList();
                break;
        }
    }

    @Override
    public void back() {
        context.back();
    }

    @Override
    public void preFinish() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
