/*
 * Empty Serializable entity; only its serialVersionUID is declared.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 航站楼信息
 */
public class FlightTerminalInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
