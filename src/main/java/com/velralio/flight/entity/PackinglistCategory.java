/*
 * A named group of PackinglistLeaf entries within a packing list, built empty, from a name, or
 * from a fastjson object whose "itemList" array is turned into leaves one by one. deepClone
 * returns an independent copy through in-memory Java serialization, as PackingListItem does.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackinglistCategory implements Cloneable,Serializable{
	public static final String TAG="PackinglistCategory";
	private String name;
	private List<PackinglistLeaf> itemList;
	public PackinglistCategory()
	{
		itemList=new ArrayList<PackinglistLeaf>();
	}
	public PackinglistCategory(String name)
	{
		this.name=name;
		itemList=new ArrayList<PackinglistLeaf>();
	}
	/**
	 * JSONExceptions are swallowed here; name may then be set while itemList is still null, and
	 * addItem, addItems and both remove methods would then throw NullPointerException.
	 */
	public PackinglistCategory(JSONObject jsonObj)
	{
		try{
			name=jsonObj.getString("name");
			JSONArray itemListJsonArray=jsonObj.getJSONArray("itemList");
			int length=itemListJsonArray.size();
			itemList=new ArrayList<PackinglistLeaf>();
			for(int i=0;i<length;i++)
			{
				JSONObject itemJson=itemListJsonArray.getJSONObject(i);
				PackinglistLeaf leaf=new PackinglistLeaf(itemJson);
				itemList.add(leaf);
			}
		}
		catch(JSONException e)
		{
		}
	}
	public void addItem(PackinglistLeaf item)
	{
		itemList.add(item);
	}
	public void addItems(List<PackinglistLeaf> items)
	{
		itemList.addAll(items);
	}
	public List<PackinglistLeaf> getItemList()
	{
		return itemList;
	}
	public void setItemList(List<PackinglistLeaf> itemList)
	{
		this.itemList=itemList;
	}
	public void setName(String name)
	{
		this.name=name;
	}
	public String getName()
	{
		return this.name;
	}
	/**
	 * Removes only the first leaf that equals item, and does nothing if none matches.
	 */
	public void removeItem(PackinglistLeaf item)
	{
		itemList.remove(item);
	}
	/**
	 * Takes a position, not an object: removeItemAtIndex(0) drops the first leaf, and an index
	 * outside 0 to size minus 1 throws IndexOutOfBoundsException.
	 */
	public void removeItemAtIndex(int index)
	{
		itemList.remove(index);
	}
	
	//对象的深度复制
	public Object deepClone() throws IOException, ClassNotFoundException
	{
		//序列化
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		ObjectOutputStream oos=new ObjectOutputStream(bos);
		oos.writeObject(this);
		//反序列化
		ByteArrayInputStream bis=new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream ois=new ObjectInputStream(bis);
		return ois.readObject();
	}
}
