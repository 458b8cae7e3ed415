/*
 * Serializable detail for one flight: carrier, ports and terminals, times as longs, duration,
 * meal, taxes, stops, on-time rate, comfort data, tips, guide, four special products, two cabin
 * price lists, and an error flag, code and message.
 */
package com.velralio.flight.entity.response;

import com.velralio.flight.entity.CabinProduct;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FlightDetail4CtripResp implements Serializable {

    public String flightNo;
    public String StopAirport;
    public AirCorp airCorp;
    public String planeModel;
    public String imageUrl;
    public String imageTxt;
    public AirPort depPort;
    public String depTerminal;
    /**
     * An int day offset that defaults to 0 when absent.
     */
    public int nextDay;
    /**
     * The times here are longs, unlike the text times in Segment.
     */
    public long depTime;
    public AirPort arrPort;
    public String arrTerminal;
    public long arrTime;
    public String flyTime;
    public String meal;
    public List<Tax> taxs;
    public int stop;
    public String sharedFlight;
    public String punctualityRate;
    public Map<String, String> comfortCarbins;
    public List<TipItem> tips;
    public Guide guide;
    public Tip tip;
    public String planeKind;
    public String planeType;

    public String rightTab;
    /** 多规则产品-明珠品质 */
    public CabinProduct safeTripProduct;
    public CabinProduct vipProduct;
    public CabinProduct flagshipProduct;
    public CabinProduct elongSpecialProduct;
    /**
     * A boolean that defaults to false when absent.
     */
    public boolean priceListSwitch;
    public List<CabinPrice> showCabinPrices; //新舱位列表 expandCabinPrices就是把showCabinPrices放到otherCabinPrices里面了
    /**
     * 全部舱位数据
     */
    public List<CabinPrice> otherCabinPrices;
    public String iconUrl;
    /**
     * The error fields sit beside the data fields, so one response can carry both.
     */
    public boolean IsError;
    public String ErrorCode;
    public String ErrorMessage;
}
