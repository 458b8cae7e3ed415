/*
 * Cabin choices for the outbound leg and, in RtMultiCabins, for the return leg. Both lists are
 * null until set and are stored by reference.
 */
package com.velralio.flight.entity.global.response;

import java.util.List;

public class MultiCabinList{
	private List<MultiCabinMode> MultiCabins;
	private List<MultiCabinMode> RtMultiCabins;
	public List<MultiCabinMode> getMultiCabins() {
		return MultiCabins;
	}
	public void setMultiCabins(List<MultiCabinMode> multiCabins) {
		MultiCabins = multiCabins;
	}
	public List<MultiCabinMode> getRtMultiCabins() {
		return RtMultiCabins;
	}
	public void setRtMultiCabins(List<MultiCabinMode> rtMultiCabins) {
		RtMultiCabins = rtMultiCabins;
	}
	
}
