/*
 * Timeout dialog on the normal layout with preset texts: continue reports the request through
 * onHttpContinue, and cancel cancels it; both then dismiss.
 */
package com.velralio.flight.base.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.flight.R;

// 网络超时
public class HttpTimeoutDialog extends BaseHttpDialog implements View.OnClickListener {

	private IHttpErrorConfirmListener confirmlistener;

	public HttpTimeoutDialog(Context context) {
		super(context);
		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
		// Labels are set after super returns, since mainView exists only once the base constructor
		// has inflated it.
		setPositiveText("继续");
		setNegativeText("取消");
		setMessage("网络不给力");
	}

	@Override
	public void setParentView() {
		parentViewId = R.layout.dialog_normal;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.dialog_positive_button) {
			// 继续按钮，通知监听
			if (confirmlistener != null) {
				confirmlistener.onHttpContinue(request);
			}
			this.dismiss();
		} else if (id == R.id.dialog_negative_button) {
			if (request != null) {
				request.cancel();
			}
			this.dismiss();
		}
	}

	/**
	 * Returns this so the call can be chained before show.
	 */
	public HttpTimeoutDialog bindHttpErrorConfirmListener(IHttpErrorConfirmListener confirmlistener) {
		this.confirmlistener = confirmlistener;
		return this;
	}

}
