/*
 * Wraps a collection of search results and an optional parent search object, so searches can be
 * chained. The constructor sets only the data, leaving the parent null until it is set.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import java.util.Collection;

public class EntryBarSearchObject
{
	private Collection data;
	private EntryBarSearchObject parentData;

	public EntryBarSearchObject(Collection baseData)
	{
		data = baseData;
	}

	public Collection getData()
	{
		return data;
	}

	public void setData(Collection data)
	{
		this.data = data;
	}

	public EntryBarSearchObject getParentData()
	{
		return parentData;
	}

	public void setParentData(EntryBarSearchObject parentData)
	{
		this.parentData = parentData;
	}
}
