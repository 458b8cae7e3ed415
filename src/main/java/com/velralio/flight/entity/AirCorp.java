/*
 * Holds one airline's icon address, its full and short Chinese names, its two-letter code and its
 * English name, which fastjson fills from a record whose keys begin with a capital letter.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 航空公司实体 航空公司名称、编码等等
 * 
 */
public class AirCorp implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 图标路径
	 */
	private String iconUrl;
	/**
	 * 航空公司中文名 国际航空
	 */
	private String chineseName;
	/**
	 * 中文简称 国际
	 */
	private String cnShortName;
	/**
	 * 航空公司二字码 CA
	 */
	private String corp;
	/**
	 * 英文名称 AIR CHINA
	 */
	private String englishName;
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	/**
	 * The JSONField name sits on this setter, so it decides which key is read, here IconUrl. The
	 * getter has no annotation, so when this object is written out, the default lower-case
	 * property name is used instead.
	 */
	@JSONField(name="IconUrl")
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public String getChineseName() {
		return chineseName;
	}
	
	@JSONField(name="ChineseName")
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	
	public String getCnShortName() {
		return cnShortName;
	}
	
	@JSONField(name="CnShortName")
	public void setCnShortName(String cnShortName) {
		this.cnShortName = cnShortName;
	}
	
	public String getCorp() {
		return corp;
	}
	
	@JSONField(name="Corp")
	public void setCorp(String corp) {
		this.corp = corp;
	}
	
	public String getEnglishName() {
		return englishName;
	}
	
	@JSONField(name="EnglishName")
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	
}
