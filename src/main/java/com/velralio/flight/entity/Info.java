/*
 * One advertisement entry: the picture URL, the link to open and the ad name, each stored and
 * returned as given. Page keeps a list of these under an ad slot key.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 广告条目
 */
public class Info implements Serializable {

	private static final long serialVersionUID = 1L;
	private String picUrl; //图片地址
	private String jumpLink; //跳转地址
	private String adName;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getJumpLink() {
		return jumpLink;
	}

	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}
}
