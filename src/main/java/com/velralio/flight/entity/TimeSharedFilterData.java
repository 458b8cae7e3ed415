/*
 * Tree node of selectable filter entries. items starts out empty, so a leaf has no null child list
 * unless the field is reassigned.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeSharedFilterData implements Serializable {

	public String id;
	public String name;
	public String price;
	public String parentName;
	public List<TimeSharedFilterData> items = new ArrayList<TimeSharedFilterData>();

	public boolean isSelect;

}
