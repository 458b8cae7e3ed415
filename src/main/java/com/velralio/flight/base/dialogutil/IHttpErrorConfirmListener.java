/*
 * Callbacks the error and timeout dialogs invoke with their bound request.
 */
package com.velralio.flight.base.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpErrorConfirmListener {

	public void onHttpErrorConfirm(ElongRequest requestMessage);
	
	public void onHttpContinue(ElongRequest requestMessage);
}
