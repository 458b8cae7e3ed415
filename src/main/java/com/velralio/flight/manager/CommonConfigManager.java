/*
 * Provides the flight module's common configuration. `init` fetches it from the server when
 * nothing is cached and keeps it in memory, and `getCommonConfig` otherwise reads it from
 * preferences or falls back to built-in defaults.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.request.CommonConfigReq;
import com.velralio.flight.entity.request.UserInfo;
import com.velralio.flight.entity.response.CommonConfig;
import com.velralio.flight.entity.response.FlightListErrorConfig;
import com.velralio.flight.entity.response.TipShowControl;
import com.velralio.flight.interfaces.SimpleResponseCallback;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.google.gson.Gson;

public class CommonConfigManager extends BaseManager<CommonConfig> {
    /**
     * One shared default instance is returned whenever no config is available; callers who change
     * it change it for every later caller.
     */
    private static final CommonConfig DEFAULT_COMMON_CONFIG = new DefaultConfig();
    @SuppressLint("StaticFieldLeak")
    private static volatile CommonConfigManager INSTANCE = null;

    public static CommonConfigManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CommonConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CommonConfigManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private CommonConfig commonConfig;

    private CommonConfigManager(Context context) {
        super(context);
    }

    /**
     * An in-memory config wins; otherwise the JSON stored under "flight_common_config" is parsed.
     */
    public CommonConfig getCommonConfig() {
        if (this.commonConfig != null) {
            return this.commonConfig;
        } else {
            String json = PreferencesUtil.getStringByName(mContext, "flight_common_config", "");
            if (!TextUtils.isEmpty(json)) {
                this.commonConfig = new Gson().fromJson(json, CommonConfig.class);
            }
            // The default is not cached in `commonConfig`, so later calls read preferences again
            // until a config is obtained.
            return this.commonConfig == null ? DEFAULT_COMMON_CONFIG : this.commonConfig;
        }
    }

    /**
     * Sends a request only if no config is held in memory; the response is handled asynchronously
     * in `initCommonConfig`.
     */
    public void init() {
        if (commonConfig == null) {
            CommonConfigReq option = createOption();
            RequestExecutor.executeRequest(option.process(), new SimpleResponseCallback() {

                @Override
                public void onTaskPost(ElongRequest iHusky, IResponse<?> iResponse) {
                    initCommonConfig(iResponse);
                }
            });
        }
    }

    /**
     * Adds user details and the device model and brand only for a logged-in user; otherwise the
     * request carries no user info.
     */
    private CommonConfigReq createOption() {
        CommonConfigReq option = new CommonConfigReq();

        if (User.getInstance().isLogin()) {//已经登陆
            UserInfo userInfo = new UserInfo();
            userInfo.cardNo = String.valueOf(User.getInstance().getCardNo());
            userInfo.level = User.getInstance().getNewMemelevel();
            userInfo.phoneNo = User.getInstance().getPhoneNo();
            userInfo.mail = User.getInstance().getEmail();
            userInfo.phoneModel = Build.MODEL;
            userInfo.phoneBrand = Build.BRAND;
            option.userInfo = userInfo;
        }
        // A `StringResponse` body is requested, which is why `initCommonConfig` can cast the
        // response and parse its content.
        option.setBeanClass(StringResponse.class);
        option.setHusky(MyElongAPI.getTcGlobalRes);
        return option;
    }

    private void initCommonConfig(IResponse<?> iResponse) {
        if (iResponse != null) {
            String json = ((StringResponse) iResponse).getContent();
            try {
                CommonConfig resp = new Gson().fromJson(json, CommonConfig.class);
                // A response that fails to parse, is null or has `IsError` set leaves the current
                // config unchanged, apart from the parse-exception reset below.
                if (resp != null && !resp.IsError) {
                    commonConfig = resp;
                    setData(commonConfig);
                }
            } catch (Exception e) {
                // A parse failure clears the cached config, so `getCommonConfig` falls back to
                // preferences or the defaults.
                this.commonConfig = null;
            }
        }
    }

    /**
     * Built-in defaults: the passenger-phone tip flag is off, plus the child and infant ticket
     * notice text and the same no-flights message for both error configs.
     */
    private static final class DefaultConfig extends CommonConfig {

        DefaultConfig() {
            IsError = false;
            tipShowControl = new TipShowControl();
            tipShowControl.isShowPassengerPhoneMissTip = 0;
            babyInfantTicketTipTitlle = "儿童/婴儿票说明";
            babyInfantTicketTipContent = "儿童票 2周岁(含)-12周岁(不含)\n" +
                    "按乘机当天实际年龄计算，票价为成人全价票的5折，有单独座位\n" +
                    "婴儿票 14天(含)-2周岁(不含)\n" +
                    "按乘机当天实际年龄计算，票价为成人全价票的1折，无单独座位\n\n" +
                    "1.儿童、婴儿乘机需成人陪同，儿童若单独乘机，请联系航司办理陪护手续进行预订。\n" +
                    "2.可持户口簿或者身份证原件等其他民航局规定有效乘机身份证件乘机，乘机所持证件应与预订时所填写证件一致。";
            errorConfig = new FlightListErrorConfig();
            errorConfig.errorText = "没有搜索到航班，请更改搜索条件重新查询";
            errorConfigInt = new FlightListErrorConfig();
            errorConfigInt.errorText = "没有搜索到航班，请更改搜索条件重新查询";
        }
    }
}
