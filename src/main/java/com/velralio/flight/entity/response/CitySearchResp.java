/*
 * City search result with error fields, a result type and result groups; body nests another
 * CitySearchResp of the same shape.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市搜索请求结果
 * 
 */
public class CitySearchResp implements Serializable {

	public boolean IsError;
	public String ErrorCode;
	public String ErrorMessage;
	public int resType;
	public ArrayList<CitySearchRL> rl;

	public CitySearchResp body;

}
