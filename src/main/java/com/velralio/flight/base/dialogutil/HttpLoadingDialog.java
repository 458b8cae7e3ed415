/*
 * Loading dialog whose close button cancels the bound request, dismisses, and then tells the close
 * listener.
 */
package com.velralio.flight.base.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.flight.R;

public class HttpLoadingDialog extends BaseHttpDialog{
	
	
	private IHttpLoadingCloseListener closelistener;
	
	public HttpLoadingDialog(Context context) {
		super(context);
		
		mainView.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (request!=null) {
					request.cancel();
				}
				dismiss();
				// The listener gets the same request after it has been cancelled, and is skipped
				// when none is bound.
				if (closelistener!=null) {
					closelistener.onHttpClose(request);
				}
			}
			
		});
	}

	@Override
	public void setParentView() {
		parentViewId=R.layout.dialog_loading;
	}
	
	public void bindOnCloseListener(IHttpLoadingCloseListener closelistener){
		this.closelistener=closelistener;
	}


}
