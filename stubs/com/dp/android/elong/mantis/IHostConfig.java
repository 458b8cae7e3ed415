// Stand-in for the host app's plug-in loader: what the app tells it.
package com.dp.android.elong.mantis;

public interface IHostConfig {
	boolean isDebugOn();

	String getWechatKey();

	String getCountlyRootText();

	void setCountlyRootText(String text);

	int getIndexContainerId();

	boolean isCrashDefaulUnChecked();

	String getAPIKey();
}
