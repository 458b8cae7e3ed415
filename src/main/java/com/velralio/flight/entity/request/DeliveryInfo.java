/*
 * Serializable holder for a mailing address plus a self-pickup address, time and numeric ID.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.entity.FlightAddress;

import java.io.Serializable;

/**
 * 邮寄信息
 */
public class DeliveryInfo implements Serializable {
	public FlightAddress Address;
	public String SelfGetAddress;
	public String SelfGetTime;
	public int SelfGetAddressID;
}
