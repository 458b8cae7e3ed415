/*
 * Serializable baggage text entry holding a name, a title and body text.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * 行李信息
 * 
 */
public class BaggageInfo implements Serializable {

	public String name;
	public String text;
	public String title;

}
