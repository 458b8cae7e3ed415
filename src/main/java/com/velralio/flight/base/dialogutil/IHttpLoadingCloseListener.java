/*
 * Callback the loading dialog runs after its close button cancels the request.
 */
package com.velralio.flight.base.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpLoadingCloseListener {
	public void onHttpClose(ElongRequest requestMessage);

}
