// Stand-in for the maker's infrastructure library: the state of the network connection.
package com.velralio.infrastructure.net;

public class NetworkEntity {
	public boolean isWap;
	public String wapProxyServer;
	public int networkType;
	public int networkSubType;
}
