// Stand-in for the host app's network middleware: a reply holding the raw body text.
package com.velralio.framework.netmid.response;

public class StringResponse implements IResponse<String> {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return content;
	}
}
