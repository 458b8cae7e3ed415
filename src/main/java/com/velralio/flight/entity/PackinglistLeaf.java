/*
 * A checklist item with a name and a checked state kept as a string, built from a fastjson object
 * or from the two values directly.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PackinglistLeaf implements Cloneable,Serializable{
	public static final String TAG="PackinglistLeaf";
	private String name;
	private String isChecked;
	
	public PackinglistLeaf(JSONObject jsonObj)
	{
		// A JSONException is swallowed, so a field not read by then stays null instead of
		// construction failing.
		try{
			name=jsonObj.getString("name");
			isChecked=jsonObj.getString("isChecked");
		}
		catch(JSONException e)
		{
		}
	}
	public PackinglistLeaf(String name,String isChecked)
	{
		this.name=name;
		this.isChecked=isChecked;
	}
}
