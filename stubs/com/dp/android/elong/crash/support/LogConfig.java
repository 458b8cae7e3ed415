// Stand-in for the host app's crash reporting settings.
package com.dp.android.elong.crash.support;

public class LogConfig {
	public boolean openAutoTest;
	public boolean openDebug;
	public boolean openMonitor;
	public boolean openSendHttpException;
	public int WRITE_LOG_TO_WHERE;
}
