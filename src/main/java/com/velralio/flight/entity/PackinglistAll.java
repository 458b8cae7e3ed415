/*
 * Holds a packing-list response: an error code and message plus the PackingListItem entries parsed
 * from its "packingList" array, each one built through PackingListItem's JSON constructor.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PackinglistAll {
	public static final String TAG="PackinglistAll";
	private String ErrorCode;
	private String ErrorMessage;
	private List<PackingListItem> packingListItems;
	public PackinglistAll()
	{
		this.packingListItems=new ArrayList<PackingListItem>();
	}
	/**
	 * A JSONException stops parsing silently; if it is thrown before the list is created,
	 * packingListItems stays null and both add methods then throw NullPointerException.
	 */
	public PackinglistAll(JSONObject jsonObj)
	{
		try{
			this.ErrorCode=jsonObj.getString("ErrorCode");
			this.ErrorMessage=jsonObj.getString("ErrorMessage");
			JSONArray packingItemJsonArray=jsonObj.getJSONArray("packingList");
			int length=packingItemJsonArray.size();
			packingListItems=new ArrayList<PackingListItem>();
			for(int i=0;i<length;i++)
			{
				JSONObject packingItemJson=packingItemJsonArray.getJSONObject(i);
				PackingListItem packingItem=new PackingListItem(packingItemJson);
				packingListItems.add(packingItem);
			}
			
		}
		catch(JSONException e)
		{
		}
	}
	/**
	 * Returns the live list rather than a copy, so callers' edits change this object.
	 */
	public List<PackingListItem> getPackingListItems()
	{
		return packingListItems;
	}
	public void addPackingListItems(PackingListItem packingListItem)
	{
		this.packingListItems.add(packingListItem);
	}
	public void addPackingListItemsCollection(List<PackingListItem> packingListItems)
	{
		this.packingListItems.addAll(packingListItems);
	}
}
