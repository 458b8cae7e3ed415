// Stand-in for the host app's network middleware: a transport failure of a request.
package com.velralio.framework.net.error;

public class NetFrameworkError extends Exception {
	public NetFrameworkError(String message, int code) {
		super(message);
	}
}
