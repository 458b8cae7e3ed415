/*
 * Records one searched city pair for a search-history list: names, short names, city and airport
 * codes, domestic or international kind, one-way or return kind, a search timestamp and a display
 * label. Records sort newest first by searchedTime. equals and hashCode identify a record by its
 * route and kinds alone, so the same route searched at two different times counts as one record.
 * Two nested subclasses come preset with a domestic and an international one-way Beijing route.
 */
package com.velralio.flight.entity;

/**
 * 搜索城市对象
 */
public class SearchedStation implements Comparable<SearchedStation>,Cloneable{

    /** 国内航线 */
    public static final int STATION_TYPE_HOME = 0;

    /** 国际航线 */
    public static final int STATION_TYPE_GLOBAL = 1;

    /** 单程搜索城市 */
    public static final int SEARCH_TYPE_SINGLE = 2;

    /** 往返搜索城市 */
    public static final int SEARCH_TYPE_RETURN = 3;

    /** 历史搜索城市数据清理 */
    public static final int SEARCH_TYPE_CLEAR = 4;

    /** 出发地 */
    private String startStation;
    
    /**
     * Optional; equals passes it through getShortName before comparing, so a null value does not
     * break the comparison.
     */
    private String startStationShortName;

    /** 目的地 */
    private String arrivedStation;
    
    private String arrivedStationShortName;
    
    /**
     * The two airport codes take no part in equals, hashCode or compareTo.
     */
    private String arrAirportCode;
    
    private String depAirportCode;

    /** 区分的是国内还是国际 */
    private int stationType;

    /** 区分单程还是来回程搜索城市 */
    private int searchType;

    /** 搜索完毕回调时间(历史搜索记录的时间标志)：用于排序 */
    private long searchedTime;

    /** 出发地CODE */
    private String startStationCode;

    /** 目的地CODE */
    private String arrivedStationCode;

	public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getArrivedStation() {
        return arrivedStation;
    }

    public void setArrivedStation(String arrivedStation) {
        this.arrivedStation = arrivedStation;
    }
    
    
    public String getStartStationShortName() {
		return startStationShortName;
	}

	public void setStartStationShortName(String startStationShortName) {
		this.startStationShortName = startStationShortName;
	}

	public String getArrivedStationShortName() {
		return arrivedStationShortName;
	}

	public void setArrivedStationShortName(String arrivedStationShortName) {
		this.arrivedStationShortName = arrivedStationShortName;
	}
	public String getArrAirportCode() {
		return arrAirportCode;
	}
	public void setArrAirportCode(String arrAirportCode) {
		this.arrAirportCode = arrAirportCode;
	}
	public String getDepAirportCode() {
		return depAirportCode;
	}
	public void setDepAirportCode(String depAirportCode) {
		this.depAirportCode = depAirportCode;
	}
    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public long getSearchedTime() {
        return searchedTime;
    }

    public void setSearchedTime(long searchedTime) {
        this.searchedTime = searchedTime;
    }

    public String getStartStationCode() {
        return startStationCode;
    }

    public void setStartStationCode(String startStationCode) {
        this.startStationCode = startStationCode;
    }

    public String getArrivedStationCode() {
        return arrivedStationCode;
    }

    public void setArrivedStationCode(String arrivedStationCode) {
        this.arrivedStationCode = arrivedStationCode;
    }

    /**
     * Plain ints with no named constants here; the preset subclasses set them to 2 or 3.
     */
    private int flight_Demostic_Global_Type_arr;// 国内机票 机票-国际 机票

    private int flight_Demostic_Global_Type_dep;// 国内机票 机票-国际 机票

    public int getFlight_Demostic_Global_Type_arr() {
        return flight_Demostic_Global_Type_arr;
    }

    public void setFlight_Demostic_Global_Type_arr(int flight_Demostic_Global_Type_arr) {
        this.flight_Demostic_Global_Type_arr = flight_Demostic_Global_Type_arr;
    }

    public int getFlight_Demostic_Global_Type_dep() {
        return flight_Demostic_Global_Type_dep;
    }

    public void setFlight_Demostic_Global_Type_dep(int flight_Demostic_Global_Type_dep) {
        this.flight_Demostic_Global_Type_dep = flight_Demostic_Global_Type_dep;
    }

    /**
     * 用于历史搜索记录中的标记。
     * */
    private String showText;

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * Compares stationType, searchType, both station names, both short names and both station
     * codes. It ignores searchedTime, showText, the airport codes and the two type ints. The cast
     * assumes o is a SearchedStation. startStation, arrivedStation and both codes must be non-null
     * on this side, because their equals is called directly. The class is not checked, so a preset
     * subclass equals a plain record that holds the same values.
     */
    @Override
    public boolean equals(Object o) {

        boolean isEqual = true;

        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        SearchedStation that = (SearchedStation) o;

        // getShortName turns null into an empty string, so null on one side matches an empty short
        // name on the other.
        String startStationShortNameTemp = getShortName(startStationShortName);
        String arriveStationShortNameTemp = getShortName(arrivedStationShortName);
        String thatStartStationShortNameTemp = getShortName(that.startStationShortName);
        String thatArriveStationShortNameTemp = getShortName(that.arrivedStationShortName);
        if(stationType != that.stationType || searchType != that.searchType )
        {
            isEqual = false;
        }
        else if(!startStation.equals(that.startStation) || !startStationShortNameTemp.equals(thatStartStationShortNameTemp))
        {
            isEqual = false;
        }
        else if(!arriveStationShortNameTemp.equals(thatArriveStationShortNameTemp) || !arrivedStation.equals(that.arrivedStation))
        {
            isEqual = false;
        }
        else if(!startStationCode.equals(that.startStationCode) || !arrivedStationCode.equals(that.arrivedStationCode))
        {
            isEqual = false;
        }

        return isEqual ;
    }

    private String getShortName(String shortName) {
        return shortName == null  ? "" : shortName;
    }

    /**
     * Built from the two station names and the two kinds, all of which equals also compares, so
     * equal records always hash alike. Both names must be non-null.
     */
    @Override
    public int hashCode() {
        int result = startStation.hashCode();
        result = 31 * result + (arrivedStation.hashCode());
        result = 31 * result + stationType;
        result = 31 * result + searchType;
        return result;
    }

    /**
     * Object.clone copies every field and keeps the runtime class, so a preset subclass clones as
     * itself. The string fields are shared between copy and original, which cannot change them
     * since strings are immutable.
     */
    @Override
    public SearchedStation clone() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }

        return (SearchedStation) clone;
    }

    /**
     * Sorts by searchedTime descending. A record stamped 200 against one stamped 100 returns -1,
     * so the newer one comes first; equal stamps return 0.
     */
    @Override
    public int compareTo(SearchedStation another) {

        if(this.searchedTime > another.getSearchedTime())
        {
            return -1;
        }
        else if(this.searchedTime < another.getSearchedTime())
        {
            return 1;
        }
        else
        {
            return 0;
        }

    }


    // 默认的搜索城市对象(国内--国际)
    public static final class DefaultSearchedStationGlobal extends SearchedStation
    {

        /**
         * Leaves short names and airport codes null, which equals handles through getShortName.
         */
        public DefaultSearchedStationGlobal()
        {
            setFlight_Demostic_Global_Type_dep(2);

            setFlight_Demostic_Global_Type_arr(3);

            setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);

            setStationType(SearchedStation.STATION_TYPE_GLOBAL);

            setStartStation("北京");

            setArrivedStation("洛杉矶");

            setStartStationCode("BJS");

            setArrivedStationCode("LAX");
        }
    }

    // 默认的搜索城市对象(国内--国内)
    public static final class DefaultSearchedStationHome extends SearchedStation
    {

        /**
         * Same preset shape as the international one, but with both type ints at 2 and the home
         * station type.
         */
        public DefaultSearchedStationHome()
        {
            setFlight_Demostic_Global_Type_dep(2);

            setFlight_Demostic_Global_Type_arr(2);

            setStationType(SearchedStation.STATION_TYPE_HOME);

            setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);

            setStartStation("北京");

            setArrivedStation("上海");

            setStartStationCode("BJS");

            setArrivedStationCode("SHA");
        }
    }

}
