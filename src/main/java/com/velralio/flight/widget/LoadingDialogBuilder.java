/*
 * Builds a loading dialog with no title, whose width is a fixed fraction of the screen width.
 * Callers set cancelability and a close-button listener through the chained setters, then call
 * create. create returns null when the dialog has no window or the layout fails to inflate, so
 * callers must check the result.
 */
package com.velralio.flight.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;

public class LoadingDialogBuilder {
	/**
	 * On a screen 1080 pixels wide, the dialog becomes (int)(1080 × 0.722666667) = 780 pixels
	 * wide.
	 */
	private static final double PROPORTION = 0.722666667; //所需缩放尺寸占屏幕尺寸比例
	
	private Context mContext;
	private boolean cancelable = false;
	private View.OnClickListener listener;

	public LoadingDialogBuilder(Context context) {
		mContext = context;
	}

	public LoadingDialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public LoadingDialogBuilder setCloseButton(View.OnClickListener listener) {
		this.listener = listener;
		return this;
	}

	public Dialog create(){
		final Dialog dialog = new Dialog(mContext);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				// The search key is consumed here. Every other key, including back, falls through
				// to normal handling, where back cancels the dialog only if cancelable is true.
				if(keyCode == KeyEvent.KEYCODE_SEARCH){
					return true;
				}
				return false;
			}
		});
		// The no-title feature has to be requested before any content is set on the window.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(cancelable);
		Window window = dialog.getWindow();
		if(window == null){
			return null;
		}
		View dialogView = null;
		try {
			dialogView  = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
		window.setContentView(dialogView);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) (Utils.getScreenWidth(mContext) * PROPORTION);
		window.setAttributes(params);
		initDialogView(dialogView);
		return dialog;
	}

	private void initDialogView(View dialog){
		ImageView closeBtn = (ImageView) dialog.findViewById(R.id.dialog_close_button);
		// If the layout has no close button, wiring is skipped. Otherwise the button gets the
		// listener from setCloseButton, which is null if that setter was never called.
		if(closeBtn != null){
			closeBtn.setOnClickListener(listener);
		}
	}
}
