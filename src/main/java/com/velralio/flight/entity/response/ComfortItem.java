/*
 * One comfort entry: a description and its value, both as strings.
 */
package com.velralio.flight.entity.response;

public class ComfortItem {

	public String itemDesc;
	public String itemValue;
}
