/*
 * Request parameters carrying only an order ID for the network request framework.
 */
package paymentimpl.bean;

import com.velralio.framework.netmid.request.RequestOption;

public class GetBefundTokenReq extends RequestOption {
    public String OrderId;
}
