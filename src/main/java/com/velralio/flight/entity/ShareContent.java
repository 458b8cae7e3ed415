/*
 * Serializable holder for one share-text string; the @JSONField annotations fix its fastjson key
 * as shareContent for both reading and writing.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareContent implements Serializable {
	private static final long serialVersionUID = 1L;

	private String shareContent;

	@JSONField(name = "shareContent")
	public String getShareContent() {
		return shareContent;
	}

	@JSONField(name = "shareContent")
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

}
