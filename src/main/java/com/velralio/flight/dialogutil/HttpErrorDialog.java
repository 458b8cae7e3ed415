/*
 * Shows a request error with a confirm button and an optional second button. The constructor
 * routes both buttons to onClick. Confirm passes the bound request to the listener and the second
 * button calls dail, and each then dismisses. The static helpers build, fill and show a dialog in
 * one call.
 */
package com.velralio.flight.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;

public class HttpErrorDialog extends BaseHttpDialog implements View.OnClickListener
{

	private IHttpErrorConfirmListener errConfirmListener;

	public HttpErrorDialog(Context context)
	{
		super(context);
		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(
				this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(
				this);
	}

	@Override
	public void setParentView()
	{
		parentViewId = R.layout.dialog_normal;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.dialog_positive_button)
		{
			// The listener is optional, so with none set, confirming just closes the dialog.
			if (errConfirmListener != null)
			{
				errConfirmListener.onHttpErrorConfirm(request);
			}
			dismiss();
		}
		else if (id == R.id.dialog_negative_button)
		{
			dail();
			dismiss();
		}
	}

	private void dail()
	{
	}

	public void setErrConfirmListener(IHttpErrorConfirmListener errConfirmListener)
	{
		this.errConfirmListener = errConfirmListener;
	}

	public static void ShowConfirm(Context context, ElongRequest request,
			String ErrorMessage, IHttpErrorConfirmListener errConfirmListener)
	{
		HttpErrorDialog dialog=new HttpErrorDialog(context);
		dialog.setErrConfirmListener(errConfirmListener);
		dialog.bindRequest(request);
		dialog.setMessage(ErrorMessage);
		dialog.setPositiveText("确定");
		dialog.show();
	}

	public static void ShowConfirmWithDail(final Context context,
			ElongRequest request, String ErrorMessage,
			IHttpErrorConfirmListener errConfirmListener)
	{
		HttpErrorDialog dialog=new HttpErrorDialog(context);
		dialog.setErrConfirmListener(errConfirmListener);
		dialog.bindRequest(request);
		dialog.setMessage(ErrorMessage);
		dialog.setPositiveText("确定");
		dialog.setNegativeText("电话预定");
		// This replaces the onClick handler that the constructor set for the negative button.
		// Tapping it then only places the call: dail and dismiss do not run, and the dialog stays
		// open.
		dialog.setOnNegativeClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				Utils.callServerPhone(context, "4000000000");
			}
		});
		dialog.show();
	}

}
