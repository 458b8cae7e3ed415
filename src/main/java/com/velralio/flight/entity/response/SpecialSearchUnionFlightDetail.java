/*
 * Serializable flight detail response with error status, a departure time, two FlightDetailInfo
 * legs and adult and child sale limits. The private fields are reached only through the getters
 * and setters below. needCheckList, limitRule, tempOrderResp, redPackets and the other public
 * fields have no accessors and are read and written directly.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialSearchUnionFlightDetail implements Serializable{
	
	private String ErrorCode;
	private String ErrorMessage;
	private boolean IsError;
	private String FlightDepartTime;
	/**
	 * FirstLegent and SecondLegent hold the two legs, each as one FlightDetailInfo.
	 */
	private FlightDetailInfo FirstLegent;
	private FlightDetailInfo SecondLegent;
	private int needPhoneType;
	/* 成人票可销售份数 */
	private int maxAduteNum;
	
	/* 儿童票可销售份数 */
	private int maxChildNum;
	/**
	 * 是否只允许购买成人票
	 */
	@Deprecated
	private boolean onlySaleAdultTicket;
	
	private String ProductId;
	/**
	 * The public fields from here down have no getters or setters.
	 */
	public List<PhoneNoCheck> needCheckList;
    public SelfSafeFlySepcificSearch selfSafeFlySepcificSearch;
	public LimitRule limitRule;
	public TempOrderResp tempOrderResp;
    public ArrayList<RedPacket> redPackets;


	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	/**
	 * The boolean getter takes the is prefix and then adds the field name IsError, which gives
	 * isIsError.
	 */
	public boolean isIsError() {
		return IsError;
	}

	public void setIsError(boolean isError) {
		IsError = isError;
	}

	public String getFlightDepartTime() {
		return FlightDepartTime;
	}

	public void setFlightDepartTime(String flightDepartTime) {
		FlightDepartTime = flightDepartTime;
	}

	public FlightDetailInfo getFirstLegent() {
		return FirstLegent;
	}

	public void setFirstLegent(FlightDetailInfo firstLegent) {
		FirstLegent = firstLegent;
	}

	public FlightDetailInfo getSecondLegent() {
		return SecondLegent;
	}

	public void setSecondLegent(FlightDetailInfo secondLegent) {
		SecondLegent = secondLegent;
	}
	
	public int getNeedPhoneType() {
        return needPhoneType;
    }

    public void setNeedPhoneType(int needPhoneType) {
        this.needPhoneType = needPhoneType;
    }

    /**
     * The sale limits are plain ints, so they read 0 when the response never sets them.
     */
    public int getMaxAduteNum() {
        return maxAduteNum;
    }

    public void setMaxAduteNum(int maxAduteNum) {
        this.maxAduteNum = maxAduteNum;
    }

    public int getMaxChildNum() {
        return maxChildNum;
    }

    public void setMaxChildNum(int maxChildNum) {
        this.maxChildNum = maxChildNum;
    }
	
}
