// Stand-in for the payment SDK's base screen.
package com.velralio.payment.base;

import android.app.Activity;

public class BaseActivity extends Activity {
	public void back() {
		finish();
	}
}
