/*
 * Checks international-flight passengers against a journey and its booking rules: passport expiry
 * against arrival, age against departure, head count, nationality lists, per-rule age bounds and
 * fare passenger types. Journey times come from the go leg or the return leg of a JourneyInfo
 * through IFlightUtils, and LimitRule supplies bounds as strings parsed with a default of 0. Each
 * check returns a plain result, and the list variants stop at the first passenger that decides the
 * outcome. A single shared instance is obtained through getInstance.
 */
package com.velralio.flight.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.LimitRule;
import com.velralio.flight.entity.global.response.TcDetailPriceInfo;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.flight.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class GlobalPassengerManager extends BaseManager {

	private volatile static GlobalPassengerManager INSTANCE;
	
	private GlobalPassengerManager(Context context) {
		super(context);
	}
	
	/**
	 * 通过双重检验模式创建GlobalPassengerManager单例
	 * @param context 上下文
	 * @return 创建好的单例
	 */
	public static GlobalPassengerManager getInstance(Context context){
		// The lock is entered only while no instance exists or when the caller passes the stored
		// context. Once created, the same instance is returned for every later call, and only the
		// first call's context reaches the base constructor.
		if(INSTANCE == null || context == INSTANCE.mContext){
			synchronized(PassengerManager.class){
				if(INSTANCE == null){
					INSTANCE = new GlobalPassengerManager(context);
				}
			}
		}
        return INSTANCE;
    }

	/**
	 * 检验证件是否有效（国际线）
	 * @param itinerary 当前行程
	 * @param searchType 当前需要登机的旅行的类型
	 * @param validityTime 需要验证的证件有效时间
	 * @return 验证结果：true为有效，false为无效
	 */
	public boolean checkCredentialsValidity(@NonNull JourneyInfo itinerary, int searchType, @NonNull String validityTime){
		// Stays false when the leg has no arrival time.
		boolean result = false;
		Calendar arrTime = getTime(itinerary, searchType);
		if (arrTime != null) {
			Calendar cardExpiryDateCal = DateTimeUtils.getCalendarByPattern(
					validityTime, "yyyy-MM-dd");
			// The time of day is cleared so that only whole dates are compared. The arrival day
			// plus six months is the earliest expiry accepted. For an arrival on the 10th of a
			// month, the card must expire on or after the 10th six months later; equal dates pass
			// because of >=.
			DateTimeUtils.cleanCalendarTime(arrTime);
			arrTime.add(Calendar.MONTH, 6);
			if (cardExpiryDateCal.compareTo(arrTime) >= 0) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 检验所有乘机人的证件有效期（国际线）
	 * @param itinerary 当前行程
	 * @param passengers 所有乘机人
	 * @param searchType 当前需要登机的旅行的类型
	 * @return 验证无效者的联系人（Key：验证结果，true为有效、false为无效，Value：联系人的姓名）
	 */
	public Pair<Boolean, String> checkAllPassengerCredentialsValidity(@NonNull JourneyInfo itinerary, @NonNull List<FlightPassengerInfo> passengers, int searchType){
		// Null entries are skipped. The first failing passenger is returned as
		// "LastName/FirstName". An empty list yields (true, null).
		for (FlightPassengerInfo passengerInfo : passengers) {
			if(passengerInfo != null && !checkCredentialsValidity(itinerary, searchType, passengerInfo.getCertificatePeriod())){
				return new Pair<Boolean, String>(false, passengerInfo.getLastName() + "/" + passengerInfo.getFirstName());
			}
		}
		return new Pair<Boolean, String>(true, null);
	}

	/**
	 * 检验乘机人是否大于15岁（国际线）
	 */
	public boolean checkPassengerAge(@NonNull JourneyInfo itinerary, @NonNull String jsonBirthDay){
		boolean result = false;
		// Age is measured at the departure of the go leg, not at arrival.
		Calendar arrTime = getAgeTime(itinerary);
		Calendar birthDay = null;
		try {
			// The birthday may come in the JSON date form. If that parse throws, it is read as
			// yyyy-MM-dd instead.
			birthDay = Utils.parseJSONDate(jsonBirthDay);
		} catch (Exception e) {
			birthDay = Utils.parseDate(jsonBirthDay,"yyyy-MM-dd");
		}
		if (birthDay != null) {
			// A passenger qualifies when their 16th birthday falls at or before departure. Someone
			// who turns 16 the day after departure gives false. A birthday that neither parse
			// turns into a date also gives false.
			birthDay.add(Calendar.YEAR,16);
			result = birthDay.compareTo(arrTime) > 0 ? false : true;
		}
		return result;
	}
	
	/**
	 * 检验是否有乘机人大于15岁（国际线）
	 */
	public boolean checkAllPassengerAge(@NonNull JourneyInfo itinerary, @NonNull List<FlightPassengerInfo> passengers){
		// True as soon as one passenger with a non-empty birthday qualifies. False for an empty
		// list or when no passenger qualifies.
		for (FlightPassengerInfo passenger : passengers) {
			if(passenger != null && !TextUtils.isEmpty(passenger.getBirthDay()) && checkPassengerAge(itinerary,passenger.getBirthDay())){
				return true;
			}
		}
		return false;
	}
	
	private Calendar getTime(@NonNull JourneyInfo itinerary, int searchType ){
		Calendar arrTime = null;
		// searchType 0 selects the go leg; any other value selects the return leg.
		if (searchType == 0) {
			arrTime = IFlightUtils
					.getGlobalArrTimeCalendar(IFlightUtils.getCtripGoLeg(itinerary));
		} else {
			arrTime = IFlightUtils
					.getGlobalArrTimeCalendar(IFlightUtils.getCtripReturnLeg(itinerary));
		}
		return arrTime;
	}
	
	private Calendar getAgeTime( @NonNull JourneyInfo itinerary ){
		return IFlightUtils.getGlobalDepTimeCalendar(IFlightUtils.getCtripGoLeg(itinerary));
	}
	
	/**
	 * 验证乘机人数量的限制（国际线）
	 * @param limitRule 验证规则
	 * @param selectFlightPassengerInfos 所有乘机人
	 * @return ture为有效，false为无效
	 */
	public boolean isPassengerRule(@NonNull LimitRule limitRule,@NonNull List<FlightPassengerInfo> selectFlightPassengerInfos){
		boolean result = true;
		// A missing or unparsable bound becomes 0, which means "no bound".
		int personCountUpper = Utils.parseInt(limitRule.personCountUpper, 0);
		int personCountLower = Utils.parseInt(limitRule.personCountLower, 0);
		// With both bounds the count must lie in [lower, upper]. With only an upper bound of 3,
		// sizes 1 to 3 pass and an empty list fails. With only a lower bound, the count is capped
		// at 9. With neither bound every count passes.
		if (personCountUpper > 0 && personCountLower > 0) {
			result = selectFlightPassengerInfos.size() >= personCountLower && selectFlightPassengerInfos.size() <= personCountUpper;
		} else if (personCountUpper > 0) {
			result = selectFlightPassengerInfos.size() >= 1 && selectFlightPassengerInfos.size() <= personCountUpper;
		} else if (personCountLower > 0) {
			result = selectFlightPassengerInfos.size() >= personCountLower && selectFlightPassengerInfos.size() <= 9;
		}
		return result;
	}
	
	/**
	 * 检验国籍限制（国际线）
	 * @param limitRule 验证规则
	 * @param selectFlightPassengerInfos 所有乘机人
	 * @see LimitRule
	 * @return true为有效，反之为false
	 */
	public boolean isNationality(@NonNull LimitRule limitRule,@NonNull List<FlightPassengerInfo> selectFlightPassengerInfos){
		// When the allow list is non-empty it takes precedence and the forbid list is ignored.
		// Every passenger's Country must appear in the allow list, or no passenger's Country may
		// appear in the forbid list. With no rules, or no passengers, the result is true.
		if ((limitRule.nationalityAllows != null && !limitRule.nationalityAllows.isEmpty()) || (limitRule.nationalityForbids != null && !limitRule.nationalityForbids.isEmpty())) {
			if (limitRule.nationalityAllows != null && !limitRule.nationalityAllows.isEmpty()) {//有允许国籍规则
				for (FlightPassengerInfo passengerInfo : selectFlightPassengerInfos) {
					if (!nationalRuleAllows(limitRule.nationalityAllows, passengerInfo)) {
						return false;
					}
				}
			} else {//有禁止国籍规则
				for (FlightPassengerInfo passengerInfo : selectFlightPassengerInfos) {
					if (!nationalRuleForbids(limitRule.nationalityForbids, passengerInfo)) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * 验证本次乘机人是否是允许国籍（国际线）
	 * @param limits 所有允许国籍
	 * @param passengerInfo 乘机人
	 * @return true为本次乘机人是允许国籍，false为不是允许国籍
	 */
	private boolean nationalRuleAllows(List<String> limits, FlightPassengerInfo passengerInfo) {
		boolean isNational=false;
		for (String s : limits) {
			// Countries are compared as exact strings with TextUtils.equals.
			if (TextUtils.equals(s, passengerInfo.Country)) {
				isNational=true;
				break;
			}
		}
		return isNational;
	}

	/**
	 * 验证本次乘机人是否是禁止国籍（国际线）
	 * @param limits 所有禁止国籍
	 * @param passengerInfo 乘机人
	 * @return true为本次乘机人不是禁止国籍，false为是禁止国籍
	 */
	private boolean nationalRuleForbids(List<String> limits, FlightPassengerInfo passengerInfo) {
		boolean isNational=true;
		for (String s : limits) {
			if (TextUtils.equals(s, passengerInfo.Country)) {
				isNational=false;
				break;
			}
		}
		return isNational;
	}
	
	/**
	 * 检测所有乘机人的年龄限制（国际线）
	 * @param mFlightDepartTime 购买的起飞时间
	 * @param limitRule 限制规则
	 * @param selectFlightPassengerInfos 选择的乘机人
	 * @return true有效，false无效
	 */
	public boolean isAgeRule(@NonNull Calendar mFlightDepartTime, @NonNull LimitRule limitRule,
			@NonNull List<FlightPassengerInfo> selectFlightPassengerInfos) {
		boolean isAge = true;
		int ageLower = Utils.parseInt(limitRule.ageLower, 0);
		int ageUpper = Utils.parseInt(limitRule.ageUpper, 0);
		for (FlightPassengerInfo passengerInfo : selectFlightPassengerInfos) {
			String birthday = passengerInfo.BirthDay;
			// Birthdays without "(" are taken as plain dates and get an end-of-day time appended
			// before formatJSONDate reduces them to yyyy-MM-dd.
			if (!birthday.contains("(")) {
				birthday += " 23:59:59";
			}
			String bir = Utils.formatJSONDate("yyyy-MM-dd", birthday);
			// Age is counted at the purchased departure time, not at the journey's own times.
			int age = Utils.getAge(mFlightDepartTime, bir);
			// The three checks run in sequence, and the first failure stops the loop. When an
			// upper bound is set, ages under 2 fail even if both bounds are present. With lower 0
			// and upper 11, age 1 fails and age 5 passes. With both bounds 0, every passenger
			// passes.
			if (ageLower > 0 && ageUpper > 0) {
				if ((age > ageUpper || age < ageLower) ) {
					isAge = false;
					break;
				}
			}
			if (ageUpper > 0) {
				if (age < 2 || age > ageUpper) {
					isAge = false;
					break;
				}
			}
			if (ageLower > 0) {
				if (age < ageLower) {
					isAge = false;
					break;
				}
			}
		}
		return isAge;
	}
	
	/**
	 * 判断是否有对应的乘机人类型的政策（国际线）
	 * @param priceInfos 价格信息
	 * @param selectPassengerInfos 乘机人
	 * @return true允许（存在这个乘机人类型）, fasle反之
	 */
	public boolean isPassengerTypeRule(List<TcDetailPriceInfo> priceInfos,
			@NonNull List<FlightPassengerInfo> selectPassengerInfos) {
		// Without price entries no passenger type can match, so the result is false. With prices
		// and an empty passenger list, it is true.
		if (priceInfos != null && !priceInfos.isEmpty()) {
			for (FlightPassengerInfo passengerInfo : selectPassengerInfos) {
				if (!isPassengerType(priceInfos, passengerInfo)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 判断其中一个乘机人是否在类型（国际线）
	 * @param priceInfos 乘机人价格对象
	 * @param passengerInfo 要验证的乘机人
	 * @return true存在，false不在
	 */
	private boolean isPassengerType(List<TcDetailPriceInfo> priceInfos, FlightPassengerInfo passengerInfo) {
		for (TcDetailPriceInfo priceInfo : priceInfos) {
			// GuestType 1 maps to "CHD" and any other value maps to "ADT". The passenger passes
			// when some price entry has that type.
			if (TextUtils.equals(passengerInfo.GuestType == 1 ? "CHD" : "ADT", priceInfo.type)) {
				return true;
			}
		}
		return false;
	}
}
