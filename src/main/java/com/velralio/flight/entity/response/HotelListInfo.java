/*
 * One hotel entry for a flight-arrival hotel list, with name, star code, introduction, score,
 * prices, picture and id.
 */
package com.velralio.flight.entity.response;

import java.math.BigDecimal;

public class HotelListInfo {
    /**
     * PicUrl :
     * NewStarCode : 3
     * introductionForFlight : 红门~西樵山，八灵轻轨口
     * commentScore : 3.9
     * LowestPriceSubCoupon :
     * HotelName : 广州新南方滨江商务酒店
     * LowestPrice : 120
     * HotelId : 258625
     */
    public int NewStarCode;
    public String HotelName = "";
    public String introductionForFlight = "";
    /**
     * BigDecimal keeps a score such as 3.9 exact, and it starts at zero rather than null when the
     * key is missing.
     */
    public BigDecimal commentScore = BigDecimal.ZERO;
    public String LowestPriceSubCoupon = "";
    /**
     * Prices are strings, as in the sample, so arithmetic requires parsing.
     */
    public String LowestPrice = "";
    public String PicUrl = "";
    public String HotelId = "";
}
