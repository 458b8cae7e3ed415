/*
 * Empty Serializable entity; only its serialVersionUID is declared.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 舱位价格项
 */
public class FlightSiteItemPrice implements Serializable {
	private static final long serialVersionUID = 1L;
}
