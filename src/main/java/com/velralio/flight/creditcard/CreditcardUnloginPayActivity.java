/*
 * Runs a screen where the user enters a new credit card and pays an order with it, returning
 * RESULT_OK to the caller once the pay request succeeds. The order data and a payment JSON string
 * arrive as intent extras; the JSON is reduced to a bank list that feeds a picker, and the chosen
 * bank decides whether the CVV and certificate fields are shown and validated. On confirm,
 * currentValidate checks the form, onValidateSucceed builds a CreditCardInfo and sends a card
 * verification request, and onTaskPost then sends the pay request and finishes on its result. The
 * flags isUseCvv, isUsePaper and isOpenCA, plus the creditCardInfo field, are shared state across
 * these steps, so verification must complete before pay() runs.
 */
package com.velralio.flight.creditcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.CreditCardType;
import com.velralio.flight.entity.PaymentEntity;
import com.velralio.flight.entity.PaymentProduct;
import com.velralio.flight.entity.PaymentTag;
import com.velralio.flight.entity.PaymentType;
import com.velralio.flight.interfaces.IValueSelectorListener;
import com.velralio.flight.payment.PaymentClientsManager;
import com.velralio.flight.ui.CustomDialogBuilder;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.ElongValidator;
import com.velralio.flight.utils.PaymentUtil;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CustomCalendarDialog;
import com.velralio.flight.widget.CustomRelativeLayout;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 非登录状态下添加新的信用卡
 */
public class CreditcardUnloginPayActivity extends BaseVolleyActivity implements IValueSelectorListener {
    /**
     * Selector ids passed to Utils.popupValueSingleCheckList and handed back as the id argument of
     * onValueSelected, which switches on them.
     */
    public static final int VALUE_SELECTOR_BANK = 0;
    public static final int VALUE_SELECTOR_TYPE = 1;
    public static final int VALUE_SELECTOR_EXPIRE = 2;

    /**
     * Display names parallel to bankNameResponse.CreditCardTypeList: index i in the picker, in
     * bankNames and in that list refer to the same bank.
     */
    private String[] bankNames;
    private ArrayAdapter bankTypeAdapter;
    private ArrayAdapter typeAdapter;
    private String[] types;
    /**
     * Index into types and into Utils.IDTYPE_INDEX4CREDITCARD; index 0 is validated as a personal
     * ID number and limited to 18 characters.
     */
    private int typeIdx = 0;
    private String expireDate;
    private int expireYear;
    private int expireMonth;

    /**
     * Bank list built by getNewPaymentBankList from the payment JSON, not from a network call;
     * null when the JSON yields nothing usable.
     */
    private CreditCardTypeResponse bankNameResponse;
    /**
     * Maps a bank's category id (as a string) to the product id sent with the pay request; see
     * getProductId.
     */
    private HashMap<String, Integer> checkCategoryId;
    /**
     * Category id to its support flag for CA payment; built only when isOpenCA is set, otherwise
     * null, and null disables the CA tips and the CA confirm dialog.
     */
    private HashMap<String, Boolean> checkBankSupportCA;
    private int bizType;
    private String orderId;
    private double totalPrice;
    private String notifyUrl;
    private String tradeToken;
    private double caAmount;
    private double caPayAmount;
    private boolean isOpenCA;

    @Override
    protected void initContentView() {
        setContentView(R.layout.payment_creditcard_add_newcard);
    }

    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        Intent intent = this.getIntent();
        // -1 is the fallback when the caller sent no bizType; it is passed through unchanged to
        // the pay request.
        bizType = intent.getIntExtra("bizType", -1);
        String paymentJsonStr = intent.getStringExtra("paymentJsonStr");
        orderId = intent.getStringExtra("orderId");
        totalPrice = intent.getDoubleExtra("totalPrice", 0);
        notifyUrl = intent.getStringExtra("notifyUrl");
        tradeToken = intent.getStringExtra("tradeToken");

        // The CA amounts and flag are read only for a logged-in payment user; otherwise they keep
        // their defaults of 0, 0 and false, so the pay request carries no CA part.
        if (PaymentClientsManager.getInstance().getPaymentUserClient().isLogin()) {
            caPayAmount = intent.getDoubleExtra("caPayAmount", 0);
            caAmount = intent.getDoubleExtra("caAmount", 0);
            isOpenCA = intent.getBooleanExtra("isOpenCA", false);
        }
        types = getResources().getStringArray(R.array.papers_type_forcreditcard);
        typeAdapter = new ArrayAdapter<String>(this, R.layout.checklist_item, R.id.checklist_item_text, types);
        // Must run after isOpenCA is read above, because getNewPaymentBankList decides from it
        // whether to build checkBankSupportCA.
        bankNameResponse = getNewPaymentBankList(paymentJsonStr);

        // With no usable bank the form cannot be completed, so the only way forward is a dialog
        // whose button leaves the screen.
        if (bankNameResponse == null || bankNameResponse.CreditCardTypeList == null
                || bankNameResponse.CreditCardTypeList.size() < 1) {
            PaymentUtil.showConfirmDialog(CreditcardUnloginPayActivity.this,
                    getString(R.string.payment_tip), getString(R.string.creditcardlist_is_empty),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            back();
                        }
                    });
        }
    }

    @Override
    protected void initViewByLocalData() {
        super.initViewByLocalData();
        this.setHeader(R.string.creditcard_pay);
        this.findViewById(R.id.common_head_ok).setVisibility(View.GONE);
        this.findViewById(R.id.creditcard_bankselect).setOnClickListener(this);
        // fillBankList reads bankNameResponse and types, both set in initLocalData, so that method
        // must have run first.
        fillBankList();

        CustomRelativeLayout creditcardNumber = (CustomRelativeLayout)findViewById(R.id.crl_creditcard_number);
        creditcardNumber.setEditTextID(R.id.creditcard_number);
        creditcardNumber.setHint(R.string.creditcard_no_tip);
        ((EditText) this.findViewById(R.id.creditcard_number)).addTextChangedListener(editChangeListener);
        this.findViewById(R.id.creditcard_number).setOnFocusChangeListener(focusHandler);
        this.findViewById(R.id.creditcard_expiretime_select).setOnClickListener(this);
        this.findViewById(R.id.certificate_type_select).setOnClickListener(this);
        ((TextView)findViewById(R.id.add_creditcard_save)).setText(getString(R.string.confirm_pay));
        this.findViewById(R.id.add_creditcard_save).setOnClickListener(this);
        this.findViewById(R.id.verify_code).setOnFocusChangeListener(focusHandler);
        this.findViewById(R.id.holder_name).setOnFocusChangeListener(focusHandler);
        this.findViewById(R.id.certificate_number).setOnFocusChangeListener(focusHandler);
        EditText editText = (EditText) findViewById(R.id.certificate_number);
        // Matches the limit set for certificate type 0 in onValueSelected, since typeIdx starts at
        // 0.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
    }

    /**
     * Builds the picker adapter from the bank list and resets the form to its defaults: first
     * certificate type, expiry one month ahead, and all optional rows visible until a bank is
     * chosen.
     */
    private void fillBankList() {
        // A null response or list gives zero banks, which leaves empty arrays and an empty picker
        // rather than a crash here.
        int bankCount = (bankNameResponse == null || bankNameResponse.CreditCardTypeList == null) ? 0
                : bankNameResponse.CreditCardTypeList.size();
        String[] bankIds = new String[bankCount];
        bankNames = new String[bankCount];
        for (int i = 0; i < bankCount; i++) {
            bankNames[i] = bankNameResponse.CreditCardTypeList.get(i).Name;
            bankIds[i] = bankNameResponse.CreditCardTypeList.get(i).getId();
        }

        bankTypeAdapter = getBankNameAdapter(bankNames, bankIds);

        TextView certType = (TextView) findViewById(R.id.certificate_type);
        certType.setText(types[0]);

        // Calendar.MONTH is zero-based, hence the +1 below; if the current month is the last of
        // the year, adding one month also moves the year forward and expireMonth becomes 1.
        Calendar date = CalendarUtils.getCalendarInstance();
        date.add(Calendar.MONTH, 1);
        typeIdx = 0;
        expireYear = date.get(Calendar.YEAR);
        expireMonth = date.get(Calendar.MONTH) + 1;

        // Every row starts visible; onValueSelected hides the CVV or certificate rows once a bank
        // that does not need them is picked.
        findViewById(R.id.verifycode_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.bank_use_cvv_splitline).setVisibility(View.VISIBLE);
        findViewById(R.id.holder_name_split).setVisibility(View.VISIBLE);
        findViewById(R.id.certificate_type_select).setVisibility(View.VISIBLE);
        findViewById(R.id.certificate_type_split).setVisibility(View.VISIBLE);
        findViewById(R.id.certificate_number_select).setVisibility(View.VISIBLE);

        EditText et = (EditText) this.findViewById(R.id.holder_name);
        et.addTextChangedListener(holdNameTextWatcher);
    }

    /**
     * Wraps a plain ArrayAdapter so each row also gets its bank icon and CA tip; bankIds must be
     * parallel to bankNameList.
     */
    protected ArrayAdapter getBankNameAdapter(String[] bankNameList, final String[] bankIds) {
        return new ArrayAdapter(this, R.layout.checklist_item_banklist, R.id.checklist_item_text, bankNameList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                setBankIcon(position, v, bankIds);
                return v;
            }
        };
    }

    /**
     * Chooses the row icon by comparing the bank's display name with a fixed set of names,
     * accepting both a long and a short form for some banks; any other name hides the icon.
     */
    protected void setBankIcon(int position, View v, String[] bankIds) {
        ImageView iconView = (ImageView) v.findViewById(R.id.checklist_item_icon);
        // Positions past the end of bankNames have no bank to look up, so the icon is just hidden.
        if (bankNames.length < position + 1) {
            iconView.setVisibility(View.GONE);
        } else {
            String bankName = bankNames[position];
            String bankId = bankIds[position];

            View caTips = v.findViewById(R.id.ca_support_tips);
            caTips.setVisibility(View.GONE);
            // The tip appears only when CA is in use and this bank's category id is mapped to
            // false in checkBankSupportCA.
            if (checkBankSupportCA != null) {
                if (!checkBankSupportCA.get(bankId)) {
                    caTips.setVisibility(View.VISIBLE);
                }
            }

            if ("招商银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_zhaoshang);
            }
            else if ("中国建设银行".equals(bankName) || "建设银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_jianshe);
            }
            else if ("中国工商银行".equals(bankName) || "工商银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_gongshang);
            }
            else if ("中国银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_zhongguo);
            }
            else if ("交通银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_jiaotong);
            }
            else if ("中信银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_zhongxin);
            }
            else if ("广发银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_guangfa);
            }
            else if ("中国民生银行".equals(bankName) || "民生银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_minsheng);
            }
            else if ("兴业银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_xingye);
            }
            else if ("上海浦东发展银行".equals(bankName) || "浦发银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_shanghaipudong);
            }
            else if ("中国光大银行".equals(bankName) || "光大银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_guangda);
            }
            else if ("中国农业银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_nongye);
            }
            else if ("平安银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_pingan);
            }
            else if ("深圳发展银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_shenfazhan);
            }
            else if ("北京银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_beijing);
            }
            else if ("上海银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_shanghai);
            }
            else if ("华夏银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_huaxia);
            }
            else if ("中国邮政储蓄银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_youzheng);
            }
            else if ("宁波银行".equals(bankName)) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.bank_ningbo);
            }
            else {
                v.findViewById(R.id.checklist_item_icon).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Clicks are dropped while the window is locked, so a fast second tap cannot start a
        // second dialog or request.
        if (isWindowLocked() || v == null) {
            return;
        }
        super.onClick(v);

        switch (v.getId()) {
            case R.id.creditcard_bankselect:
            {
                TextView credit_type = (TextView) this.findViewById(R.id.credit_type);
                // Preselects the bank already shown; findBankIndexByName returns -1 when nothing
                // is chosen yet, leaving no row checked.
                int bankIndex = this.findBankIndexByName(credit_type.getText().toString());
                Utils.popupValueSingleCheckList(this, VALUE_SELECTOR_BANK, getString(R.string.add_creditcard),
                        bankTypeAdapter, bankIndex, this);
            }
                break;

            case R.id.creditcard_expiretime_select:
            {
                // Month-mode picker whose callback stores the chosen year and month as 1-based
                // numbers and writes them into the expiry text view.
                CustomCalendarDialog calendar = new CustomCalendarDialog(this,
                        CustomCalendarDialog.CALENDAR_MONTHMODE_RESIDS, R.array.calendar_text, 0,
                        new CustomCalendarDialog.OnCalendarSelectedListener() {

                            public void onCalendarSelected(Calendar c) {
                                boolean isEn = false;
                                if (Locale.getDefault().getLanguage().indexOf("en") != -1) {
                                    isEn = true;
                                }

                                String[] calendarText = getResources().getStringArray(R.array.calendar_text);
                                if (!isEn) {
                                    String.format("yyyy%1$sMM%2$s", calendarText[7], calendarText[8]);
                                }
                                expireYear = c.get(Calendar.YEAR);
                                expireMonth = c.get(Calendar.MONTH) + 1;
                                expireDate = expireYear + "年" + expireMonth + "月";
                                ((TextView) findViewById(R.id.common_newcreditcard_expire_time)).setText(expireDate);
                                ((TextView) findViewById(R.id.common_newcreditcard_expire_time))
                                        .setTextColor(Color.BLACK);
                            }
                        }, 1);

                // The selectable range runs from next month up to the December twenty years ahead;
                // an earlier stored expiry is clamped up to the first allowed month.
                Calendar today = CalendarUtils.getCalendarInstance();

                Calendar startDay = (Calendar) today.clone();
                startDay.add(Calendar.MONTH, 1);

                Calendar endDay = (Calendar) today.clone();
                endDay.add(Calendar.YEAR, 20);
                endDay.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.setStartDay(startDay);
                calendar.setEndDay(endDay);
                if (expireYear != 0 && expireMonth != 0) {
                    // Built as day 1 of the stored month so it compares cleanly with startDay;
                    // before() then decides whether the clamp applies.
                    Calendar c = (Calendar) today.clone();
                    c.set(Calendar.YEAR, expireYear);
                    c.set(Calendar.MONTH, expireMonth - 1);
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    if (c.before(startDay)) {
                        c = startDay;
                    }
                    calendar.setSelectedDay(c);
                }
                else {
                    calendar.setSelectedDay(startDay);
                }

                calendar.show();
            }
                break;

            case R.id.certificate_type_select:
                Utils.popupValueSingleCheckList(this, VALUE_SELECTOR_TYPE, getString(R.string.select_paper_type),
                        typeAdapter, typeIdx, this);
                break;

            case R.id.add_creditcard_save:
                // Only the "all" pass can reach onValidateSucceed and so start the verify and pay
                // requests.
                currentValidate("all");
            default:
                break;
        }
    }

    /**
     * Reads the card field, drops every space the formatter inserted, and returns the digits
     * encrypted; for example "1234 5678" becomes "12345678" before Utils.encryptAndEncoding is
     * applied.
     */
    private String getCreditcardNumber() {
        StringBuffer number = new StringBuffer(((EditText) this.findViewById(R.id.creditcard_number)).getText()
                .toString());
        // Trim out the empty space inserted by user.
        int index = 0;
        while (index < number.length()) {
            if (number.charAt(index) == ' ') {
                // The index is not advanced after a delete because the next character has moved
                // into this position.
                number.deleteCharAt(index);
            }
            else {
                index++;
            }
        }
        String cardNo = Utils.encryptAndEncoding(number.toString());
        return cardNo;
    }

    /**
     * 构造CCard，加密信用卡号，客户身份证ID
     *
     */
    private CreditCardInfo getCreditCardInfo() {

        // findBankByName falls back to the first bank when the shown name matches none, and
        // returns null when no bank is shown.
        CreditCardType bankInfo = this.findBankByName(((TextView) this.findViewById(R.id.credit_type)).getText()
                .toString());
        CreditCardInfo creditCardInfo = new CreditCardInfo();
        creditCardInfo.ElongCardNo = User.getInstance().getCardNo();
        creditCardInfo.CreditCardType = bankInfo;
        // 加密
        creditCardInfo.CreditCardNumber = getCreditcardNumber();
        creditCardInfo.HolderName = ((EditText) this.findViewById(R.id.holder_name)).getText().toString();
        // typeIdx picks the certificate type code sent to the server from
        // Utils.IDTYPE_INDEX4CREDITCARD, parallel to the types shown.
        creditCardInfo.CertificateType = Utils.IDTYPE_INDEX4CREDITCARD[typeIdx];
        // 加密
        String certificateNo = ((EditText) this.findViewById(R.id.certificate_number)).getText().toString();
        creditCardInfo.CertificateNumber = Utils.encryptAndEncoding(certificateNo);
        creditCardInfo.VerifyCode = ((EditText) this.findViewById(R.id.verify_code)).getText().toString();
        // These are the numbers from fillBankList or the calendar pick, not parsed from the expiry
        // text view.
        creditCardInfo.ExpireYear = expireYear;
        creditCardInfo.ExpireMonth = expireMonth;

        return creditCardInfo;
    }

    /**
     * 对填入的数据进行验证 String paramtype 参数为 all\creditcard_number\holder_name\verify_code\certificate_number
     */
    private void currentValidate(String paramtype) {
        // Each failing check shows one message and returns, so the user sees only the first
        // problem found; a single-field type checks only its own field.
        TextView creditType = (TextView) this.findViewById(R.id.credit_type);
        EditText creditcardView = ((EditText) this.findViewById(R.id.creditcard_number));
        String cardnumberStr = creditcardView.getText().toString();
        String verifycodeStr = ((EditText) this.findViewById(R.id.verify_code)).getText().toString();
        String holdername = ((TextView) this.findViewById(R.id.holder_name)).getText().toString();
        String ficatenumber = ((EditText) this.findViewById(R.id.certificate_number)).getText().toString();
        String expiretime = ((TextView) this.findViewById(R.id.common_newcreditcard_expire_time)).getText().toString();

        // For "all", an empty bank stops the whole pass before any field is checked.
        if (paramtype.equals("all") && TextUtils.isEmpty(creditType.getText())) {// 未选择银行
            String m_selectCreditType = getResources().getString(R.string.credit_type_hint);
            Utils.showInfo(CreditcardUnloginPayActivity.this, null, m_selectCreditType);
            return;
        }
        else if (paramtype.equals("all") || paramtype.equals("creditcard_number")) {
            if (TextUtils.isEmpty(cardnumberStr)) {
                Utils.showInfo(CreditcardUnloginPayActivity.this, null, "请输入卡号");
                return;
            }
            else {
                int min = 15;
                int max = 30;
                // The length is taken on the raw field text, which includes the formatter's
                // spaces; a 16-digit card shown as "1234 5678 9012 3456" counts as 19 characters
                // and passes the 15 to 30 range.
                int cur = cardnumberStr.length();
                boolean conditioncur = false;
                if (cur >= min && cur <= max) {
                    conditioncur = true;
                }
                else {
                    conditioncur = false;
                }

                if (!conditioncur) {
                    Utils.showInfo(CreditcardUnloginPayActivity.this, null, "卡号需（15到30个字符）");
                    return;
                }

                if (ElongValidator.checkStringWithLimitWords(cardnumberStr, getString(R.string.limitwords))) {
                    Utils.showInfo(CreditcardUnloginPayActivity.this, null, "卡号包含非法字符");
                    return;
                }

            }
        }

        // The CVV is required only when the chosen bank needs it (or a verification reply turned
        // it on), and only its length of exactly 3 characters is checked.
        if ((paramtype.equals("all") || paramtype.equals("verify_code")) && isUseCvv) {
            if (TextUtils.isEmpty(verifycodeStr)) {
                Utils.showInfo(CreditcardUnloginPayActivity.this, null, "请输入验证码");
                return;
            }
            else {
                if (verifycodeStr.length() != 3) {
                    Utils.showInfo(CreditcardUnloginPayActivity.this, null, "验证码长度不符合要求（只准许为3位数字）");
                    return;
                }
            }
        }

        if (paramtype.equals("all") || paramtype.equals("holder_name")) {
            if (TextUtils.isEmpty(holdername)) {
                Utils.showInfo(CreditcardUnloginPayActivity.this, null, "请输入持卡人");
                return;
            }
            else {
                // Holder name must be 2 to 20 characters, pass both character and word blacklists,
                // and match the regex below, which allows only Latin letters, CJK characters, '*'
                // and '/'.
                int namemin = 2;
                int namemax = 20;
                int namecur = holdername.length();
                boolean nameconditioncur = false;
                if (namecur >= namemin && namecur <= namemax) {
                    nameconditioncur = true;
                }
                else {
                    nameconditioncur = false;
                }

                if (!nameconditioncur) {
                    Utils.showInfo(CreditcardUnloginPayActivity.this, null, "持卡人姓名需（2到20个字符）");
                    return;
                }

                if (ElongValidator.checkStringWithLimitCharacter(holdername,
                        ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO)) {
                    Utils.showInfo(CreditcardUnloginPayActivity.this, null, "持卡人姓名包含非法字符");
                    return;
                }

                if (ElongValidator.checkStringWithLimitWords(holdername, getString(R.string.limitwords))) {
                    Utils.showInfo(CreditcardUnloginPayActivity.this, null, "持卡人姓名包含非法字符");
                    return;
                }

                String regEx = "^[*/a-zA-Z\u4E00-\u9FA5]+$";
                if (!ElongValidator.checkStringWithRegex(holdername, regEx)) {
                    Utils.showInfo(CreditcardUnloginPayActivity.this, null,
                            getString(R.string.name_warning_addcreditcard));
                    return;
                }
            }
        }

        // The certificate number is checked only when the chosen bank needs it; type 0 must also
        // pass personIdValidation, while other types only need to be non-empty.
        if ((paramtype.equals("all") || paramtype.equals("certificate_number")) && isUsePaper) {
            if (TextUtils.isEmpty(ficatenumber)) {
                Utils.showInfo(CreditcardUnloginPayActivity.this, null, "请输入正确的证件号码");
                return;
            }
            else {
                if (typeIdx == 0) {
                    if (!ElongValidator.personIdValidation(ficatenumber)) {
                        Utils.showInfo(CreditcardUnloginPayActivity.this, null, "身份证格式不正确");
                        return;
                    }
                }
            }
        }
        // The expiry check looks at the displayed text, so a form is accepted only after the text
        // view holds a value.
        if (paramtype.equals("all")) {

            if (TextUtils.isEmpty(expiretime)) {
                Utils.showInfo(CreditcardUnloginPayActivity.this, null, "请选择有效期");
            }
            else {
                onValidateSucceed();
            }

        }
    }

    /**
     * Filled by onValidateSucceed and read later by onTaskPost and pay(), so the verify reply must
     * arrive after it is set.
     */
    private CreditCardInfo creditCardInfo;

    /**
     * 当信用卡有效时调用此方法
     */
    private void onValidateSucceed() {
        // A second check of a type-0 certificate through StringUtils.iDCardValidate, whose
        // non-empty return value is the message shown to the user.
        if (typeIdx == 0) {
            if (isUsePaper) {
                String identityCard = ((EditText) this.findViewById(R.id.certificate_number)).getText().toString()
                        .trim();
                String error = StringUtils.iDCardValidate(identityCard);
                if (StringUtils.isNotEmpty(error)) {
                    Utils.showInfo(this, null, error);
                    return;
                }
            }
        }

        creditCardInfo = getCreditCardInfo();

        // Sends the card for verification; the reply is handled in the verifyCreditCard case of
        // onTaskPost, which decides whether to pay.
        CreditCardPayUtil.requestVerifyCVVCode(this, MyElongAPI.verifyCreditCard, creditCardInfo,
                creditCardInfo.VerifyCode);

    }

    /**
     * Shown when CA is on but the chosen bank does not support it; confirming turns CA off for
     * this screen and pays by card alone, while cancelling leaves the form as it is.
     */
    private void showConfirmDialog() {
        CustomDialogBuilder builder = new CustomDialogBuilder(CreditcardUnloginPayActivity.this,
                Utils.DIALOG_IDS, 1);
        // 没有标题栏
        builder.setMessage(R.string.ca_cant_use_curr_creditcard);
        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // 重新走一次业务逻辑
                isOpenCA = false;
                refreshView();
                pay();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.setObserver(this);
        builder.setCancelable(true);
        builder.show();
    }

    private void refreshView() {
    }


    @Override
    public void onValueSelected(int id, Object... values) {
        switch (id) {
            case VALUE_SELECTOR_BANK:
                // Reset first so a bank entry that is null leaves the CVV row hidden; a non-null
                // entry sets both flags from its Cvv and IdentityCard values, where 1 means
                // needed.
                isUseCvv = false;
                int index = Utils.convertToInt(values[0], 0);
                TextView creditType = (TextView) this.findViewById(R.id.credit_type);
                creditType.setText(bankNames[index]);
                // Same index as bankNames, because both come from CreditCardTypeList in the same
                // order.
                CreditCardType bankInfo = bankNameResponse.CreditCardTypeList.get(index);
                if (bankInfo != null) {
                    isUseCvv = bankInfo.Cvv == 1;
                    isUsePaper = bankInfo.IdentityCard == 1;
                }
                if (isUseCvv) {
                    findViewById(R.id.verifycode_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.bank_use_cvv_splitline).setVisibility(View.VISIBLE);
                }
                else {
                    findViewById(R.id.verifycode_layout).setVisibility(View.GONE);
                    findViewById(R.id.bank_use_cvv_splitline).setVisibility(View.GONE);
                }
                if (isUsePaper) {
                    findViewById(R.id.holder_name_split).setVisibility(View.VISIBLE);
                    findViewById(R.id.certificate_type_select).setVisibility(View.VISIBLE);
                    findViewById(R.id.certificate_type_split).setVisibility(View.VISIBLE);
                    findViewById(R.id.certificate_number_select).setVisibility(View.VISIBLE);
                }
                else {
                    findViewById(R.id.holder_name_split).setVisibility(View.GONE);
                    findViewById(R.id.certificate_type_select).setVisibility(View.GONE);
                    findViewById(R.id.certificate_type_split).setVisibility(View.GONE);
                    findViewById(R.id.certificate_number_select).setVisibility(View.GONE);
                }
                break;

            case VALUE_SELECTOR_TYPE:
                // Index 0 gets the 18-character limit back, while other types have no length
                // limit; the text already typed is not shortened here.
                typeIdx = Utils.convertToInt(values[0], 0);
                TextView certType = (TextView) this.findViewById(R.id.certificate_type);
                certType.setText(types[typeIdx]);

                EditText certificate_number = (EditText) this.findViewById(R.id.certificate_number);
                if (typeIdx == 0) {
                    certificate_number.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
                }
                else {
                    certificate_number.setFilters(new InputFilter[] {});
                }
                break;

            case VALUE_SELECTOR_EXPIRE:
                ((TextView) this.findViewById(R.id.common_newcreditcard_expire_time)).setText(String.valueOf(values[0]));
                expireDate = String.valueOf(values[0]);
                // Integer.valueOf on these casts fails if the caller passes anything other than
                // numeric strings.
                expireYear = Integer.valueOf((String) values[1]);
                expireMonth = Integer.valueOf((String) values[2]);
                break;
        }
    }

    /**
     * Returns the bank whose Name equals name exactly, the first bank when there is no match, and
     * null for an empty name.
     */
    private CreditCardType findBankByName(String name) {
        if (!TextUtils.isEmpty(name)) {
            int len = bankNameResponse.CreditCardTypeList.size();
            for (int i = 0; i < len; i++) {
                CreditCardType type = bankNameResponse.CreditCardTypeList.get(i);
                if (name.equals(type.Name)) {
                    return type;
                }
            }
            return bankNameResponse.CreditCardTypeList.get(0);
        }
        return null;
    }

    /**
     * Returns the list index of the bank whose Name equals name, or -1 for an empty or unmatched
     * name.
     */
    private int findBankIndexByName(String name) {
        if (!TextUtils.isEmpty(name)) {
            int len = bankNameResponse.CreditCardTypeList.size();
            for (int i = 0; i < len; i++) {
                CreditCardType obj = bankNameResponse.CreditCardTypeList.get(i);
                if (name.equals(obj.Name)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }
    
    /**
     * Turns the payment JSON into a CreditCardTypeResponse by walking tags, then types, then
     * products, and keeping only products whose code is "0000" with subcode "0".
     */
    private CreditCardTypeResponse getNewPaymentBankList(String paymentJsonStr) {
        if (Utils.isEmptyString(paymentJsonStr)) return null;

        PaymentEntity paymentEntity = JSON.parseObject(paymentJsonStr, PaymentEntity.class);
        if (Utils.isEmptyString(paymentEntity)) return null;

        List<PaymentTag> tags = paymentEntity.getPaymentTags();
        if (Utils.isEmptyString(tags) || tags.size() < 1) return null;

        // Rebuilt on every call; for a category id listed twice, the later product wins in both
        // maps while both entries still go into the bank list.
        checkCategoryId = new HashMap<String, Integer>();
        if (isOpenCA) {
            checkBankSupportCA = new HashMap<String, Boolean>();
        }
        else {
            checkBankSupportCA = null;
        }
        JSONObject json = new JSONObject();
        JSONArray arr = new JSONArray();
        int len = tags.size();
        for (int i = 0; i < len; i++) {
            PaymentTag tag = tags.get(i);
            List<PaymentType> types = tag.getPaymentTypes();
            if (Utils.isEmptyString(types) || types.size() < 1) {
                continue;
            }

            String productCode;
            String productSubCode;
            int typeLen = types.size();
            for (int j = 0; j < typeLen; j++) {
                PaymentType type = types.get(j);
                List<PaymentProduct> products = type.getPaymentProducts();
                if (Utils.isEmptyString(products) || products.size() < 1) {
                    continue;
                }
                int productsLen = products.size();
                for (int k = 0; k < productsLen; k++) {
                    PaymentProduct p = products.get(k);
                    productCode = p.getProductCode();
                    productSubCode = p.getProductSubCode();
                    boolean supportCA = p.getSupportCA();
                    int productId = p.getProductId();
                    if ("0000".equals(productCode) && "0".equals(productSubCode)) {
                        checkCategoryId.put(p.getCategoryId() + "", productId);
                        if (checkBankSupportCA != null) {
                            checkBankSupportCA.put(p.getCategoryId() + "", supportCA);
                        }
                        // Each kept product becomes a bank entry whose Id is its category id as a
                        // string and whose Cvv and IdentityCard are 1 or 0 from the product's need
                        // flags, in the shape CreditCardTypeResponse expects.
                        JSONObject bank = new JSONObject();
                        bank.put("Id", p.getCategoryId() + "");
                        bank.put("Cvv", p.getNeedCVV2() ? 1 : 0);
                        bank.put("IdentityCard", p.getNeedCertificateNo() ? 1 : 0);
                        bank.put("Name", p.getProductNameCN());
                        arr.add(bank);
                    }
                }
            }
        }

        json.put("CreditCardTypeList", arr);

        // fastjson maps the built object onto CreditCardTypeResponse, so the keys above must match
        // its field names.
        CreditCardTypeResponse response = JSON.toJavaObject(json, CreditCardTypeResponse.class);
        return response;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        // Replies that are null or not valid JSON are ignored without a message.
        if (t == null) {
            return;
        }
        JSONObject result;
        try {
            result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        } catch (JSONException e) {
            return;
        }

        // A failed pay request with CA on is handled before checkNetworkResponse: the user is sent
        // back to the caller with RESULT_CANCELED.
        if (request.getRequestOption().getHusky() == MyElongAPI.pay) {
            boolean isError = result.getBooleanValue("IsError");
            if (isError && isOpenCA) {
                // 刷卡付错误
                Utils.showInfo(CreditcardUnloginPayActivity.this, null, getString(R.string.credit_pay_error),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(RESULT_CANCELED);
                                back();
                            }
                        });
            }
        }

        // The base class's checkNetworkResponse decides whether the reply may be processed; on
        // false nothing below runs.
        if (!checkNetworkResponse(result)) {
            return;
        }
        switch ((MyElongAPI) request.getRequestOption().getHusky()) {
            case verifyCreditCard:// 信用卡验证结果
                boolean isValid = result.getBoolean("IsValid");
                boolean IsInBlackList = result.getBoolean("IsInBlackList");
                boolean HasVerifyCode = result.getBoolean("HasVerifyCode");
                // Payment goes ahead only for a valid card that is not blacklisted; every other
                // reply just shows the failure message.
                if (isValid && !IsInBlackList) {
                    // If the server wants a CVV the user left empty, the dialog turns isUseCvv on
                    // and shows the CVV row, so the next confirm requires and sends it.
                    if (HasVerifyCode && TextUtils.isEmpty(creditCardInfo.VerifyCode)) {
                        Utils.showInfo(CreditcardUnloginPayActivity.this, null, getString(R.string.creditcard_verifycode_warning),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        isUseCvv = true;
                                        findViewById(R.id.verifycode_layout).setVisibility(View.VISIBLE);
                                        findViewById(R.id.bank_use_cvv_splitline).setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                    else {
                        // 支付
                        if (isOpenCA && checkBankSupportCA != null &&
                                !checkBankSupportCA.get(creditCardInfo.getCreditCardType().getId())) {
                            showConfirmDialog();
                        }
                        else {
                            pay();
                        }
                    }
                }
                else {
                    Utils.showInfo(CreditcardUnloginPayActivity.this, null, getString(R.string.creditcardfail));
                }
                break;

            case pay:// 支付结果
                processPayResullt();
                break;
            default:
                break;
        }
    }

    /**
     * 支付完成，返回结果并关闭页面
     */
    private void processPayResullt() {
        setResult(RESULT_OK);
        finish();
    }

    private void pay() {
        // Sends the product id mapped from the bank's category id, or 0 when the id is not in
        // checkCategoryId.
        int categoryId = getProductId(creditCardInfo.getCreditCardType().getId());
        CreditCardPayUtil.requestPay(this, MyElongAPI.pay, orderId, caAmount, notifyUrl, tradeToken, bizType,
                creditCardInfo, totalPrice, isOpenCA, caPayAmount, categoryId);
    }

    /**
     * 判断是否需要输入CVV验证码
     */
    private boolean isUseCvv = true;
    /**
     * Set with isUseCvv from the chosen bank; gates the certificate checks in currentValidate,
     * onValidateSucceed and the focus handler.
     */
    private boolean isUsePaper = true;

    /**
     * 卡号输入框内容修改监听器
     */
    private final TextWatcher editChangeListener = new TextWatcher() {
        int beforeTextLength = 0;
        int onTextLength = 0;
        // Guards against re-entry: setText in afterTextChanged fires this watcher again, and
        // because the flag is still true, the nested onTextChanged clears it and the nested
        // afterTextChanged does nothing.
        boolean isChanged = false;
        int location = 0;// 记录光标的位置
        private char[] tempChar;
        private final StringBuffer buffer = new StringBuffer();
        // Number of spaces in the text before the edit; compared with spaceCountTmp to shift the
        // cursor past spaces just inserted.
        int spaceCount = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                // The buffer is emptied before each edit so that onTextChanged leaves it holding
                // only the new text.
                buffer.delete(0, buffer.length());
            }
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ')
                    spaceCount++;

            }
        }

        private int spaceCountTmp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextLength = s.length();

            buffer.append(s.toString());
            // Formatting runs only when the length changed and the text is longer than 3
            // characters, since shorter text needs no space.
            if (onTextLength != beforeTextLength && (onTextLength > 3) && !isChanged) {
                isChanged = true;
            }
            else
                isChanged = false;

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                location = ((EditText) CreditcardUnloginPayActivity.this.findViewById(R.id.creditcard_number))
                        .getSelectionEnd();
                int index = 0;
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    }
                    else {
                        index++;
                    }
                }
                index = 0;
                spaceCountTmp = 0;

                while (index < buffer.length()) {
                    // Positions are counted in the buffer as spaces are inserted, so after 4, 9,
                    // 14 and 19 the groups stay four digits wide; for example "12345678" becomes
                    // "1234 5678", and digits beyond the twentieth get no more spaces.
                    if (index == 4 || index == 9 || index == 14 || index == 19) {
                        buffer.insert(index, ' ');
                        spaceCountTmp++;
                    }
                    index++;
                }
                // Typing the fifth digit into "1234" adds one space where there was none, so the
                // cursor moves one place right to sit after the new digit.
                if (spaceCountTmp > spaceCount) {
                    location += (spaceCountTmp - spaceCount);
                }

                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                // The cursor is clamped into the new text so setSelection below gets a valid
                // offset.
                if (location > str.length()) {
                    location = str.length();
                }
                else if (location < 0) {
                    location = 0;
                }
                ((EditText) CreditcardUnloginPayActivity.this.findViewById(R.id.creditcard_number)).setText(str);
                Editable etable = ((EditText) CreditcardUnloginPayActivity.this.findViewById(R.id.creditcard_number))
                        .getText();
                if (etable != null) {
                    Spannable spanText = (Spannable) etable;
                    if (spanText.length() > 1 && location >= 0 && location <= spanText.length()) {
                        Selection.setSelection(spanText, location);
                    }
                }

                isChanged = false;
            }
        }
    };

    private final TextWatcher holdNameTextWatcher = new TextWatcher() {
        String holdName = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // When the trimmed name contains '*', one character is deleted at index trimmed length
        // minus one.
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                holdName = s.toString().trim();
                if (holdName.contains("*")) {
                    s.delete(holdName.length() - 1, holdName.length());
                }
            }
        }
    };

    /***
     * 输入框失去焦点时校验其内容
     **/
    private final View.OnFocusChangeListener focusHandler = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.creditcard_number:
                    if (!hasFocus) {
                        currentValidate("creditcard_number");
                    }
                    break;
                case R.id.verify_code:
                    if (isUseCvv && !hasFocus && !TextUtils.isEmpty(((EditText) findViewById(R.id.verify_code)).getText().toString())) {
                        currentValidate("verify_code");
                    }
                    break;
                case R.id.holder_name:
                    if (!hasFocus && !TextUtils.isEmpty(((EditText) findViewById(R.id.holder_name)).getText().toString())) {
                        currentValidate("holder_name");
                    }
                    break;
                case R.id.certificate_number:
                    if (isUsePaper && !hasFocus && !TextUtils.isEmpty(((EditText) findViewById(R.id.certificate_number)).getText().toString())) {
                        currentValidate("certificate_number");
                    }
                    break;
            }
        }
    };

    /**
     * Looks up the product id recorded by getNewPaymentBankList for a category id, returning 0
     * when the map is missing or has no such key.
     */
    public int getProductId(String categoryId) {
        if (checkCategoryId != null && checkCategoryId.containsKey(categoryId)) {
            return checkCategoryId.get(categoryId);
        }
        return 0;
    }
}
