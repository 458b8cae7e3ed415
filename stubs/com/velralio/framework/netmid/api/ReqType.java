// Stand-in for the host app's network middleware: how a request is sent.
package com.velralio.framework.netmid.api;

public enum ReqType {
	/** GET, parameters in the query string */
	JAVA_GET,
	/** POST, parameters as a JSON body */
	JAVA_POST_BODY,
	/** POST, parameters form-encoded */
	JAVA_POST_URL,
	/** PUT, parameters as a JSON body */
	JAVA_PUT,
	/** POST, parameters as a JSON body (old .NET services) */
	DOTNET_POST
}
