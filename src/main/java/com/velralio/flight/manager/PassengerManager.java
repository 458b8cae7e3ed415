/*
 * Singleton helper that prepares, caches, validates and checks flight passengers for two flows:
 * the international one, built on FlightPassengerInfo, and the domestic one, built on Customer.
 * Server lists are merged with JSON copies kept in preferences under a key built from the
 * logged-in user's card number. This restores earlier selection flags and, when no flag comes
 * back, preselects the first qualifying adult. Field validation runs through currentValidate and
 * checkChineseName, whose texts come from a TipsCreater picked by the fromWhere code, and every
 * TipsCreater writes into one static SparseArray. checkCustomerLimitRuleisError applies a
 * LimitRule to the passengers of an order.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.velralio.android.flight.R;
import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.IdCard;
import com.velralio.flight.entity.global.request.TravelersInfo;
import com.velralio.flight.entity.request.BindSelfReq;
import com.velralio.flight.entity.response.CommonConfig;
import com.velralio.flight.entity.response.LimitRule;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ElongValidator;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.myelong.usermanager.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘机人处理公共Manager
 */
public class PassengerManager extends BaseManager {
    /**
     * volatile makes the instance written inside the synchronized block of getInstance visible to
     * threads that read the field without taking the lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PassengerManager INSTANCE;

    /**
     * Comma-separated word list handed to ElongValidator.checkStringWithLimitWords by
     * checkChineseName; when the validator reports a hit against it, the name is rejected with the
     * illegal-character dialog.
     */
    public static final String LIMIT_NAME = "\u53d1\u8f6e\u529f,\u5f20\u4e09,\u674e\u56db,\u738b\u4e94,SB,\u903c,\u50bb\u903c,\u50bb\u5192,\u738b\u516b,\u738b\u516b\u86cb,\u6df7\u86cb,\u4f60\u5988,\u4f60\u5927\u7237,\u64cd\u4f60\u5988,\u4f60\u5988\u903c,\u5148\u751f,\u5c0f\u59d0,\u7537\u58eb,\u5973\u58eb,\u6d4b\u8bd5,\u5c0f\u6c88\u9633,\u4e2b\u86cb,\u7537\u4eba,\u5973\u4eba,\u9a9a,\u9a12,\u6414,\u50bb,\u903c,\u53c9,\u778e,\u5c44,\u5c41,\u6027,\u9a82,\u75af,\u81ed,\u8d31,\u6e85,\u732a,\u72d7,\u5c4e,\u7caa,\u5c3f,\u6b7b,\u808f,\u9a97,\u5077,\u5ad6,\u6deb,\u5446,\u8822,\u8650,\u759f,\u5996,\u815a,\u86c6,\u9cd6,\u79bd,\u517d,\u5c41\u80a1,\u7578\u5f62,\u996d\u6876,\u810f\u8bdd,\u53ef\u6076,\u542d\u53fd,\u5c0f\u6002,\u6742\u79cd,\u5a18\u517b,\u7956\u5b97,\u755c\u751f,\u59d0\u5356,\u627e\u62bd,\u5367\u69fd,\u643a\u7a0b,\u65e0\u8d56,\u5e9f\u8bdd,\u5e9f\u7269,\u4fae\u8fb1,\u7cbe\u866b,\u9f9f\u5934,\u6b8b\u75be,\u6655\u83dc,\u6363\u4e71,\u4e09\u516b,\u7834\u978b,\u5d3d\u5b50,\u6df7\u86cb,\u5f31\u667a,\u795e\u7ecf,\u795e\u7cbe,\u5993\u5973,\u5993\u7537,\u6c99\u6bd4,\u6076\u6027,\u6076\u5fc3,\u6076\u610f,\u6076\u52a3,\u7b28\u86cb,\u4ed6\u4e2b,\u5979\u4e2b,\u5b83\u4e2b,\u4e2b\u7684,\u7ed9\u4e2b,\u5220\u4e2b,\u5c71\u4e2b,\u6247\u4e2b,\u6805\u4e2b,\u62bd\u4e2b,\u4e11\u4e2b,\u624b\u673a,\u67e5\u8be2,\u5988\u7684,\u72af\u4eba,\u5783\u573e,\u6b7b\u9c7c,\u667a\u969c,\u6d51\u86cb,\u80c6\u5c0f,\u7cd9\u86cb,\u64cd\u86cb,\u809b\u95e8,\u662f\u9e21,\u65e0\u8d56,\u8d56\u76ae,\u78e8\u51e0,\u6c99\u6bd4,\u667a\u969c,\u72af\u6123,\u8272\u72fc,\u5a18\u4eec,\u75af\u5b50,\u6d41\u6c13,\u8272\u60c5,\u4e09\u966a,\u966a\u804a,\u70e4\u9e21,\u4e0b\u6d41,\u9a97\u5b50,\u771f\u8d2b,\u6363\u4e71,\u78e8\u7259,\u78e8\u79ef,\u752d\u7406,\u5c38\u4f53,\u4e0b\u6d41,\u673a\u5df4,\u9e21\u5df4,\u9e21\u5427,\u673a\u5427,\u627e\u65e5,\u5a46\u5a18,\u5a18\u8154,\u6050\u6016,\u7a77\u9b3c,\u6363\u4e71,\u7834\u9a74,\u7834\u7f57,\u5988\u5fc5,\u4e8b\u5988,\u795e\u7ecf,\u8111\u79ef\u6c34,\u4e8b\u513f\u5988,\u8349\u6ce5\u9a6c,\u6740\u4e86\u94c5\u7b14,1,2,3,4,5,6,7,8,9,10,J8,s.b,sb,sbbt,Sb\uff0bSb,sb\uff0bbt,bt\uff0bsb, saorao,SAORAO,Fuck,shit,0,\\\\*,\\\\/,\\\\.,\\\\(,\\\\),\uff08,\uff09,:,;,-,_,\uff0d,\u8c22\u5148\u751f,\u8c22\u5c0f\u59d0,\u8521\u5148\u751f,\u8521\u5c0f\u59d0,\u5e38\u5148\u751f,\u5e38\u5c0f\u59d0,\u9648\u5148\u751f,\u9648\u5c0f\u59d0,\u9648\u5973\u58eb,\u5d14\u5148\u751f,\u5d14\u5c0f\u59d0,\u9ad8\u5148\u751f,\u9ad8\u5c0f\u59d0,\u9ad8\u5973\u58eb,\u90ed\u5148\u751f,\u90ed\u5c0f\u59d0,\u90ed\u5973\u58eb,\u9ec4\u5148\u751f,\u9ec4\u5c0f\u59d0,\u9ec4\u5973\u58eb,\u5218\u5148\u751f,\u5218\u5c0f\u59d0,\u5218\u5973\u58eb,\u674e\u5148\u751f,\u674e\u5c0f\u59d0,\u674e\u5973\u58eb,\u738b\u5148\u751f,\u738b\u5c0f\u59d0,\u738b\u5973\u58eb,\u6731\u5148\u751f,\u6731\u5c0f\u59d0,\u6731\u5973\u58eb,\u5468\u5148\u751f,\u5468\u5c0f\u59d0,\u5468\u5973\u58eb,\u90d1\u5148\u751f,\u90d1\u5c0f\u59d0,\u90d1\u5973\u58eb,\u8d75\u5148\u751f,\u8d75\u5c0f\u59d0,\u8d75\u5973\u58eb,\u5f20\u5148\u751f,\u5f20\u5c0f\u59d0,\u5f20\u5973\u58eb,\u7ae0\u5148\u751f,\u7ae0\u5c0f\u59d0,\u6768\u5148\u751f,\u6768\u5c0f\u59d0,\u6768\u5973\u58eb,\u5f90\u5148\u751f,\u5f90\u5c0f\u59d0,\u5f90\u5973\u58eb,\u8bb8\u5148\u751f,\u8bb8\u5c0f\u59d0,\u8bb8\u5973\u58eb,\u8d3e\u5148\u751f,\u8d3e\u5c0f\u59d0,\u5b63\u5148\u751f,\u5b63\u5c0f\u59d0,\u5eb7\u5148\u751f,\u5eb7\u5c0f\u59d0,\u8def\u5148\u751f,\u8def\u5c0f\u59d0,\u9a6c\u5148\u751f,\u9a6c\u5c0f\u59d0,\u9a6c\u5973\u58eb,\u5f6d\u5148\u751f,\u5f6d\u5c0f\u59d0,\u79e6\u5148\u751f,\u79e6\u5c0f\u59d0,\u4efb\u5148\u751f,\u4efb\u5c0f\u59d0,\u5b59\u5148\u751f,\u5b59\u5c0f\u59d0,\u8c2d\u5148\u751f,\u8c2d\u5c0f\u59d0,\u5434\u5148\u751f,\u5434\u5c0f\u59d0,\u53f6\u5148\u751f,\u53f6\u5c0f\u59d0,\u5e94\u5148\u751f,\u5e94\u5c0f\u59d0,\u4e8e\u5148\u751f,\u4e8e\u5c0f\u59d0,\u767d\u5148\u751f,\u767d\u5c0f\u59d0,\u5305\u5148\u751f,\u5305\u5c0f\u59d0,\u6bd5\u5148\u751f,\u6bd5\u5c0f\u59d0,\u66f9\u5148\u751f,\u66f9\u5c0f\u59d0,\u6210\u5148\u751f,\u6210\u5c0f\u59d0,\u7a0b\u5148\u751f,\u7a0b\u5c0f\u59d0,\u6234\u5148\u751f,\u6234\u5c0f\u59d0,\u9093\u5148\u751f,\u9093\u5c0f\u59d0,\u4e01\u5148\u751f,\u4e01\u5c0f\u59d0,\u8463\u5148\u751f,\u8463\u5c0f\u59d0,\u7aa6\u5148\u751f,\u7aa6\u5c0f\u59d0,\u675c\u5148\u751f,\u675c\u5c0f\u59d0,\u6bb5\u5148\u751f,\u6bb5\u5c0f\u59d0,\u65b9\u5148\u751f,\u65b9\u5c0f\u59d0,\u8303\u5148\u751f,\u8303\u5c0f\u59d0,\u51af\u5148\u751f,\u51af\u5c0f\u59d0,\u987e\u5148\u751f,\u987e\u5c0f\u59d0,\u53e4\u5148\u751f,\u53e4\u5c0f\u59d0,\u5173\u5148\u751f,\u5173\u5c0f\u59d0,\u7ba1\u5148\u751f,\u7ba1\u5c0f\u59d0,\u97e9\u5148\u751f,\u97e9\u5c0f\u59d0,\u6f58\u5148\u751f,\u6f58\u5c0f\u59d0,\u94b1\u5148\u751f,\u94b1\u5c0f\u59d0,\u9f50\u5148\u751f,\u9f50\u5c0f\u59d0,\u6c88\u5148\u751f,\u6c88\u5c0f\u59d0,\u77f3\u5148\u751f,\u77f3\u5c0f\u59d0,\u53f2\u5148\u751f,\u53f2\u5c0f\u59d0,\u5b8b\u5148\u751f,\u5b8b\u5c0f\u59d0,\u82cf\u5148\u751f,\u82cf\u5c0f\u59d0,\u5510\u5148\u751f,\u5510\u5c0f\u59d0,test,ceshi, ,\u90dd\u5148\u751f,\u90dd\u5c0f\u59d0,\u4f55\u5148\u751f,\u4f55\u5c0f\u59d0,\u8d3a\u5148\u751f,\u8d3a\u5c0f\u59d0,\u4faf\u5148\u751f,\u4faf\u5c0f\u59d0,\u80e1\u5148\u751f,\u80e1\u5c0f\u59d0,\u534e\u5148\u751f,\u534e\u5c0f\u59d0,\u6c5f\u5148\u751f,\u6c5f\u5c0f\u59d0,\u59dc\u5148\u751f,\u59dc\u5c0f\u59d0,\u848b\u5148\u751f,\u848b\u5c0f\u59d0,\u7126\u5148\u751f,\u7126\u5c0f\u59d0,\u91d1\u5148\u751f,\u91d1\u5c0f\u59d0,\u5b54\u5148\u751f,\u5b54\u5c0f\u59d0,\u6881\u5148\u751f,\u6881\u5c0f\u59d0,\u6797\u5148\u751f,\u6797\u5c0f\u59d0,\u7f57\u5148\u751f,\u7f57\u5c0f\u59d0,\u5b5f\u5148\u751f,\u5b5f\u5c0f\u59d0,\u725b\u5148\u751f,\u725b\u5c0f\u59d0";

    /**
     * 未登录情况下本地缓存的passname
     */
    public static final String NOLOGIN_CACHE_NAME = "local";
    public static final int FROM_ADD_CUSTOMER = 0;//from add passenger
    public static final int FROM_BIND_SELF_ADD_CUSTOMER = 1;//from bind self add passenger
    public static final int FROM_FILL_IN = 2;//from the order fill-in page
    /**
     * The three fromWhere values that currentValidate, checkChineseName and TipsFactory branch on.
     */
    public static final int[] FROM_CODES = {FROM_ADD_CUSTOMER, FROM_BIND_SELF_ADD_CUSTOMER, FROM_FILL_IN};

    private PassengerManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
     * test inside the lock stops two threads that both saw null from each creating an instance.
     * Only the Context from the first call is kept; later context arguments are ignored.
     */
    public static PassengerManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PassengerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PassengerManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 过滤并合并出境人本地历史联系人 & 机票出境产品最新的乘机人
     */
    public synchronized List<FlightPassengerInfo> filterGlobalsPassengers(List<FlightPassengerInfo> netPassengerInfos) {
        // Reads the cache for the current login state; the result is null when nothing was saved
        // or the JSON failed to parse, which filterInvlidPassengerInfos and the null checks below
        // accept.
        ArrayList<FlightPassengerInfo> localPassengerInfos = getGlobalsPassengers();
        filterInvlidPassengerInfos(localPassengerInfos);
        // Both lists are pruned in place, so the caller's netPassengerInfos also loses entries
        // with missing names or ID data, or with ID type 0.
        filterInvlidPassengerInfos(netPassengerInfos);

        // Checked after pruning: when no usable server passenger remains, cached passengers are
        // not returned either.
        if (null == netPassengerInfos || netPassengerInfos.isEmpty()) {
            return new ArrayList<>();
        }

        // Server entries are added first so that, in the dedupe loop, the server object is the one
        // kept and a cached copy counts as the duplicate.
        ArrayList<FlightPassengerInfo> flightPassengerInfos = new ArrayList<>();

        //合并本地和网络乘机信息
        flightPassengerInfos.addAll(netPassengerInfos);
        if (null != localPassengerInfos && !localPassengerInfos.isEmpty()) {
            flightPassengerInfos.addAll(localPassengerInfos);
        }

        //过滤相同数据并选中一个默认乘机人
        Map<String, FlightPassengerInfo> map = new HashMap<>();
        boolean hasChecked = false;
        // Entries are keyed by toString(). The first occurrence stays; each later one with the
        // same key is removed and its select flag overwrites the kept entry's, even when false.
        // Example: server A unselected plus cached A selected leaves one A, selected, with
        // hasChecked true; a cached A unselected would leave A unselected and hasChecked false.
        for (Iterator<FlightPassengerInfo> iterator = flightPassengerInfos.iterator(); iterator.hasNext(); ) {
            FlightPassengerInfo userInfo = iterator.next();

            if (map.containsKey(userInfo.toString())) {
                iterator.remove();
                map.get(userInfo.toString()).setSelect(userInfo.isSelect());
                if (userInfo.isSelect()) hasChecked = true;
            } else {
                map.put(userInfo.toString(), userInfo);
            }
        }

        // Cached entries without a server twin survived the dedupe loop; removeAll, which compares
        // by FlightPassengerInfo's equals, takes them out again, so the cache contributes
        // selection flags rather than extra passengers.
        if (null != localPassengerInfos && !localPassengerInfos.isEmpty()) {
            flightPassengerInfos.removeAll(localPassengerInfos);
        }

        // When no selection came from the cache, the first complete adult (guest type 0) in list
        // order is selected; if none qualifies, nothing is selected.
        if (!hasChecked && !flightPassengerInfos.isEmpty()) {
            for (FlightPassengerInfo passengerInfo : flightPassengerInfos) {

                //如果是成人信息完整则选中
                if (checkIntegrityForFlightPassengers(passengerInfo)
                        && passengerInfo.getGuestType() == 0) {
                    passengerInfo.setSelect(true);
                    break;
                }

            }
        }

        return flightPassengerInfos;
    }

    /**
     * Returns the selected adults (guest type 0) and children (type 1) whose sex is M or F in any
     * case, and unselects selected adults or children with any other or empty sex. A null or empty
     * list, or one without an adult, returns an empty list and changes no flags. Infants (type 2)
     * are neither returned nor changed.
     */
    public synchronized List<FlightPassengerInfo> invalidGlobalsPassengers(List<FlightPassengerInfo> flightPassengerInfos) {
        List<FlightPassengerInfo> infos = new ArrayList<>();
        if (flightPassengerInfos == null || flightPassengerInfos.isEmpty()) {
            return infos;
        }

        // Example: a list holding only types 1 and 2 returns at once with an empty result, even if
        // some entries are selected.
        boolean isOnlyChild = true;
        for (FlightPassengerInfo passengerInfo : flightPassengerInfos) {
            if (passengerInfo.getGuestType() == 0) {
                isOnlyChild = false;
                break;
            }
        }
        if (isOnlyChild) {
            return infos;
        }

        for (FlightPassengerInfo passengerInfo : flightPassengerInfos) {
            if (passengerInfo.isSelect()&&
                    (passengerInfo.getGuestType() ==0
                            ||passengerInfo.getGuestType() ==1)) {
                if(!TextUtils.isEmpty(passengerInfo.getSex())&&
                        ("M".equalsIgnoreCase(passengerInfo.getSex())||
                                "F".equalsIgnoreCase(passengerInfo.getSex()))){
                    infos.add(passengerInfo);
                }else{
                    passengerInfo.setSelect(false);
                }
            }
        }

        return infos;
    }

    /**
     * Prunes the caller's list in place before writing it, so the list passed in also loses
     * incomplete entries. The key is per logged-in card number, or a shared default key when
     * logged out, matching getGlobalsPassengers.
     */
    public void saveGlobalsPassengers(List<FlightPassengerInfo> passengerInfos) {
        filterInvlidPassengerInfos(passengerInfos);

        String name = User.getInstance().isLogin()
                ? "global_passenger_" + String.valueOf(User.getInstance().getCardNo())
                : "global_passenger_default";
        Gson gson = new Gson();
        PreferencesUtil.setStringByName(mContext, name, gson.toJson(passengerInfos));
    }

    /**
     * Returns null, not an empty list, both when nothing is stored under the key and when the JSON
     * cannot be parsed; callers must handle null.
     */
    public ArrayList<FlightPassengerInfo> getGlobalsPassengers() {
        String name = User.getInstance().isLogin()
                ? "global_passenger_" + String.valueOf(User.getInstance().getCardNo())
                : "global_passenger_default";
        String passengersJson = PreferencesUtil.getStringByName(mContext, name, null);
        if (!TextUtils.isEmpty(passengersJson)) {
            Gson gson = new Gson();
            ArrayList<FlightPassengerInfo> passengerInfos = null;

            try {
                // The anonymous TypeToken subclass carries the generic
                // ArrayList<FlightPassengerInfo> type, which Gson needs to build
                // FlightPassengerInfo elements instead of generic maps.
                Type type = new TypeToken<ArrayList<FlightPassengerInfo>>() {}.getType();
                passengerInfos = gson.fromJson(passengersJson, type);
            } catch (Exception e) {
                // 缓存数据无法解析时返回null
            }

            return passengerInfos;
        }

        return null;
    }

    // 格式化机票乘机人数据
    public List<Customer> formateCustomersData(List<Customer> allCustomers, String flightDepartTime) {
        // Birthdays and guest types are derived first, then the result is merged with the cached
        // selection; customers dropped by analysisCustomersData never reach the merge.
        List<Customer> customers = analysisCustomersData(allCustomers, flightDepartTime);
        return filterDomesticPassengers(customers);
    }

    /**
     * Mutates and returns the given Customer objects: the ID number is replaced by its decrypted
     * form, the birthday set, the guest type assigned and the names upper-cased. allCustomers must
     * not be null, since the for-each loop would throw.
     */
    public List<Customer> analysisCustomersData(List<Customer> allCustomers, String flightDepartTime) {
        List<Customer> resultCustomers = new ArrayList<>();
        for (Customer customer : allCustomers) {
            // The decrypted number is written back before any skip, so a customer that is skipped
            // later still has its ID number changed in place.
            String idNumber = Utils.decodingAndDecrypt(customer.getIdNumber());
            customer.setIdNumber(idNumber);
            String birthday;

            // 身份证取证件号码中的出生日期
            if (customer.getIdType() == 0 && idNumber != null) {
                IdCard idCard = Utils.parseIdCard(idNumber);
                if (!idCard.isValid()) {
                    continue;
                }
                birthday = idCard.getBirthday();
                customer.setBirthday(birthday);
            } else {
                // Customers without a stored birthday are left out of the result.
                if (!StringUtils.isNotEmpty(customer.getBirthday())) {
                    continue;
                }
                birthday = Utils.formatJSONDateToString("yyyy-MM-dd", customer.getBirthday());
                // Any formatted birthday containing "1900" anywhere drops the customer.
                if (birthday.contains("1900")) {
                    continue;
                }
                customer.setBirthday(birthday);
            }

            int type = 0;
            if (StringUtils.isNotEmpty(birthday)) {
                Calendar yetFromBirthDay;
                // Age is measured at the departure time when one is given, otherwise now, so the
                // same birthday can yield different guest types for different flights.
                if (!TextUtils.isEmpty(flightDepartTime)) {
                    yetFromBirthDay = Utils.parseJSONDate(flightDepartTime);
                } else {
                    yetFromBirthDay = DateTimeUtils.getCurrentDateTime();
                }
                // Thresholds: under 2 is type 2, 2 to 11 is type 1, 12 and over is type 0.
                // Example: an age of 1 from Utils.getAge gives 2, 11 gives 1, 12 gives 0. An empty
                // birthday keeps type 0.
                int age = Utils.getAge(yetFromBirthDay, birthday);
                if (age < 2) {
                    type = 2;
                } else if (age < 12) {
                    type = 1;
                } else {
                    type = 0;
                }
            }
            customer.setGuestType(type);
            // Null or empty names become empty strings; others are upper-cased with the default
            // locale.
            customer.setName(TextUtils.isEmpty(customer.getName()) ? "" : customer.getName()
                    .toUpperCase());
            customer.setFirstName(TextUtils.isEmpty(customer.getFirstName()) ? "" : customer.getFirstName()
                    .toUpperCase());
            customer.setLastName(TextUtils.isEmpty(customer.getLastName()) ? "" : customer.getLastName()
                    .toUpperCase());
            resultCustomers.add(customer);
        }

        return resultCustomers;
    }

    /**
     * Returns copies of adults (guest type 0) with ID type 0, a non-empty ID number and a
     * non-empty name, each unchecked. A null or empty input returns null, while an input with
     * entries of which none qualify returns an empty list.
     */
    public List<Customer> filterCustomer(List<Customer> originalCustomer) {
        List<Customer> filterCustomers = null;
        if (originalCustomer != null) {
            for (Customer customer : originalCustomer) {
                // The result list is created lazily inside the loop, which is why an empty input
                // yields null.
                if (filterCustomers == null) {
                    filterCustomers = new ArrayList<>();
                }

                if (customer != null && customer.getIdType() == 0
                        && customer.getGuestType() == 0
                        && !TextUtils.isEmpty(customer.getIdNumber())
                        && !TextUtils.isEmpty(customer.getName())) {
                    try {
                        // setChecked(false) acts on the value from Utils.copyBySerialize, not on
                        // customer; if copying throws, that customer is skipped and the loop
                        // continues.
                        Customer copyCustomer = Utils.copyBySerialize(customer);
                        copyCustomer.setChecked(false);
                        filterCustomers.add(copyCustomer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return filterCustomers;
    }

    /**
     * Passes null Latin names, birthday and departure time, and certificate type 0, so the
     * birthday is read from the ID number and age is measured now; child and baby tickets are
     * disallowed, which only matters when fromWhere is FROM_FILL_IN.
     */
    public Pair<Boolean, String> currentValidate(String checknoString, String chineseName, String phoneNumber, int fromWhere) {
        return currentValidate(checknoString, chineseName, null, null, phoneNumber, null, 0, null, false, false, fromWhere);
    }


    /**
     * @param m_certificateTypeIndex 证件类型
     * @param flightDepartTime
     * @return 是否通过及未通过时的提示
     */
    public Pair<Boolean, String> currentValidate(String checknoString, String chineseName, String firstName,
                                                 String lastName, String phoneNumber, String birthDayText,
                                                 int m_certificateTypeIndex, String flightDepartTime, boolean canBuyChildTicket, boolean canBuyBabyTicket, int fromWhere) {
        // Checks run in a fixed order and the first failure returns false with its message;
        // success returns (true, null). Texts come from the TipsCreater chosen by fromWhere.
        boolean nconditioncur;
        TipsCreater creater = TipsFactory.generateTipsCreater(mContext, fromWhere);
        // A name is present when chineseName is non-empty or both firstName and lastName are; one
        // Latin part alone does not count.
        if (TextUtils.isEmpty(chineseName) && (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName))) {
            return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.NO_NAME));
        } else if (TextUtils.isEmpty(checknoString)) {
            return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.NO_ID_NUM));
        }

        int nmin = 5;
        int nmax = 20;
        final int ncur = checknoString.length();

        // Example: type 5 with 15 characters fails with NO_18; type 5 with 18 characters passes
        // the length test, since 18 lies in 5..20; type 1 with 4 characters fails with
        // LENGTH_SHORT_FOR_ID_NUM.
        if ((m_certificateTypeIndex == 5 || m_certificateTypeIndex == 6) && ncur != 18) {
            return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.NO_18));
        } else {
            nconditioncur = (ncur >= nmin && ncur <= nmax);
        }

        if (!nconditioncur) {
            return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.LENGTH_SHORT_FOR_ID_NUM));
        } else if (!checknoString.matches("^[a-zA-Z0-9]+$")) {
            return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.ID_NUM_ILLEGAL_INPUT));
        }

        // Type 0 numbers pass three checks in turn: personIdValidation, checkIDVilidate and
        // StringUtils.iDCardValidate. The last returns a message, and a non-empty one means
        // failure: the bind-self flow shows its ID_NUM_NOT_CORRECT text, every other caller gets
        // that message as is.
        if (m_certificateTypeIndex == 0) {
            if (!ElongValidator.personIdValidation(checknoString)) {
                return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.ID_NUM_NOT_CORRECT));
            }

            if (!CustomerEditManager.getInstance(mContext).checkIDVilidate(m_certificateTypeIndex, checknoString)) {
                return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.ID_NUM_INPUT_CHECK_ERROR));
            }

            String iDCardValidate = StringUtils.iDCardValidate(checknoString);

            if (StringUtils.isNotEmpty(iDCardValidate)) {
                if (fromWhere == FROM_BIND_SELF_ADD_CUSTOMER) {
                    return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.ID_NUM_NOT_CORRECT));
                } else {
                    return new Pair<Boolean, String>(false, iDCardValidate);
                }
            }

        }

        // Same reference time as analysisCustomersData: departure time when given, else now.
        Calendar yetFromDepart;
        if (!TextUtils.isEmpty(flightDepartTime)) {
            yetFromDepart = Utils.parseJSONDate(flightDepartTime);
        } else {
            yetFromDepart = DateTimeUtils.getCurrentDateTime();
        }
        int age;
        // For type 0 the birthday comes from the already checked number; other types need
        // birthDayText and fail with NO_CHOOSE_BIRTHDAY when it is empty. An age of 100 or more
        // fails for both.
        if (m_certificateTypeIndex == 0) {
            IdCard idCard = Utils.parseIdCard(checknoString);

            String birthday;
            birthday = idCard.getBirthday();
            age = Utils.getAge(yetFromDepart, birthday);
            if (age >= 100) {
                return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.AGE_OUT_OF_LIMIT));
            }
        } else {
            String birthday = birthDayText;
            if (StringUtils.isEmpty(birthday)) {
                return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.NO_CHOOSE_BIRTHDAY));
            }

            age = Utils.getAge(yetFromDepart, birthday);
            if (age >= 100) {
                return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.AGE_OUT_OF_LIMIT));
            }
        }

        // The phone number is optional. When given, surrounding whitespace and all spaces are
        // removed first, so "138 1234 5678" is checked as 13812345678 against a pattern of 1, one
        // digit, then nine digits.
        if(!TextUtils.isEmpty(phoneNumber)){
        	if(!ElongValidator.checkStringWithRegex(phoneNumber.trim().replaceAll(" ", ""),"^(1[0-9])\\d{9}")){
        		return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.PHONE_NUMBER_ERROR));
        	}
        }

        // Ticket-type limits apply only on the order fill-in page. Because age < 12 is tested
        // first, an infant gets the child message when child tickets are off; the baby message
        // appears only when child tickets are allowed and baby tickets are not.
        if (age < 12 && !canBuyChildTicket && fromWhere == FROM_FILL_IN) {
            return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.NOT_SUPPORT_CHILD));
        } else if (age < 2 && !canBuyBabyTicket && fromWhere == FROM_FILL_IN) {
            return new Pair<Boolean, String>(false, creater.createCorrectTips(TipsCreater.NOT_SUPPORT_BABY));
        } else {
            return new Pair<Boolean, String>(true, null);
        }
    }

    /**
     * Merges the server list with the cached selection into a new list in server order; duplicates
     * by toString() collapse into the position of the first, holding the last such object. A null
     * or empty server list returns an empty list.
     */
    public List<Customer> filterDomesticPassengers(List<Customer> netPassengerInfos) {
        ArrayList<Customer> localPassengerInfos = getDomesticPassengers();

        if (null == netPassengerInfos || netPassengerInfos.isEmpty()) {
            return new ArrayList<>();
        }
        Map<String, Customer> map = new LinkedHashMap<>();
        for (Customer userInfo : netPassengerInfos) {
            if(null != userInfo) {
            	map.put(userInfo.toString(), userInfo);
            }
        }

        boolean hasChecked = false;
        // A cached customer matching a server key copies its checked flag, and hasChecked turns
        // true even if that flag is false, so once any cached match exists no default is chosen
        // and the result may have nothing checked.
        for (Customer userInfo : localPassengerInfos) {
        	if(null != userInfo && map.containsKey(userInfo.toString())) {
        		map.get(userInfo.toString()).setChecked(userInfo.isChecked());
                hasChecked = true;
        	}
        }

        List<Customer> passengeResult = new ArrayList<Customer>(map.values());

        // Without any cached match, the first adult (guest type 0) in server order is checked;
        // null entries never entered the map.
        if (!hasChecked && !passengeResult.isEmpty()) {
        	for (Customer customer : passengeResult) {
        		if(null == customer) continue;

        		if (customer.getGuestType() == 0) {
        			customer.setChecked(true);
        			break;
        		}

        	}
        }

        return passengeResult;
    }

    /**
     * Unlike saveGlobalsPassengers, the list is written as given, without pruning, under the
     * domestic_passenger_ key family.
     */
    public void saveDomesticPassengers(List<Customer> passengerInfos) {
        String name = User.getInstance().isLogin()
                ? "domestic_passenger_" + String.valueOf(User.getInstance().getCardNo())
                : "domestic_passenger_default";
        Gson gson = new Gson();
        PreferencesUtil.setStringByName(mContext, name, gson.toJson(passengerInfos));
    }

    /**
     * Never returns null: a missing value, unparsable JSON or JSON that Gson reads as null all
     * give an empty list, which filterDomesticPassengers iterates without a null check.
     */
    public ArrayList<Customer> getDomesticPassengers() {
        String name = User.getInstance().isLogin()
                ? "domestic_passenger_" + String.valueOf(User.getInstance().getCardNo())
                : "domestic_passenger_default";
        String passengersJson = PreferencesUtil.getStringByName(mContext, name, null);
        ArrayList<Customer> passengerInfos;
        if (TextUtils.isEmpty(passengersJson)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();

            try {
                Type type = new TypeToken<ArrayList<Customer>>() {}.getType();
                passengerInfos = gson.fromJson(passengersJson, type);
            } catch (Exception e) {
                passengerInfos = new ArrayList<>();
            }

            if (passengerInfos == null) {
                passengerInfos = new ArrayList<>();
            }
        }

        return passengerInfos;
    }

    /**
     * 检测出入境人是否填写完整
     */
    public boolean checkIntegrityForFlightPassengers(FlightPassengerInfo flightPassengerInfo) {
        // Complete means non-empty birthday, certificate period and country name, and sex F or M
        // in any case; names and ID fields are left to filterInvlidPassengerInfos.
        return !TextUtils.isEmpty(flightPassengerInfo.getBirthDay())
                && !TextUtils.isEmpty(flightPassengerInfo.getCertificatePeriod())
                && !TextUtils.isEmpty(flightPassengerInfo.getCountryName())
                && ("F".equalsIgnoreCase(flightPassengerInfo.getSex()) || "M".equalsIgnoreCase(flightPassengerInfo.getSex()));
    }

    /**
     * 对于完整信息和非完整信息出入境人分组
     */
    public void processFlightPassengersWithMutilType(List<FlightPassengerInfo> flightPassengerInfos) {
        // The list is pruned, labelled and sorted in place, so it must be non-null and modifiable;
        // a null list gets past the filter but throws in the loop.
        filterInvlidPassengerInfos(flightPassengerInfos);
        boolean hasLoseInfoPassengers = false;

        // show_type 0 marks complete entries and 2 incomplete ones.
        for (FlightPassengerInfo flightPassengerInfo : flightPassengerInfos) {
            if (checkIntegrityForFlightPassengers(flightPassengerInfo)) {
                flightPassengerInfo.setShow_type(0);
            } else {
                flightPassengerInfo.setShow_type(2);
                hasLoseInfoPassengers = true;
            }
        }

        // One placeholder with show_type 1 is appended only when at least one incomplete entry
        // exists.
        if (hasLoseInfoPassengers) {
            // 信息不完整分组前的占位项
            FlightPassengerInfo placeHolderInfo = new FlightPassengerInfo();
            placeHolderInfo.setShow_type(1);
            flightPassengerInfos.add(placeHolderInfo);
        }

        // Collections.sort uses FlightPassengerInfo's natural ordering, so where the placeholder
        // and both groups end up depends on its compareTo.
        Collections.sort(flightPassengerInfos);
    }

    // 过滤信息不完整的出入境乘机人
    public void filterInvlidPassengerInfos(List<FlightPassengerInfo> flightPassengerInfos) {
        // Null or empty input is a no-op. Otherwise removal goes through the iterator, so an
        // unmodifiable list would throw UnsupportedOperationException.
        if (null == flightPassengerInfos || flightPassengerInfos.isEmpty()) {
            return;
        }

        // An entry is removed when its first name, last name, ID type name or ID number is empty,
        // or when its ID type is 0, so survivors all have a non-zero ID type.
        for (Iterator<FlightPassengerInfo> iterator = flightPassengerInfos.iterator(); iterator.hasNext(); ) {
            FlightPassengerInfo flightPassengerInfo = iterator.next();

            //删除信息不完整的乘机人
            if (TextUtils.isEmpty(flightPassengerInfo.getFirstName())
                    || TextUtils.isEmpty(flightPassengerInfo.getLastName())
                    || TextUtils.isEmpty(flightPassengerInfo.getIdTypeName())
                    || TextUtils.isEmpty(flightPassengerInfo.getIdNumber())
                    || flightPassengerInfo.getIdType() == 0) {
                iterator.remove();
            }
        }
    }

    /**
     * For a round trip the smaller remaining-ticket count of the two cabins is returned. Example:
     * 5 outbound and 3 return gives 3; for one way the return cabin is never read.
     */
    public int getTicketCount(FlightPlaceOrderInfo flightPlaceOrderInfo, boolean isRoundWay) {
        int departCount = getDepTicketCount(flightPlaceOrderInfo);
        if (isRoundWay) {
            int returnCount = getRetTicketCount(flightPlaceOrderInfo);
            return departCount > returnCount ? returnCount : departCount;
        } else {
            return departCount;
        }
    }

    /**
     * 当前返程舱位余票
     */
    public int getRetTicketCount(FlightPlaceOrderInfo flightPlaceOrderInfo) {
        // Reads the return product's cabin price, so that product must exist; getTicketCount calls
        // this only when isRoundWay is true.
        return flightPlaceOrderInfo.getRetFlightPackageProductInfo().getCabinPrice().ticketCount;
    }

    /**
     * 当前去程舱位余票
     */
    public int getDepTicketCount(FlightPlaceOrderInfo flightPlaceOrderInfo) {
        return flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice().ticketCount;
    }

    /**
     * 是否是全国最低价航班
     */
    public boolean getLowestPrice(FlightPlaceOrderInfo flightPlaceOrderInfo) {
        // True only when the outbound cabin's isLowestPrice flag equals 1; any other value counts
        // as false.
        return flightPlaceOrderInfo.getDepFlightPackageProductInfo().getCabinPrice().isLowestPrice == 1;
    }

    /**
     * 构造旅客信息
     *
     * @param numOfAdult 成人数量
     * @param numOfChild 儿童数量
     */
    public List<TravelersInfo> builderTravelersInfoNew(int numOfAdult, int numOfChild) {
        // The adult entry is always added, even with a count of 0; a child entry follows only when
        // numOfChild is positive. Example: (2, 0) yields one Adult/ADT entry with count 2.
        List<TravelersInfo> travellerInfos = new ArrayList<>();

        TravelersInfo travellerInfoAdult = new TravelersInfo();
        travellerInfoAdult.TravelerCategoryCode = "Adult";
        travellerInfoAdult.TravelerCount = numOfAdult;
        travellerInfoAdult.TravelerEligibilityCode = "ADT";
        travellerInfos.add(travellerInfoAdult);

        if (numOfChild > 0) {
            TravelersInfo travellerInfoChild = new TravelersInfo();
            travellerInfoChild.TravelerCategoryCode = "Child";
            travellerInfoChild.TravelerCount = numOfChild;
            travellerInfoChild.TravelerEligibilityCode = "CHD";
            travellerInfos.add(travellerInfoChild);
        }
        return travellerInfos;
    }


    /**
     * Title: checkChineseName
     * 检查用户名合法是否符合规范的方法。
     *
     * @param context     当前的上下文
     * @param chineseName 当前输入的中文姓名的字符串
     * @return 检验通过就返回true,否则就返回false。
     */
    public boolean checkChineseName(Context context, String chineseName) {
        // Uses fromWhere 0, which equals FROM_ADD_CUSTOMER, so failures of the slash rules show
        // the add-passenger warning.
        return checkChineseName(context, chineseName, 0);
    }

    /**
     * Title: checkChineseName
     * 检查用户名合法是否符合规范的方法。
     *
     * @param context     当前的上下文
     * @param chineseName 当前输入的中文姓名的字符串
     * @param fromWhere   触发该函数的场景
     * @return 检验通过就返回true,否则就返回false。
     */
    public boolean checkChineseName(Context context, String chineseName, int fromWhere) {
        int min;
        int max;
        int cur;
        boolean conditioncur;
        // A null or empty name is not rejected by this method; currentValidate has its own NO_NAME
        // check.
        if (!TextUtils.isEmpty(chineseName)) {
            // Only ASCII letters, '/' and the ideograph range in the pattern are allowed; digits,
            // spaces and punctuation fail first. Each failing rule below shows a dialog on the
            // given context before returning false, so only the first failing rule is reported.
            if (!ElongValidator.checkStringWithRegex(chineseName, "^[/a-zA-Z\u4e00-\u9fa5]+$")) {
                DialogUtils.showInfo(context, "姓名只能输入英文或汉字");

                return false;
            }
            // ElongValidator's character and word lists run next; both report the same
            // illegal-character dialog, the second using LIMIT_NAME.
            if (ElongValidator.checkStringWithLimitCharacter(chineseName, ElongValidator.CHARACTER_LIMITSTRING)) {
                DialogUtils.showInfo(context, "姓名包含非法字符");

                return false;
            }

            if (ElongValidator.checkStringWithLimitWords(chineseName, LIMIT_NAME)) {
                DialogUtils.showInfo(context, "姓名包含非法字符");

                return false;
            }

            min = 2;
            max = 26;
            cur = chineseName.length();
            // Length counts chars, so any mix of 2 to 26 characters passes; a single character or
            // 27 Latin letters fail.
            conditioncur = (cur >= min && cur <= max);
            if (!conditioncur) {
                DialogUtils.showInfo(context, "姓名需（2到26个字符）");

                return false;
            }

            // After the length check any '/' fails. The dialog depends on fromWhere: add and
            // bind-self show their own texts, while other values such as FROM_FILL_IN return false
            // with no dialog.
            if (!TextUtils.isEmpty(chineseName) && chineseName.contains("/")) {
                if (fromWhere == FROM_ADD_CUSTOMER) {
                    DialogUtils.showInfo(context, context.getString(R.string.flight_name_warning));
                } else if (fromWhere == FROM_BIND_SELF_ADD_CUSTOMER) {
                    DialogUtils.showInfo(context, "中文姓名仅支持汉字或汉字+字母");
                }
                return false;
            }

            // A name made only of letters and slashes must also match the second pattern; as
            // above, only add and bind-self callers see a dialog.
            if (!TextUtils.isEmpty(chineseName) && chineseName.matches("^[a-zA-Z/]*")) {
                if (!chineseName.matches("(^([a-zA-Z\\\\s])+/[a-zA-Z\\\\s]+$)")) {
                    if (fromWhere == FROM_ADD_CUSTOMER) {
                        DialogUtils.showInfo(context, context.getString(R.string.flight_name_warning));
                    } else if (fromWhere == FROM_BIND_SELF_ADD_CUSTOMER) {
                        DialogUtils.showInfo(context, "中文姓名仅支持汉字或汉字+字母");
                    }
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * 格式化手机号，默认格式为：123 1234 1234 的格式
     *
     * @param s
     * @param start
     * @param before 1 delete 0 add
     * @return 格式化后的号码及光标位置，无需修改时返回空串
     */
    public Pair<String, Integer> formattingPhoneNumber(CharSequence s, int start, int before) {
        // Builds the 3-4-4 form by copying characters and inserting a space whenever the builder
        // reaches length 4 or 9. Returns ("", 0) for empty input or when the text is already in
        // that form, meaning nothing needs changing; otherwise the new text and cursor position.
        Pair<String, Integer> pair;
        if (s == null || s.length() == 0) {
            pair = new Pair<String, Integer>("", 0);
        } else {
            int newCurIndex = 0;
            int curIndex = 0;
            StringBuilder sb = new StringBuilder();
            // Characters at indexes 3 and 8, the separator slots of a formatted number, are copied
            // even when they are spaces; spaces elsewhere are dropped. Trace for 13812345678:
            // after index 3 the builder holds "138 1", after index 7 "138 1234 5", and it ends as
            // "138 1234 5678".
            for (int i = 0; i < s.length(); i++) {
                if (i == 3 || i == 8) {
                    sb.append(s.charAt(i));
                    if (s.charAt(i) != ' ') {
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                } else {
                    if (s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
            }
            // Equal text means the input is already formatted, so the no-change marker is
            // returned.
            if (sb.toString().equals(s.toString())) {
                pair = new Pair<String, Integer>("", 0);
            } else {
                // start is the edit position and before is 1 for a delete, 0 for an insert. If the
                // new text has a space at start, an insert skips past it and a delete steps back
                // over it. Example: typing the fourth digit gives s "1381", start 3, before 0; the
                // builder holds "138 1", index 3 is a space, so the cursor goes to 5.
                curIndex = start + 1;
                if (curIndex < sb.length()) {
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            newCurIndex = curIndex + 1;
                        } else {
                            newCurIndex = curIndex - 1;
                        }
                    } else {
                        if (before == 1) {
                            newCurIndex = curIndex - 1;
                        } else {
                            newCurIndex = curIndex;
                        }
                    }
                    pair = new Pair<String, Integer>(sb.toString(), newCurIndex);
                } else {
                    // When start + 1 is at or past the end of the new text, the cursor goes to the
                    // end.
                    pair = new Pair<String, Integer>(sb.toString(), sb.length());
                }
            }

        }
        return pair;
    }

    /**
     * Maps a Customer onto the bind-self request: the ID number goes through
     * Utils.encryptAndEncoding, and the numeric customer id is sent as a string.
     */
    public BindSelfReq buildBindSelfReq(Customer customer) {
        BindSelfReq bindSelfReq = new BindSelfReq();
        bindSelfReq.idNo = Utils.encryptAndEncoding(customer.getIdNumber());
        bindSelfReq.idType = customer.getIdType();
        bindSelfReq.name = customer.getName();
        bindSelfReq.customId = String.valueOf(customer.getId());
        return bindSelfReq;
    }

    /**
     * 生成添加乘机人时的出生日期，默认1980-01-01
     */
    public Calendar createAddPasengerCalendar(String birthDayText) {
        // Defaults to 1 January 1980; Calendar months are zero-based, hence 0 here and the -1
        // below.
        Calendar calendar = CalendarUtils.getCalendarInstance();
        calendar.set(Calendar.YEAR, 1980);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Only text that splits into exactly three parts on '-' is used, such as "1990-05-20".
        // Fields are set one by one, so a non-numeric part stops the rest: "1990-xx-20" sets 1990
        // but keeps January and day 1.
        if (!TextUtils.isEmpty(birthDayText)) {
            String[] birthDaySplit = birthDayText.split("-");
            if (birthDaySplit.length == 3) {
                try {
                    calendar.set(Calendar.YEAR, Integer.parseInt(birthDaySplit[0]));
                    calendar.set(Calendar.MONTH, Integer.parseInt(birthDaySplit[1]) - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(birthDaySplit[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return calendar;
    }

    /**
     * 该方法用以判断乘机人规则
     *
     * @param limitRule              乘机人规则实体
     * @param m_adultCustomer        成人数量
     * @param m_childCustomer        儿童数量
     * @param m_babyCustomer         婴儿数量
     * @param orderPassengers        乘机人
     * @param departTime             起飞时间
     * @return 是否违反规则及对应提示
     */
    public Pair<Boolean, String> checkCustomerLimitRuleisError(@Nullable LimitRule limitRule, int m_adultCustomer,
                                                               int m_childCustomer, int m_babyCustomer, @NonNull ArrayList<OrderPassenger> orderPassengers, String departTime) {
        // A null rule means no limits and returns (false, ""). Otherwise rules are checked in a
        // fixed order, and the first violation returns true with the text getLimitRuleDesc maps to
        // that error key.
        if (limitRule != null) {
            Map<String, String> messageMap = limitRule.getLimitRuleDesc();
            // Total used for the remaining-ticket check below. Example: 2 adults, 1 child and 1
            // infant make 4, so a rule with 3 remaining tickets fails.
            int allCustomerNumber = m_adultCustomer + m_babyCustomer + m_childCustomer;
            // All passengers are checked against the maximum age before any is checked against the
            // minimum, so an order with both problems reports the maximum first. Ages are measured
            // at departTime, not at the current date.
            for (OrderPassenger customer : orderPassengers) {
                // 计算乘机人年龄
                int age = Utils.getAge(Utils.parseJSONDate(departTime), customer.birthday);
                //验证乘机人最大年龄
                if (limitRule.getMaxAge() < age) {
                    return new Pair<Boolean, String>(true, messageMap.get(LimitRule.MAX_AGE_ERROR));
                }

            }
            for (OrderPassenger customer : orderPassengers) {
                // 计算乘机人年龄
                int age = Utils.getAge(Utils.parseJSONDate(departTime), customer.birthday);
                // 验证乘机人最小年龄
                if (limitRule.getMinAge() > age) {
                    return new Pair<Boolean, String>(true, messageMap.get(LimitRule.MIN_AGE_ERROR));
                }
            }
            // 验证成人最大数量
            if (limitRule.getMaxAdultNum() < m_adultCustomer) {
                return new Pair<Boolean, String>(true, messageMap.get(LimitRule.MAX_ADULT_NUM_ERROR));
            }
            //验证儿童最大数量
            if (limitRule.getMaxChildNum() < m_childCustomer) {
                return new Pair<Boolean, String>(true, messageMap.get(LimitRule.MAX_CHILD_NUM_ERROR));
            }
            //验证成人最小数量
            if (limitRule.getMinAdultNum() > m_adultCustomer) {
                return new Pair<Boolean, String>(true, messageMap.get(LimitRule.MIN_ADULT_NUM_ERROR));
            }
            // 验证儿童最小数量
            if (limitRule.getMinChildNum() > m_childCustomer) {
                return new Pair<Boolean, String>(true, messageMap.get(LimitRule.MIN_CHILD_NUM_ERROR));
            }
            // 验证出票余票
            if (limitRule.getRemainTicketNum() < allCustomerNumber) {
                return new Pair<Boolean, String>(true, messageMap.get(LimitRule.REMAIN_TRICKET_NUM_ERROR));
            }
            //验证无法出售儿童
            if (!limitRule.isSaleChild() && m_childCustomer > 0) {
                return new Pair<Boolean, String>(true, messageMap.get(LimitRule.CANT_SALE_CHILD));
            }
            // 验证无法出售婴儿
            if (!limitRule.isSaleBaby() && m_babyCustomer > 0) {
                return new Pair<Boolean, String>(true, messageMap.get(LimitRule.CANT_SALE_BABY));
            }

            // With isLimitCertificate set, any passenger whose certificateType is not the string
            // "0" fails the whole order.
            for (OrderPassenger customer : orderPassengers) {
                // 验证无法出售证件需要改成身份证
                if (limitRule.isLimitCertificate() && !"0".equals(customer.certificateType)) {
                    return new Pair<Boolean, String>(true, messageMap.get(LimitRule.LIMIT_CERTICATE));
                }
            }

            // 验证证件号前缀
            for (OrderPassenger customer : orderPassengers) {
                if (limitRule.getCertNo() != null) {
                    // A passenger fails unless its number starts with one of the listed prefixes. A null
                    // prefix list skips this check.
                    boolean hasCertNoRule = false;
                    boolean certNoMatched = false;
                    for (String certNoRul : limitRule.getCertNo()) {
                        hasCertNoRule = true;
                        if (customer.certificateNumber.startsWith(certNoRul)) {
                            certNoMatched = true;
                            break;
                        }
                    }
                    // An empty prefix list leaves hasCertNoRule false, so it passes like a null
                    // list. Example: with prefixes "11" and "12", a number starting 12 passes and
                    // one starting 31 fails.
                    if (hasCertNoRule && !certNoMatched) {
                        return new Pair<Boolean, String>(true, messageMap.get(LimitRule.CERT_NUM_ERR));
                    }
                }
            }
        }
        // No rule, or no violation, yields false with an empty message.
        return new Pair<>(false, "");
    }

    /**************************************错误提示方法的设计*********************************/
    private interface TipsCreater {
        /**
         * Error codes that createCorrectTips looks up in tipArrays; currentValidate passes one per
         * failed check.
         */
        int NO_NAME = 1;
        int NO_ID_NUM = 2;
        int LENGTH_SHORT_FOR_ID_NUM = 3;
        int ID_NUM_ILLEGAL_INPUT = 4;
        int ID_NUM_NOT_CORRECT = 5;
        int ID_NUM_INPUT_CHECK_ERROR = 6;
        int AGE_OUT_OF_LIMIT = 7;
        int NO_CHOOSE_BIRTHDAY = 8;
        int PHONE_NUMBER_ERROR = 9;
        int NOT_SUPPORT_CHILD = 10;
        int NOT_SUPPORT_BABY = 11;
        int NO_18 = 12;
        /**
         * Interface fields are implicitly static and final, so this single SparseArray is shared
         * by every TipsCreater in the process. Each BaseTipCreater constructor rewrites all
         * default texts into it and BindCustomerTipCreater then overwrites some, so the texts
         * reflect whichever creater was built last.
         */
        SparseArray<String> tipArrays = new SparseArray<String>();

        String createCorrectTips(int errorCode);
    }

    /**
     * 简单工厂。获取得到tipcreater
     */
    private static class TipsFactory {
        /**
         * Only FROM_BIND_SELF_ADD_CUSTOMER gets the bind-self creater; FROM_ADD_CUSTOMER,
         * FROM_FILL_IN and any other value get the base texts. A new creater is built on every
         * call.
         */
        public static TipsCreater generateTipsCreater(Context context, int comeWhere) {
            TipsCreater creater = null;
            switch (comeWhere) {
                case FROM_BIND_SELF_ADD_CUSTOMER:
                    creater = new BindCustomerTipCreater(context);
                    break;
                case FROM_ADD_CUSTOMER:
                default:
                    creater = new BaseTipCreater();
                    break;
            }
            return creater;
        }
    }

    /**
     * 绑定常用旅客信息error
     */
    private static class BindCustomerTipCreater extends BaseTipCreater {

        /**
         * super() first writes all default texts, then each value found in the common config
         * dictionary replaces the matching entry; a missing or empty value keeps the default, and
         * without a dictionary all defaults stay.
         */
        BindCustomerTipCreater(Context context) {
            super();
            Map<String, String> tipsMap = CommonConfigManager.getInstance(context)
                    .getCommonConfig().flightCommonConfigDictionary;
            if (tipsMap != null) {
                String tmpString = tipsMap.get(CommonConfig.NAME_ERROR);
                tipArrays.put(NO_NAME, TextUtils.isEmpty(tmpString) ? tipArrays.get(NO_NAME) : tmpString);

                // One configured ID message covers four codes; when it is empty, all four take the
                // ID_NUM_NOT_CORRECT default, so the length and character errors also read as that
                // text in the bind-self flow.
                tmpString = tipsMap.get(CommonConfig.ID_ERROR);
                tipArrays.put(LENGTH_SHORT_FOR_ID_NUM, TextUtils.isEmpty(tmpString)
                        ? tipArrays.get(ID_NUM_NOT_CORRECT) : tmpString);
                tipArrays.put(ID_NUM_ILLEGAL_INPUT,
                        TextUtils.isEmpty(tmpString)
                                ? tipArrays.get(ID_NUM_NOT_CORRECT) : tmpString);
                tipArrays.put(ID_NUM_NOT_CORRECT, TextUtils.isEmpty(tmpString)
                        ? tipArrays.get(ID_NUM_NOT_CORRECT) : tmpString);
                tipArrays.put(ID_NUM_INPUT_CHECK_ERROR,
                        TextUtils.isEmpty(tmpString)
                                ? tipArrays.get(ID_NUM_NOT_CORRECT) : tmpString);

                // The configured age message replaces only AGE_OUT_OF_LIMIT and the phone message
                // only PHONE_NUMBER_ERROR; NO_ID_NUM, NO_CHOOSE_BIRTHDAY, NO_18 and the child and
                // baby texts keep their defaults.
                tmpString = tipsMap.get(CommonConfig.AGE_SHORTAGE);
                tipArrays.put(AGE_OUT_OF_LIMIT,
                        TextUtils.isEmpty(tmpString) ? tipArrays.get(AGE_OUT_OF_LIMIT) : tmpString);

                tmpString = tipsMap.get(CommonConfig.PHONE_ERROR);
                tipArrays.put(PHONE_NUMBER_ERROR,
                        TextUtils.isEmpty(tmpString) ? tipArrays.get(PHONE_NUMBER_ERROR) : tmpString);
            }
        }

    }

    /**
     * 基础类型的error
     */
    private static class BaseTipCreater implements TipsCreater {

        /**
         * Writes the default text for every code, overwriting whatever an earlier creater left in
         * the shared tipArrays.
         */
        BaseTipCreater() {
            tipArrays.put(NO_NAME, "请输入姓名");
            tipArrays.put(NO_ID_NUM, "请输入证件号码");
            tipArrays.put(LENGTH_SHORT_FOR_ID_NUM, "证件号码需（5到20个字符）");
            tipArrays.put(ID_NUM_ILLEGAL_INPUT, "证件号码只能是数字或字母");
            tipArrays.put(ID_NUM_NOT_CORRECT, "身份证格式不正确");
            tipArrays.put(ID_NUM_INPUT_CHECK_ERROR, "请填写正确的证件号码");
            tipArrays.put(AGE_OUT_OF_LIMIT, "已超出年龄限制");
            tipArrays.put(NO_CHOOSE_BIRTHDAY, "请选择出生日期！");
            tipArrays.put(PHONE_NUMBER_ERROR, "请输入正确的手机号码");
            tipArrays.put(NOT_SUPPORT_CHILD, "该航班不支持儿童票");
            tipArrays.put(NOT_SUPPORT_BABY, "该航班不支持婴儿票");
            tipArrays.put(NO_18, "证件号码仅限18位，数字或数字字母组合，请核实后重新输入");
        }

        @Override
        public String createCorrectTips(int errorCode) {
            // A code with no entry returns the generic fallback text rather than null.
            return tipArrays.get(errorCode, "填写的内容有误，请检查后重试");
        }
    }
}
