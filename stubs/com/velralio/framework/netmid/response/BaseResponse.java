// Stand-in for the host app's network middleware: the default reply bean (keeps nothing).
package com.velralio.framework.netmid.response;

public class BaseResponse implements IResponse<Object> {
}
