/*
 * Holds one country's code, Chinese and English names, three-letter sign, full pinyin spelling and
 * a hot flag, and orders countries by their pinyin. Sorting looks only at the first pinyin letter,
 * so countries that share an initial compare as equal.
 */
package com.velralio.flight.entity;

import com.velralio.flight.utils.StringUtils;

import java.io.Serializable;

/**
 * 国内特惠所有国家 信息
 * @FileName: IFlightCountryInfo.java
 */
public class IFlightCountryInfo implements Serializable, Comparable<IFlightCountryInfo> {

	private static final long serialVersionUID = 1L;
	/**
	 * 国家代码，例如：CHN
	 */
	private String CountryCode;
	/**
	 * 中文名字，例如：中国
	 */
	private String CountryName;
	/**
	 * 英文名字，例如：CHINA
	 */
	private String CountryNameEn;
	/**
	 * 3字细码，例如：CHB
	 */
	private String CountryThreeSign;
	/**
	 * 全拼，例如：ZHONGGUO
	 */
	private String FullSpellPinyin;
	/**
	 * Not read by compareTo; only its own accessor pair touches it.
	 */
	private boolean hotCountry;

	public String getCountryCode() {
		return CountryCode;
	}

	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public String getCountryNameEn() {
		return CountryNameEn;
	}

	public void setCountryNameEn(String countryNameEn) {
		CountryNameEn = countryNameEn;
	}

	public String getCountryThreeSign() {
		return CountryThreeSign;
	}

	public void setCountryThreeSign(String countryThreeSign) {
		CountryThreeSign = countryThreeSign;
	}

	public String getFullSpellPinyin() {
		return FullSpellPinyin;
	}

	public void setFullSpellPinyin(String fullSpellPinyin) {
		FullSpellPinyin = fullSpellPinyin;
	}

	public void setHotCountry(boolean hotCountry) {
		this.hotCountry = hotCountry;
	}

	public boolean isHotCountry() {
		return hotCountry;
	}

	/**
	 * Orders by the upper-cased first letter of FullSpellPinyin. For example, "zhongguo" against
	 * "Aodaliya" compares "Z" with "A" and returns 25, so the first sorts after the second. A
	 * country without pinyin sorts before one with pinyin, and two without pinyin compare equal.
	 */
	@Override
	public int compareTo(IFlightCountryInfo another) {
		// This starting value is always replaced by one of the four branches below.
		int result = 1;
		String nextFullSpellPinyin = another.getFullSpellPinyin();
		if (StringUtils.isNotEmpty(FullSpellPinyin) && StringUtils.isNotEmpty(nextFullSpellPinyin)) {
			result = FullSpellPinyin.substring(0, 1).toUpperCase()
					.compareTo(nextFullSpellPinyin.substring(0, 1).toUpperCase());
		} else if (StringUtils.isEmpty(FullSpellPinyin) && StringUtils.isNotEmpty(nextFullSpellPinyin)) {
			result = -1;
		} else if (StringUtils.isNotEmpty(FullSpellPinyin) && StringUtils.isEmpty(nextFullSpellPinyin)) {
			result = 1;
		} else {
			result = 0;
		}
		return result;
	}

}
