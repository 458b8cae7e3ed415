// Stand-in for the host app's application globals: the shared context.
package com.dp.android.elong;

import android.content.Context;

public class Globals {
	private static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}
}
