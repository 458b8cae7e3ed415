/*
 * Models a promotional banner (sticker) read from a fastjson JSONObject. It carries the banner's
 * id, name, type, picture, size, ordering and a tap action made of a jump type and a jump link.
 * The constants list the jump link values, including the prefix form that comes before a link.
 */
package com.velralio.flight.entity;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.flight.utils.Utils;

import java.io.Serializable;

/***
 * 贴条实体
 */
public class Stick implements Serializable {

	private static final long serialVersionUID = 6682154226470154418L;
	
	/**
	 * Log tag used when the constructor gets an empty object.
	 */
	public static final String TAG = "Stick";
	
	/** 贴条属性定义。 **/
	public static final String JUMPLINK_TO_CUSTOM = "gotocustom"; // 跳转到指定链接
	public static final String JUMPLINK_TO_HOTEL = "gotohotel"; // 跳转媒体常规房态
	public static final String JUMPLINK_TO_LMHOTEL = "gotolmhotel"; // 跳转媒体LM房态
	public static final String JUMPLINK_TO_RAILWAY = "gotorailway"; // 跳转媒体火车票页面
	public static final String JUMPLINK_TO_GROUPON = "gotogroupon"; // 跳转团购页面
	public static final String JUMPLINK_TO_POIHOTEL = "gotopoihotel"; // 跳转到酒店poi列表
	public static final String JUMPLINK_TO_HOTELDETAIL = "gotohoteldetail"; // 直接跳转到酒店详情页
	public static final String JUMPLINK_TO_GROUPONDETAIL = "gotogroupondetail"; // 直接跳转到团购详情页
	public static final String JUMPLINK_TO_GROUPON_POI = "gotopoigroupon"; // 跳转到团购poi列表
	public static final String JUMPLINK_TO_FLIGHT = "gotoflight"; // 跳转媒体机票页面
	/**
	 * A prefix, not a full value; the link follows the colon.
	 */
	public static final String JUMPLINK_TO_URI_PREFIX = "gotourl:"; // 跳转到指定链接

	/** C接口中使用。 **/
	private int clientType; // 客户端类型
	/**
	 * Like clientType, this is never read by the constructor; it changes only through its setter.
	 */
	private int validStatus; // 贴条启用状态(0-无效，1-有效)
	
	/** B,C通用接口中使用。 **/
	private String adId; // 贴条ID
	private String adName; // 贴条名称
	private int adType; // 贴条类型();
	private String picUrl; // 图片地址
	/**
	 * The constructor reads this with getIntValue, so a missing key gives 0, the no-response
	 * value.
	 */
	private int jumpType; // 跳转类型(0-点击无响应，1-浏览器中打开，2-应用内打开);
	private String jumpLink; // 跳转 URI地址
	/**
	 * Also read with getIntValue, so missing entries sort as 0.
	 */
	private int sort; // 排列先后顺序
	private String dimension; // 图片尺寸
	
	/**
	 * Fills the B/C fields from the JSON keys of the same names. getString yields null for an
	 * absent key, and getIntValue yields 0.
	 */
	public Stick(JSONObject jsonObj) {

		try {
			// When Utils.isEmptyString reports the object empty, only an error is logged and every
			// field keeps its default.
			if ( Utils.isEmptyString(jsonObj) ) {
				Log.e(TAG, "Stick is null!");
			} else {
				adId = jsonObj.getString("adId");
				adName = jsonObj.getString("adName");
				adType = jsonObj.getIntValue("adType");
				picUrl = jsonObj.getString("picUrl");
				jumpType = jsonObj.getIntValue("jumpType");
				jumpLink = jsonObj.getString("jumpLink");
				sort = jsonObj.getIntValue("sort");
				dimension = jsonObj.getString("dimension");
			}
		} catch ( JSONException e ) {
			// do nothing
		}
	}
	
	public String getAdId() {
		return adId;
	}

	public void setAdId( String adId ) {
		this.adId = adId;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName( String adName ) {
		this.adName = adName;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType( int adType ) {
		this.adType = adType;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType( int clientType ) {
		this.clientType = clientType;
	}

	public int getJumpType() {
		return jumpType;
	}

	public void setJumpType( int jumpType ) {
		this.jumpType = jumpType;
	}

	public String getJumpLink() {
		return jumpLink;
	}

	public void setJumpLink( String jumpLink ) {
		this.jumpLink = jumpLink;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl( String picUrl ) {
		this.picUrl = picUrl;
	}

	public int getSort() {
		return sort;
	}

	public void setSort( int sort ) {
		this.sort = sort;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension( String dimension ) {
		this.dimension = dimension;
	}

	public int getValidStatus() {
		return validStatus;
	}

	public void setValidStatus( int validStatus ) {
		this.validStatus = validStatus;
	}

}
