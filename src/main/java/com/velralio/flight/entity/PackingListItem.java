/*
 * Models one packing list as a name, three integer flags and a list of PackinglistCategory
 * entries, created empty, from explicit values, or from a fastjson object. The JSON constructor
 * parses the flags from strings and builds each category through PackinglistCategory's JSON
 * constructor, which in turn builds its leaves. deepClone copies this whole tree by serializing
 * and deserializing it in memory, so every nested object must be Serializable.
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

public class PackingListItem implements Cloneable,Serializable{
	public static final String TAG="PackingListItem";
	private String name;
	/**
	 * The three int fields start at 0 and keep that value when the JSON value is missing, empty or
	 * only spaces.
	 */
	private int isAlwaysUsed=0;
	private int isFix=0;
	private int color=0;
	private List<PackinglistCategory> categoryList;
	
	public PackingListItem()
	{
		categoryList=new ArrayList<PackinglistCategory>();
	}
	public PackingListItem(JSONObject jsonObj)
	{
		try{
			name=jsonObj.getString("name");
			String isAlwayUsedStr=jsonObj.getString("isAlwaysUsed");
			if(isAlwayUsedStr!=null && !isAlwayUsedStr.trim().equals(""))
			{
				// A value that is not an integer, such as "yes", throws NumberFormatException,
				// which the JSONException catch below does not handle.
				isAlwaysUsed=Integer.parseInt(isAlwayUsedStr);
			}
			String isFixStr=jsonObj.getString("isFix");
			if(isFixStr!=null && !isFixStr.trim().equals(""))
			{
				isFix=Integer.parseInt(isFixStr);
			}
			String colorStr=jsonObj.getString("color");
			if(colorStr!=null && !colorStr.trim().equals(""))
			{
				color=Integer.parseInt(colorStr);
			}
			// A missing categoryList key gives null here, and the size call then throws
			// NullPointerException, which is also outside the catch.
			JSONArray categoryJsonArray=jsonObj.getJSONArray("categoryList");
			int length=categoryJsonArray.size();
			categoryList=new ArrayList<PackinglistCategory>();
			for(int i=0;i<length;i++)
			{
				JSONObject categoryJson=categoryJsonArray.getJSONObject(i);
				PackinglistCategory categoryItem=new PackinglistCategory(categoryJson);
				categoryList.add(categoryItem);
			}
			
		}
		catch(JSONException e)
		{
		}
	}
	public PackingListItem(String name,int isAlwaysUsed,int isFix,int color)
	{
		this.name=name;
		this.isAlwaysUsed=isAlwaysUsed;
		this.isFix=isFix;
		this.color=color;
		this.categoryList=new ArrayList<PackinglistCategory>();
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name=name;
	}
	public int getIsAlwaysUsed()
	{
		return isAlwaysUsed;
	}
	public void setIsAlwaysUsed(int isAlwaysUsed)
	{
		this.isAlwaysUsed=isAlwaysUsed;
	}
	public int getIsFix()
	{
		return isFix;
	}
	public void setIsFix(int isFix)
	{
		this.isFix=isFix;
	}
	public int getColor()
	{
		return this.color;
	}
	public void setColor(int color)
	{
		this.color=color;
	}
	public void addCategory(PackinglistCategory category)
	{
		categoryList.add(category);
	}
	public void addCategories(List<PackinglistCategory> categories)
	{
		categoryList.addAll(categories);
	}
	public List<PackinglistCategory> getCategoryList()
	{
		return categoryList;
	}
	/**
	 * Keeps the caller's list itself, so later changes on either side are shared.
	 */
	public void setCategoryList(List<PackinglistCategory> categoryList)
	{
		this.categoryList=categoryList;
	}
	
	//对象的深度复制
	public Object deepClone() throws IOException, ClassNotFoundException
	{
		//序列化
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		ObjectOutputStream oos=new ObjectOutputStream(bos);
		// Writing this object also writes the name, the flags, the category list and every nested
		// leaf, so reading it back yields a copy that shares no mutable object with the original.
		oos.writeObject(this);
		//反序列化
		ByteArrayInputStream bis=new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream ois=new ObjectInputStream(bis);
		return ois.readObject();
	}
	
}
