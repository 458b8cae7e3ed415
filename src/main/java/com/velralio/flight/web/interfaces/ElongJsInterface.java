package com.velralio.flight.web.interfaces;

import android.webkit.JavascriptInterface;

/** JS 调用 Android 方法的接口。
 * <p/>
 * 1) 方法定义必须有 @JavascriptInterface 注解。<br/>
 * 2) 在混淆时，方法需要设置 keep，否则无法回调。<br/>
 */
public interface ElongJsInterface {
	@JavascriptInterface
	void locationGet(final String callback);
	
	@JavascriptInterface
	void appPage(String callback, final String args);
	
	@JavascriptInterface
	void closeH5Page(String callback);

}
