package com.velralio.flight.entity.global.response;

import java.io.Serializable;

/**
 * Holds price and tax as numbers, unlike the string fields of the entity TiketFeeInfo.
 */
public class TiketPriceInfo implements Serializable {
    public double TicketPrice;//TiketPriceInfo.TicketPrice 票价 number $decimal
    public double TicketTax;//TiketPriceInfo.TicketTax 税费 number $decimal
}
