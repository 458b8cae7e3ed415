/*
 * Request parameters carrying an order ID, payment status, authorization type and three boolean
 * order flags.
 */
package paymentimpl.bean;

import com.velralio.framework.netmid.request.RequestOption;

public class GetHotelOrderConfirmInfoReq extends RequestOption {
    public int AuthorizeType;
    public boolean IsInstant;
    public boolean IsPrePay;
    public boolean IsVouch;
    public int OrderId;
    public int PayStatus;
}
