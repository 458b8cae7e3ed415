/*
 * Brief order info request keyed by order id, with an additional qrcode string.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetOrderBriefInfoReq extends BaseFlightRequest{
        public String orderId;       
        public String qrcode ;

}
