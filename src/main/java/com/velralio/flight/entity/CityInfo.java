/*
 * Holds a city's name, spellings, id, country and airport data, and orders cities by the first
 * letter of their short spelling for alphabetical lists. Most fields go through getters and
 * setters. Several, such as the airport lists and the placeholder flag, are public and are
 * assigned directly.
 */
package com.velralio.flight.entity;

import com.velralio.flight.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市信息实体类
 */
public class CityInfo implements Serializable, Comparable<CityInfo> {
    private static final long serialVersionUID = 1L;
    private String name; // 城市名称
    private String englishName; // 城市名称拼写
    private String fullLetter;// 全拼
    private String simpleLetter;// 简拼
    private String id;
    private String countryCode;
    public String firstLatter; // 用于判断是否出现在搜索结果中的城市列表第一个
    private String threeLetter; // 城市三字码

    public String CityCode;

    public ArrayList<AirInfo> airInfos;
    public ArrayList<String> airports; // 用于存储该城市所拥有的机场信息
    public boolean isPlaceHolder;
    public String countryName;

    /**
     * Leaves every field null or false, to be filled later through setters or by direct
     * assignment.
     */
    public CityInfo() {
    }

    /**
     * threeLetter, CityCode and the public fields are not set by this constructor.
     */
    public CityInfo(String name, String englishName, String fullLetter,
                    String simpleLetter, String id, String countryCode) {
        super();
        this.name = name;
        this.englishName = englishName;
        this.fullLetter = fullLetter;
        this.simpleLetter = simpleLetter;
        this.id = id;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullLetter() {
        return fullLetter;
    }

    public void setFullLetter(String fullLetter) {
        this.fullLetter = fullLetter;
    }

    public String getSimpleLetter() {
        return simpleLetter;
    }

    public void setSimpleLetter(String simpleLetter) {
        this.simpleLetter = simpleLetter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getThreeLetter() {
        return threeLetter;
    }

    public void setThreeLetter(String threeLetter) {
        this.threeLetter = threeLetter;
    }

    /**
     * The result leaves out the three-letter code, the country name and the airport data.
     */
    @Override
    public String toString() {
        return "CityInfo [name=" + name + ", englishName=" + englishName
                + ", fullLetter=" + fullLetter + ", simpleLetter="
                + simpleLetter + ", redPacketId=" + id + ", countryCode="
                + countryCode + "]";
    }

    @Override
    public int compareTo(CityInfo another) {
        // Cities with an empty simpleLetter compare equal to each other and sort after all
        // other cities.
        boolean thisEmpty = StringUtils.isEmpty(this.getSimpleLetter());
        // If another is null, this call throws a NullPointerException.
        boolean anotherEmpty = StringUtils.isEmpty(another.getSimpleLetter());
        if (thisEmpty || anotherEmpty) {
            return thisEmpty == anotherEmpty ? 0 : (thisEmpty ? 1 : -1);
        }
        // Only the first character of each simpleLetter is compared, after upper-casing. For
        // example, "bj" against "SH" compares "B" with "S" and returns a negative number. "bj"
        // against "BX" returns 0, so cities under the same letter keep whatever order a stable
        // sort leaves them in.
        return this.getSimpleLetter().substring(0, 1).toUpperCase()
                .compareTo(another.getSimpleLetter().substring(0, 1).toUpperCase());
    }
}
