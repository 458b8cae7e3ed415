// Stand-in for the host app's network middleware: an API endpoint (name, URL part, request type).
package com.velralio.framework.netmid.api;

public interface IHusky {
	String getName();

	void setName(String name);

	/** Base URL of the endpoint; the full URL is getUrl() + getName(). */
	String getUrl();

	void setUrl(String url);

	ReqType getType();

	void setType(ReqType type);

	/** Queue level; 0 means the request survives onPause/onDestroy of its screen. */
	default int getQueneLev() {
		return 2;
	}
}
