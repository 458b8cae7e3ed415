// Stand-in for the host app's network middleware: what the app tells the network layer on each request.
package com.velralio.framework.netmid.process;

public interface ISessionClient {
	String getSession();

	String getUserTraceId();

	String getPositioning();

	String getOuterFrom();

	String getMvtInfo();

	double getLongitude();

	double getLatitude();

	String getInnerFrom();

	String getDeviceId();

	String getCoorsys();

	String getChannel();

	String getChanneldId();
}
