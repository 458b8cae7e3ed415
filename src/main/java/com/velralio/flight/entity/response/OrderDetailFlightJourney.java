/*
 * Carries one flight leg of an order: airports, times, airline, cabin, meal and stop flags, prices
 * and fare policy rules. Ordering uses sequence alone, so sorting a list of legs puts them in
 * ascending sequence regardless of dates.
 */
package com.velralio.flight.entity.response;

import java.util.List;

public class OrderDetailFlightJourney implements Comparable<OrderDetailFlightJourney> {
    public int sequence;

    public String departAirCode;

    public String departTerminal;

    public String arrivalAirCode;

    public String arriveTerminal;

    public String departCity;

    public String departCityNameCn;

    public String departCityNameEn;

    public String departDate;

    public String departAirportNameCn;

    public String departAirportNameEn;

    public String arriveCity;

    public String arriveCityNameCn;

    public String arriveCityNameEn;

    public String arriveAirportNameCn;

    public String arriveAirportNameEn;

    public String arriveDate;

    //飞行时长，分钟为单位，( 小时 ✖ 60 + 分钟 )
    public String intervalTime;

    public String airlineCode;

    public String airlineNameCn;

    public String airlineNameEn;

    public String airlineShortName;

    public String cabinCode;

    public String cabinClass;

    public String flightNumber;

    public String shareFlight;

    public String shareAirlineShortName;

    public String planeTypeKind;

    public String planeType;

    public String codeName;

    public String oilFee;

    public String scheduleRate;

    public String stopCity;

    //0：无餐食，1：有餐食
    public int hasMeal;

    //餐食说明
    public String mealDesc;

    //0：无经停，1：有经停
    public int hasStop;

    public int arrivalDays;


    //儿童价格
    public int childTicketSalePrice;

    //成人价格
    public int adultTicketSalePrice;

    public String airCorpIcon;


    public List<PolicyRule> policyRules;

    public String subOrderId;

    @Override
    public int compareTo(OrderDetailFlightJourney another) {
        // Compares instead of subtracting, so large sequences of opposite sign cannot overflow.
        // For sequences 2 and 1 it returns 1, placing this leg after the other. Equal sequences
        // give 0 even when every other field differs.
        return sequence > another.sequence ? 1 : sequence < another.sequence ? -1 : 0;
    }
}
