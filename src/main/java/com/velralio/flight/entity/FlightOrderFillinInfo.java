/*
 * Carries one flight segment's order details between screens: airline, flight and cabin codes,
 * times, airports and terminals, change, refund and endorsement rules per passenger type, stops,
 * meal, punctuality and ticket channel. It can travel by Java serialization or as an Android
 * Parcelable. writeToParcel and the Parcel constructor move every instance field in one fixed
 * order, so the two must be edited together. compareTo sorts segments by flightOrderFlag, lower
 * flags first. Beyond that the class only stores values through getters, setters and a few public
 * fields.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Flight order fill-in information
 */
public class FlightOrderFillinInfo implements Serializable, Parcelable, Comparable<FlightOrderFillinInfo> {
    /**
     * Fixed at 1L; the Serializable path writes all non-transient fields directly and does not use
     * the Parcel code below.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sole key of compareTo and the first value in the parcel, written with writeInt; defaults to
     * 0 on a new instance.
     */
    private int flightOrderFlag;
    //    AirlineName    
    private String flightOrderName;
    //    AirlineNumber    
    private String flightOrderNameCode;
    //    FlightNumber    
    private String flightOrderFlightNumber;
    //    CabinName      
    private String flightOrderSpace;
    //    CabinNumber    
    private String flightOrderSpaceCode;
    //    DepartTime     
    private String flightOrderTakeOffTime;
	//    DepartTime     
	private String departTime;
    //    出发机场     
    private String flightOrderTakeOffAirport;
    //    DepartAirportCode    
    private String flightOrderTakeOffAirportCode;
    //    DepartTerminal   
    private String flightOrderTakeOffTerminal;
    //    ArriveTime     
    public String flightOrderArriveTime;
    //    ArriveAirport     
    private String flightOrderArriveAirport;
    //    ArriveAirportCode    
    private String flightOrderArriveAirportCode;
    //    ArriveTerminal   
    private String flightOrderArriveTerminal;
    //    AirPlaneType    
    private String flightOrderPlaneType;
    /**
     * Kept separately from flightOrderPlaneType; nothing in this class derives one from the other.
     */
    private String flightOrderPlaneKind;
    // 出发日期
    public String flightOrderDepartDate;
    // 到达日期
    public String flightOrderArriveDate;
    //    Duration to minutes 
    private String flightOrderInterval;
    //改签规则
    private String changeRegulate;
    //退票规则
    private String returnRegulate;
    // 签转规则
    private String signRule;
    // 乘机人类型(1:成人  2:儿童   3:婴儿)
    private String passengerType;

    /**
     * The children_ and baby_ rule strings mirror changeRegulate, returnRegulate and signRule for
     * the other passenger types; nothing here chooses among them by passengerType, so callers must
     * read the set they need.
     */
    private String children_changeRegulate;

    private String children_returnRegulate;

    private String children_signRule;

    private String baby_changeRegulate;

    private String baby_returnRegulate;

    private String baby_signRule;

    //	航线备注
    private String remark;

    //	经停次数
    private int stop;

    //	经停机场三字码
    private String stopAirport;
    //    共享航班
    private String sharedFlight;
    /**
     * Held as one opaque string; this class neither splits nor checks it.
     */
    private String flightOrderCitys;
	/*
	 *准点率
     */
    private String punctualityRate;

	/**
	 *餐食
	 */
	private String meal;

	/**
	 * The arrive and depart date fields are public, so direct field writes and these accessors
	 * reach the same value.
	 */
	public String getFlightOrderArriveDate() {
		return flightOrderArriveDate;
	}

	public void setFlightOrderArriveDate(String flightOrderArriveDate) {
		this.flightOrderArriveDate = flightOrderArriveDate;
	}

	public String getPunctualityRate() {
		return punctualityRate;
	}

	public void setPunctualityRate(String punctualityRate) {
		this.punctualityRate = punctualityRate;
	}

	public void setMeal(String meal) {
		this.meal = meal;
	}

	public String getMeal() {
		return meal;
	}

	public String getSharedFlight() {
		return sharedFlight;
	}

	/**
	 * sharedFlight is a String, so any shared-flight marker is text and this class does not
	 * interpret it.
	 */
	public void setSharedFlight(String sharedFlight) {
		this.sharedFlight = sharedFlight;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Stored as a String, so the type codes noted above arrive as text, for example "1", not as
	 * int 1.
	 */
	public String getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public String getChildren_changeRegulate() {
		return children_changeRegulate;
	}

	public void setChildren_changeRegulate(String children_changeRegulate) {
		this.children_changeRegulate = children_changeRegulate;
	}

	public String getChildren_returnRegulate() {
		return children_returnRegulate;
	}

	public void setChildren_returnRegulate(String children_returnRegulate) {
		this.children_returnRegulate = children_returnRegulate;
	}

	public String getChildren_signRule() {
		return children_signRule;
	}

	public void setChildren_signRule(String children_signRule) {
		this.children_signRule = children_signRule;
	}

	public String getChangeRegulate() {
		return changeRegulate;
	}

	public void setChangeRegulate(String changeRegulate) {
		this.changeRegulate = changeRegulate;
	}

	public String getReturnRegulate() {
		return returnRegulate;
	}

	public void setReturnRegulate(String returnRegulate) {
		this.returnRegulate = returnRegulate;
	}

	public String getSignRule() {
		return signRule;
	}

	public void setSignRule(String signRule) {
		this.signRule = signRule;
	}

	/*
	 *到达日期与起始日期相差区分
     */
	public int nextDay = 0;
	//出票渠道
	private String ticketChannel;

	/**
	 *    飞机的图像url
	 */
	public String iconUrl;

    /**
     * Returns 0 when never set, so unset segments sort together below any positive flag.
     */
    public int getFlightOrderFlag() {
        return flightOrderFlag;
    }

    /**
     * Leaves every String null and every int 0, unlike FlightGlobalOrderInfo whose strings start
     * as empty text; callers fill it through setters or public fields.
     */
    public FlightOrderFillinInfo() {

    }

    public void setFlightOrderFlag(int flightOrderFlag) {
        this.flightOrderFlag = flightOrderFlag;
    }

    public String getFlightOrderName() {
        return flightOrderName;
    }

    public void setFlightOrderName(String flightOrderName) {
        this.flightOrderName = flightOrderName;
    }

    public String getFlightOrderFlightNumber() {
        return flightOrderFlightNumber;
    }

    public void setFlightOrderFlightNumber(String flightOrderFlightNumber) {
        this.flightOrderFlightNumber = flightOrderFlightNumber;
    }

    public String getFlightOrderSpace() {
        return flightOrderSpace;
    }

    public void setFlightOrderSpace(String flightOrderSpace) {
        this.flightOrderSpace = flightOrderSpace;
    }

    public String getFlightOrderTakeOffTime() {
        return flightOrderTakeOffTime;
    }

    public void setFlightOrderTakeOffTime(String flightOrderTakeOffTime) {
        this.flightOrderTakeOffTime = flightOrderTakeOffTime;
    }

    public String getFlightOrderTakeOffAirport() {
        return flightOrderTakeOffAirport;
    }

    public void setFlightOrderTakeOffAirport(String flightOrderTakeOffAirport) {
        this.flightOrderTakeOffAirport = flightOrderTakeOffAirport;
    }

    public String getFlightOrderArriveTime() {
        return flightOrderArriveTime;
    }

    public void setFlightOrderArriveTime(String flightOrderArriveTime) {
        this.flightOrderArriveTime = flightOrderArriveTime;
    }

    public String getFlightOrderArriveAirport() {
        return flightOrderArriveAirport;
    }

    public void setFlightOrderArriveAirport(String flightOrderArriveAirport) {
        this.flightOrderArriveAirport = flightOrderArriveAirport;
    }

    public String getFlightOrderPlaneType() {
        return flightOrderPlaneType;
    }

    public void setFlightOrderPlaneType(String flightOrderPlaneType) {
        this.flightOrderPlaneType = flightOrderPlaneType;
    }

    public String getFlightOrderDepartDate() {
        return flightOrderDepartDate;
    }

    public void setFlightOrderDepartDate(String flightOrderDepartDate) {
        this.flightOrderDepartDate = flightOrderDepartDate;
    }

    public String getFlightOrderTakeOffTerminal() {
        return flightOrderTakeOffTerminal;
    }

    public void setFlightOrderTakeOffTerminal(String flightOrderTakeOffTerminal) {
        this.flightOrderTakeOffTerminal = flightOrderTakeOffTerminal;
    }

    public String getFlightOrderArriveTerminal() {
        return flightOrderArriveTerminal;
    }

    public void setFlightOrderArriveTerminal(String flightOrderArriveTerminal) {
        this.flightOrderArriveTerminal = flightOrderArriveTerminal;
    }

    /**
     * Returns the duration as stored text; no conversion to minutes happens in this class.
     */
    public String getFlightOrderInterval() {
        return flightOrderInterval;
    }

    public void setFlightOrderInterval(String flightOrderInterval) {
        this.flightOrderInterval = flightOrderInterval;
    }

    public String getFlightOrderPlaneKind() {
        return flightOrderPlaneKind;
    }

    public void setFlightOrderPlaneKind(String flightOrderPlaneKind) {
        this.flightOrderPlaneKind = flightOrderPlaneKind;
    }

    /**
     * Number of stops as an int, 0 by default, so a new instance reads as nonstop until set.
     */
    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public String getStopAirport() {
        return stopAirport;
    }

    /**
     * stopAirport is independent of stop; nothing here checks that a code is present when stop is
     * above 0.
     */
    public void setStopAirport(String stopAirport) {
        this.stopAirport = stopAirport;
    }

    public String getFlightOrderCitys() {
        return flightOrderCitys;
    }

    public void setFlightOrderCitys(String flightOrderCitys) {
        this.flightOrderCitys = flightOrderCitys;
    }

	/**
	 * departTime is a separate field from flightOrderTakeOffTime even though both carry the same
	 * DepartTime note; setting one leaves the other unchanged.
	 */
	public String getDepartTime() {
		return departTime;
	}

	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}

	public String getFlightOrderTakeOffAirportCode() {
        return flightOrderTakeOffAirportCode;
    }

    public void setFlightOrderTakeOffAirportCode(String flightOrderTakeOffAirportCode) {
        this.flightOrderTakeOffAirportCode = flightOrderTakeOffAirportCode;
    }

    public String getFlightOrderArriveAirportCode() {
        return flightOrderArriveAirportCode;
    }

    public void setFlightOrderArriveAirportCode(String flightOrderArriveAirportCode) {
        this.flightOrderArriveAirportCode = flightOrderArriveAirportCode;
    }

    /**
     * cabinClass, arriveCityCode and departCityCode are declared further down; Java lets methods
     * use fields declared later in the class.
     */
    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    /*到达城市code*/
    private String arriveCityCode;

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    /*出发城市code*/
    private String departCityCode;

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    /*舱位等级*/
    private String cabinClass;

    public String getFlightOrderNameCode() {
        return flightOrderNameCode;
    }

    public void setFlightOrderNameCode(String flightOrderNameCode) {
        this.flightOrderNameCode = flightOrderNameCode;
    }

    public String getBaby_changeRegulate() {
        return baby_changeRegulate;
    }

    public void setBaby_changeRegulate(String baby_changeRegulate) {
        this.baby_changeRegulate = baby_changeRegulate;
    }

    public String getBaby_returnRegulate() {
        return baby_returnRegulate;
    }

    public void setBaby_returnRegulate(String baby_returnRegulate) {
        this.baby_returnRegulate = baby_returnRegulate;
    }

    public String getBaby_signRule() {
        return baby_signRule;
    }

    public void setBaby_signRule(String baby_signRule) {
        this.baby_signRule = baby_signRule;
    }

    public String getFlightOrderSpaceCode() {
        return flightOrderSpaceCode;
    }

    public void setFlightOrderSpaceCode(String flightOrderSpaceCode) {
        this.flightOrderSpaceCode = flightOrderSpaceCode;
    }

    /**
     * Returns 1, -1 or 0 from plain comparisons rather than subtraction, so the sign stays correct
     * even for flags near the int limits. Example: flags 3 and 1 give 1, so the flag-1 segment
     * sorts first. Equal flags give 0, and List.sort, being stable, keeps such segments in their
     * input order. A TreeSet would treat two segments with the same flag as one element.
     */
    @Override
    public int compareTo(FlightOrderFillinInfo another) {
        if (this.flightOrderFlag > another.getFlightOrderFlag()) {
            return 1;
        } else if (this.flightOrderFlag < another.getFlightOrderFlag()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 0 means the parcel holds no file descriptors; only ints and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 43 values in a fixed order that the Parcel constructor reads back one for one;
     * inserting, removing or reordering a write without the matching read shifts every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out first as an int, so the reader's first call must be readInt.
        dest.writeInt(this.flightOrderFlag);
        dest.writeString(this.flightOrderName);
        dest.writeString(this.flightOrderNameCode);
        dest.writeString(this.flightOrderFlightNumber);
        dest.writeString(this.flightOrderSpace);
        dest.writeString(this.flightOrderSpaceCode);
        dest.writeString(this.flightOrderTakeOffTime);
		// departTime sits between the take-off time and the take-off airport; its read must sit at
		// the same position.
		dest.writeString(this.departTime);
        dest.writeString(this.flightOrderTakeOffAirport);
        dest.writeString(this.flightOrderTakeOffAirportCode);
        dest.writeString(this.flightOrderTakeOffTerminal);
        dest.writeString(this.flightOrderArriveTime);
        dest.writeString(this.flightOrderArriveAirport);
        dest.writeString(this.flightOrderArriveAirportCode);
        dest.writeString(this.flightOrderArriveTerminal);
        dest.writeString(this.flightOrderPlaneType);
        dest.writeString(this.flightOrderPlaneKind);
        dest.writeString(this.flightOrderDepartDate);
        dest.writeString(this.flightOrderArriveDate);
        dest.writeString(this.flightOrderInterval);
        dest.writeString(this.changeRegulate);
        dest.writeString(this.returnRegulate);
        dest.writeString(this.signRule);
        dest.writeString(this.passengerType);
        dest.writeString(this.children_changeRegulate);
        dest.writeString(this.children_returnRegulate);
        dest.writeString(this.children_signRule);
        dest.writeString(this.baby_changeRegulate);
        dest.writeString(this.baby_returnRegulate);
        dest.writeString(this.baby_signRule);
        dest.writeString(this.remark);
        // stop is one of only three ints in the stream, alongside flightOrderFlag and nextDay; the
        // reader must use readInt exactly here.
        dest.writeInt(this.stop);
        dest.writeString(this.stopAirport);
        dest.writeString(this.sharedFlight);
        dest.writeString(this.flightOrderCitys);
        dest.writeString(this.punctualityRate);
        dest.writeString(this.meal);
        dest.writeString(this.cabinClass);
        dest.writeString(this.arriveCityCode);
        dest.writeString(this.departCityCode);
		// iconUrl, nextDay and ticketChannel come after the city codes; a field appended after
		// ticketChannel here and after its read leaves all earlier positions unchanged.
		dest.writeString(this.iconUrl);
		dest.writeInt(this.nextDay);
		dest.writeString(this.ticketChannel);
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel wrote; readString returns
     * null where a null String was written, so unset fields stay null after the round trip.
     */
    protected FlightOrderFillinInfo(Parcel in) {
        // No field names or tags are stored, only values in sequence, so a parcel written with a
        // different layout misaligns from here on.
        this.flightOrderFlag = in.readInt();
        this.flightOrderName = in.readString();
        this.flightOrderNameCode = in.readString();
        this.flightOrderFlightNumber = in.readString();
        this.flightOrderSpace = in.readString();
        this.flightOrderSpaceCode = in.readString();
        this.flightOrderTakeOffTime = in.readString();
		this.departTime = in.readString();
        this.flightOrderTakeOffAirport = in.readString();
        this.flightOrderTakeOffAirportCode = in.readString();
        this.flightOrderTakeOffTerminal = in.readString();
        this.flightOrderArriveTime = in.readString();
        this.flightOrderArriveAirport = in.readString();
        this.flightOrderArriveAirportCode = in.readString();
        this.flightOrderArriveTerminal = in.readString();
        this.flightOrderPlaneType = in.readString();
        this.flightOrderPlaneKind = in.readString();
        this.flightOrderDepartDate = in.readString();
        this.flightOrderArriveDate = in.readString();
        this.flightOrderInterval = in.readString();
        this.changeRegulate = in.readString();
        this.returnRegulate = in.readString();
        this.signRule = in.readString();
        this.passengerType = in.readString();
        this.children_changeRegulate = in.readString();
        this.children_returnRegulate = in.readString();
        this.children_signRule = in.readString();
        this.baby_changeRegulate = in.readString();
        this.baby_returnRegulate = in.readString();
        this.baby_signRule = in.readString();
        this.remark = in.readString();
        // Matches the writeInt for stop; a readString here would consume the wrong data and
        // misread every field after it.
        this.stop = in.readInt();
        this.stopAirport = in.readString();
        this.sharedFlight = in.readString();
        this.flightOrderCitys = in.readString();
        this.punctualityRate = in.readString();
        this.meal = in.readString();
        this.cabinClass = in.readString();
        this.arriveCityCode = in.readString();
        this.departCityCode = in.readString();
		//iconUrl(属于网络url)
		this.iconUrl=in.readString();
		// nextDay is read as an int between iconUrl and ticketChannel, mirroring the write order.
		this.nextDay=in.readInt();
		this.ticketChannel=in.readString();
    }

    /**
     * Android looks up this public static CREATOR field when unparceling, and createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<FlightOrderFillinInfo> CREATOR = new Parcelable.Creator<FlightOrderFillinInfo>() {
        @Override
        public FlightOrderFillinInfo createFromParcel(Parcel source) {
            // Each call builds a fresh instance, so the result shares no state with the object
            // that was written.
            return new FlightOrderFillinInfo(source);
        }

        @Override
        public FlightOrderFillinInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new FlightOrderFillinInfo[size];
        }
    };

	/**
	 * ticketChannel has no public field, so besides the parcel and serialization these accessors
	 * are its only way in or out.
	 */
	public String getTicketChannel() {
		return ticketChannel;
	}

	public void setTicketChannel(String ticketChannel) {
		this.ticketChannel = ticketChannel;
	}
}
