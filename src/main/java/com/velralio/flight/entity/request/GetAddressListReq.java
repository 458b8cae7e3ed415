/*
 * Request option with card number, device and channel IDs, password, and page index and size.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetAddressListReq extends RequestOption {
	public long CardNo;
	public String DeviceId;
	public int PageIndex;
	public int PageSize;
	public String Pwd;
	public String ChannelId;
}
