/*
 * Offers continue or cancel after a slow request. Continue passes the bound request to the
 * listener's onHttpContinue, cancel stops the request, and both dismiss the dialog. The labels and
 * message are fixed in the constructor.
 */
package com.velralio.flight.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.flight.R;

public class HttpTimeoutDialog extends BaseHttpDialog implements android.view.View.OnClickListener
{
	
	private IHttpErrorConfirmListener confirmlistener;

	public HttpTimeoutDialog(Context context)
	{
		super(context);
		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(
				this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(
				this);
		// These calls run after super, so mainView already exists. Calling them from setParentView
		// would fail, because mainView is not inflated yet.
		setPositiveText("继续");
		setNegativeText("取消");
		setMessage("网络不给力");
	}

	@Override
	public void setParentView()
	{
		parentViewId=R.layout.dialog_normal;
	}

	@Override
	public void onClick(View v)
	{
		int id=v.getId();
		
		if(id==R.id.dialog_positive_button){
			if (confirmlistener != null)
			{
				confirmlistener.onHttpContinue(request);
			}
			dismiss();
		}else if(id==R.id.dialog_negative_button){
			// Cancelling does not notify the listener.
			if(request!=null){
				request.cancel();
			}
			dismiss();
		}
	}

	public HttpTimeoutDialog bindHttpErrorConfirmListener(IHttpErrorConfirmListener confirmlistener)
	{
		this.confirmlistener=confirmlistener;
		return this;
	}

}
