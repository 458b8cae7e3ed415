/*
 * An ad slot key with the Info entries shown in it. This class has no setters and never assigns
 * either field itself.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位及其广告
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;
	private String key; //广告位
	private List<Info> infos;

	public String getKey() {
		return key;
	}

	public List<Info> getInfos() {
		return infos;
	}
}
