// Stand-in for the maker's infrastructure library: a dialog the app can show and close.
package com.velralio.infrastructure.concurrent;

import android.content.DialogInterface;

public interface ICustomDialog {
	void show();

	void dismiss();

	boolean isShowing();

	void setCloseButton(DialogInterface.OnClickListener listener);
}
