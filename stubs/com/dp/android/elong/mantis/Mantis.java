// Stand-in for the host app's plug-in loader: an intent for another module's screen. No other module is
// installed here, so it finds none and throws NameNotFoundException, which the callers catch.
package com.dp.android.elong.mantis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class Mantis {
	public static Intent getPluginIntent(Context context, String packageName, String action)
			throws PackageManager.NameNotFoundException {
		Intent intent = new Intent(action).setPackage(packageName);
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			throw new PackageManager.NameNotFoundException(packageName + "/" + action);
		}
		return intent;
	}

	public static Intent getPluginMainIntent(Context context, String packageName, String action)
			throws PackageManager.NameNotFoundException {
		return getPluginIntent(context, packageName, action);
	}
}
