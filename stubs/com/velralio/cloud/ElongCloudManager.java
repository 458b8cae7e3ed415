// Stand-in for the maker's plug-in manager: no plug-ins are installed.
package com.velralio.cloud;

import android.content.Context;

public class ElongCloudManager {
	private static final ElongCloudManager INSTANCE = new ElongCloudManager();

	public static ElongCloudManager getInstance(Context context) {
		return INSTANCE;
	}

	public String listPluginVersions() {
		return "";
	}
}
