/*
 * Represents one saved route search: stations, three-letter codes, dates and a round-trip flag. It
 * can be passed between Android components as a Parcelable. Equality ignores arriveDate and
 * searchedTime, so repeating the same route and departure date produces an equal entry, while
 * compareTo sorts the newest searchedTime first. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索出发/到达的历史
 */
public class FlightListHistoryEntity implements Comparable<FlightListHistoryEntity>, Parcelable {

	public String startStationName;

	public String arriveStationName;

	public boolean isRound;

	public String startStationThreeLatter;

	public String arriveStationThreeLatter;

	public String startDate;

	public String arriveDate;

	/**
	 * A larger value sorts earlier in compareTo; the field is excluded from equals and hashCode.
	 */
	public long searchedTime;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Uses instanceof rather than getClass, so a subclass instance can compare equal.
		if (!(o instanceof FlightListHistoryEntity))
			return false;

		FlightListHistoryEntity that = (FlightListHistoryEntity) o;

		if (isRound != that.isRound)
			return false;
		if (startStationName != null ? !startStationName.equals(that.startStationName)
				: that.startStationName != null)
			return false;
		if (arriveStationName != null ? !arriveStationName.equals(that.arriveStationName)
				: that.arriveStationName != null)
			return false;
		if (startStationThreeLatter != null ? !startStationThreeLatter.equals(that.startStationThreeLatter)
				: that.startStationThreeLatter != null)
			return false;
		if (arriveStationThreeLatter != null ? !arriveStationThreeLatter.equals(that.arriveStationThreeLatter)
				: that.arriveStationThreeLatter != null)
			return false;
		// arriveDate is never compared, so two round trips that differ only in return date count
		// as the same entry.
		return !(startDate != null ? !startDate.equals(that.startDate) : that.startDate != null);

	}

	/**
	 * Uses exactly the six fields that equals checks, keeping hashes consistent with equality.
	 */
	@Override
	public int hashCode() {
		int result = startStationName != null ? startStationName.hashCode() : 0;
		result = 31 * result + (arriveStationName != null ? arriveStationName.hashCode() : 0);
		result = 31 * result + (isRound ? 1 : 0);
		result = 31 * result + (startStationThreeLatter != null ? startStationThreeLatter.hashCode() : 0);
		result = 31 * result + (arriveStationThreeLatter != null ? arriveStationThreeLatter.hashCode() : 0);
		result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
		return result;
	}

	@Override
	public int compareTo(FlightListHistoryEntity another) {
		// Descending order: searchedTime 200 against 100 returns -1, so the 200 entry comes first.
		return searchedTime > another.searchedTime ? -1 : searchedTime < another.searchedTime ? 1 : 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.startStationName);
		dest.writeString(this.arriveStationName);
		// The flag is stored as byte 1 or 0, and the constructor reads it back as true for any
		// non-zero value.
		dest.writeByte(this.isRound ? (byte) 1 : (byte) 0);
		dest.writeString(this.startStationThreeLatter);
		dest.writeString(this.arriveStationThreeLatter);
		dest.writeString(this.startDate);
		dest.writeString(this.arriveDate);
		dest.writeLong(this.searchedTime);
	}

	public FlightListHistoryEntity() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
	 * would shift every later field.
	 */
	protected FlightListHistoryEntity(Parcel in) {
		this.startStationName = in.readString();
		this.arriveStationName = in.readString();
		this.isRound = in.readByte() != 0;
		this.startStationThreeLatter = in.readString();
		this.arriveStationThreeLatter = in.readString();
		this.startDate = in.readString();
		this.arriveDate = in.readString();
		this.searchedTime = in.readLong();
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray supplies
	 * typed arrays.
	 */
	public static final Parcelable.Creator<FlightListHistoryEntity> CREATOR = new Parcelable.Creator<FlightListHistoryEntity>() {
		@Override
		public FlightListHistoryEntity createFromParcel(Parcel source) {
			return new FlightListHistoryEntity(source);
		}

		@Override
		public FlightListHistoryEntity[] newArray(int size) {
			return new FlightListHistoryEntity[size];
		}
	};
}
