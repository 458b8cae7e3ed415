/*
 * Collects a name, ID-card number and phone number, checks them, creates a frequent traveller on
 * the server, links that traveller to the user's own account, and returns the outcome to the
 * caller. Tapping the header's OK button runs currentValidate, which calls requestAddCustomer if
 * every check passes. The ADD_CUSTOMER response arrives in onTaskPost, and if its IsError is
 * false, requestBindSelfReq sends BIND_SELF. The bindCustomer field carries the built Customer
 * from the add step to the bind step and then into the result intent. The phone field reformats
 * itself while the user types.
 */
package com.velralio.flight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.request.CustomerEditReq;
import com.velralio.flight.entity.response.CommonConfig;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.CustomerEditManager;
import com.velralio.flight.manager.PassengerManager;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.FlightPromotionInfosPopupWindow;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.Map;

/**
 * 常旅客信息补充完整，与本人关联
 */
public class FlightBindSelfAddCustomerActivity extends BaseVolleyActivity implements View.OnClickListener {
    @Bind(R.id.people_name_text_chinese_key)
    LinearLayout peopleNameInfo;//人名图标展示

    @Bind(R.id.people_name_text_chinese_value)
    EditText peopleChineseNameEditText;//人名输入框

    @Bind(R.id.et_paper_id_text)
    EditText idNoEditText;//身份证输入框

    @Bind(R.id.phone_number_text)
    EditText phoneNumberEditText;//手机号码输入框

    /**
     * Set only in requestAddCustomer, and only once the add request has been built. While it is
     * null, requestBindSelfReq sends nothing, and a success result would carry null.
     */
    private Customer bindCustomer;//添加的本人乘机人

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderHeader();
        EventReportTools.sendPageOpenEvent("LinkHomeAddPage");
    }

    private void renderHeader() {
        setRightButton("确定");
        setHeader("关联本人");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.fight_bind_self_add_customer_activity);
        // Must run after setContentView so that the annotated fields exist before the listeners
        // below are attached to them.
        ButterKnife.bind(this);

        peopleNameInfo.setOnClickListener(this);
        // TextWatcherHelper supplies empty bodies for the other callbacks, so only onTextChanged
        // needs overriding here.
        phoneNumberEditText.addTextChangedListener(new TextWatcherHelper() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //联系人手机号输入时添加空格
                addSpaceInText(s, start, before);
            }
        });
    }

    /**
     * PassengerManager works out the spaced text and the new cursor position from the edit
     * offsets. The field is rewritten only when that text is non-empty.
     */
    private void addSpaceInText(CharSequence s, int start, int before) {
        if (!TextUtils.isEmpty(s) && s.length() != 0) {
            Pair<String, Integer> formatePhoneNumber = PassengerManager.getInstance(this).formattingPhoneNumber(s, start, before);
            if (!TextUtils.isEmpty(formatePhoneNumber.first)) {
                phoneNumberEditText.setText(formatePhoneNumber.first);
                phoneNumberEditText.setSelection(formatePhoneNumber.second);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The header back and OK ids share this listener with the name-info row.
        switch (v.getId()) {
            case R.id.common_head_back:
                back();
                break;
            case R.id.common_head_ok: //确认绑定本人
                currentValidate();
                // Runs after currentValidate returns, so the click event is reported whether or
                // not validation passed.
                EventReportTools.sendPageSpotEvent("LinkHomeAddPage","LinkHomeAddPageYes");
                break;
            case R.id.people_name_text_chinese_key: //显示弹窗
                popNoteWindow();
                break;
        }
    }

    /**
     * 确认常旅客信息是否正确
     */
    private void currentValidate() {
        // May be null. It is read only to override the under-age message.
        Map<String, String> tips = CommonConfigManager.getInstance(this)
                .getCommonConfig().flightCommonConfigDictionary;
        // The ID and name are trimmed, but the phone is passed as typed, including any spaces the
        // formatter added.
        String checknoString = idNoEditText.getText().toString().trim();
        String chineseName = peopleChineseNameEditText.getText().toString().trim();
        String phoneNumber = phoneNumberEditText.getText().toString();
        Pair<Boolean, String> result = PassengerManager.getInstance(this).currentValidate(checknoString, chineseName, phoneNumber, 1);
        // The first failing check's message comes back in result.second and is shown in a dialog.
        if (!result.first) {
            DialogUtils.showInfo(this, result.second);
            return;
        }

        //校验姓名
        boolean isCorrect = PassengerManager.getInstance(FlightBindSelfAddCustomerActivity.this).checkChineseName(this,
            peopleChineseNameEditText.getText().toString(), 1);
        // On false this method stops without showing anything itself.
        if (!isCorrect) {
            return;
        }

        // The birthday is taken from the ID number, and the age is measured against the current
        // calendar. An age of 11 is rejected and an age of 12 passes.
        String birthDay = Utils.parseIdCard(checknoString).getBirthday();
        int age = Utils.getAge(CalendarUtils.getCalendarInstance(), birthDay);
        if(age<12){
            String lowAgeInfoText = "暂时仅支持年满12周岁的乘机人关联本人，请您重新填写";
            // The configured text replaces the default only when the map exists and its
            // AGE_SHORTAGE entry is non-empty.
            if(null != tips && !TextUtils.isEmpty(tips.get(CommonConfig.AGE_SHORTAGE))){
                lowAgeInfoText = tips.get(CommonConfig.AGE_SHORTAGE);
            }
            DialogUtils.showInfo(this, lowAgeInfoText);
            return;
        }
        requestAddCustomer(checknoString, chineseName, phoneNumber, birthDay);
    }

    //添加常旅客
    private void requestAddCustomer(String idNoString, String chineseName, String phoneNumber, String birthDay) {
        Customer customer_add = new Customer();
        // The document type is fixed to "身份证", matching the ID-card checks above.
        CustomerEditManager.getInstance(this).buildCustomer(customer_add,
                chineseName, "", "",
                0, "身份证", idNoString, birthDay, phoneNumber);

        CustomerEditReq customerAddReq = CustomerEditManager.getInstance(this).buildCustomerEditReq(customer_add);
        // If no request can be built, nothing is sent and bindCustomer keeps its previous value.
        if (null != customerAddReq) {
            bindCustomer = customer_add;
            requestHttp(customerAddReq, MyElongAPI.ADD_CUSTOMER, StringResponse.class, true, false);
        }

    }

    //添加常旅客成功后与本人绑定
    private void requestBindSelfReq() {
        if (null != bindCustomer) {
            requestHttp(PassengerManager.getInstance(this).buildBindSelfReq(bindCustomer), MyElongAPI.BIND_SELF,
                    StringResponse.class, true, true);
        }
    }

    /**
     * Empty TextWatcher defaults, so anonymous subclasses override only the callback they need.
     */
    private abstract class TextWatcherHelper implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // The base class sees the response first, then this method routes it.
        super.onTaskPost(request, response);
        if (null != response) {
            JSONObject jsonObject;
            // Both requests ask for StringResponse, which makes this cast hold. Content that is
            // not valid JSON is dropped silently, with no message and no screen change.
            try {
                StringResponse jsonResponse = (StringResponse) response;
                jsonObject = (JSONObject) JSONObject.parse(jsonResponse.getContent());
            } catch (JSONException e) {
                return;
            }
            // The MyElongAPI value stored on the request option separates the two responses. Any
            // other value falls through and does nothing.
            MyElongAPI flightApiType = (MyElongAPI) request.getRequestOption().getHusky();
            switch (flightApiType) {
                case ADD_CUSTOMER:
                    checkAddResult(jsonObject);
                    return;
                case BIND_SELF:
                    checkBindResult(jsonObject);
                    return;
            }
        }
    }

    //人名说明弹窗
    private void popNoteWindow() {
        FlightPromotionInfosPopupWindow popupWindow = new FlightPromotionInfosPopupWindow(
                this, getString(R.string.domestic_passenger_note_title),
            getString(R.string.domestic_passenger_note_content));

        // Anchored to the window's decor view at the top gravity with no offset.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * 检查添加常旅客结果
     *
     * @param jsonObject
     */
    private void checkAddResult(JSONObject jsonObject) {
        // fastjson's getBooleanValue yields false when IsError is absent, so a missing flag counts
        // as success and leads on to the bind request.
        boolean result = jsonObject.getBooleanValue("IsError");
        if (result) {
            ToastUtils.showInfo(this, "添加乘机人失败");
            // On add failure the screen closes without calling setResult.
            back();
            dismissAllDialog();
        } else {
            requestBindSelfReq();
        }
    }

    /**
     * 检查关联本人结果
     *
     * @param jsonObject IsError 为 false 表示成功
     */
    private void checkBindResult(JSONObject jsonObject) {
        boolean result = jsonObject.getBooleanValue("IsError");
        // Failure returns BIND_ERROR with no data. Success returns RESULT_OK with bindCustomer
        // under BIND_CUSTOMER_DATA.
        if (result) {
            setResult(FlightBindSelfActivity.BIND_ERROR);
            ToastUtils.showToast(this, "关联失败");
        } else {
            Intent intent = new Intent();
            intent.putExtra(FlightBindSelfActivity.BIND_CUSTOMER_DATA, bindCustomer);
            setResult(Activity.RESULT_OK, intent);
            ToastUtils.showToast(this, "关联成功");
        }
        // Runs for both outcomes, so dialogs are dismissed and the screen closes after every bind
        // response.
        dismissAllDialog();
        back();
    }
}
