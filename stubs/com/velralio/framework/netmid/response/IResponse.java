// Stand-in for the host app's network middleware: a reply of a request.
package com.velralio.framework.netmid.response;

public interface IResponse<T> {
}
