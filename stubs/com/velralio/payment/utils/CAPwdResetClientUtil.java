// Stand-in for the payment SDK: the app's hook for the cash-account password screen.
package com.velralio.payment.utils;

import android.app.Activity;
import android.content.Intent;

public class CAPwdResetClientUtil {
	public interface CAPwdResetClient {
		Intent getCAPwdIntent(Activity activity);
	}
}
