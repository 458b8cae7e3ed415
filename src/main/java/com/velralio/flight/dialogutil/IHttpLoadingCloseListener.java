/*
 * Callback that the loading dialog invokes after its close button has cancelled the request and
 * dismissed the dialog.
 */
package com.velralio.flight.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpLoadingCloseListener
{
	void onHttpClose(ElongRequest request);
}
