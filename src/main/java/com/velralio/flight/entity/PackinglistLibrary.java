/*
 * Collects PackinglistCategory objects in insertion order in a list that getCategories returns
 * directly, so callers may edit it.
 */
package com.velralio.flight.entity;

import java.util.ArrayList;
import java.util.List;

public class PackinglistLibrary {
	private List<PackinglistCategory> mCategories;
	public PackinglistLibrary()
	{
		mCategories=new ArrayList<PackinglistCategory>();
	}
	public void addCategory(PackinglistCategory category)
	{
		mCategories.add(category);
	}
	public List<PackinglistCategory> getCategories()
	{
		return mCategories;
	}
}
