// Stand-in for the WeChat SDK's API.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	int getWXAppSupportAPI();

	boolean isWXAppInstalled();

	boolean sendReq(PayReq req);
}
