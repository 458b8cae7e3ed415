/*
 * Callbacks from the error and timeout dialogs, each receiving the dialog's bound request, which
 * is null if none was bound.
 */
package com.velralio.flight.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpErrorConfirmListener
{
	void onHttpErrorConfirm (ElongRequest request);
	
	void onHttpContinue(ElongRequest request);
}
