/*
 * A stop-over point holding the ArrPort of its airport, null until assigned.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

/**
 * 经停
 */
public class StopOver implements Serializable {
	public ArrPort Airport;// 经停机场

	public ArrPort getAirport() {
		return Airport;
	}
}
