package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 下单乘机人
 */
public class PassengerInfoForCreateOrder implements Serializable {
	private static final long serialVersionUID = 1L;
}
