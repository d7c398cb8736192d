package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

/**
 * A generic class to hold search result meta data to be displayed to the client. This
 * must be contained to transfer the right number of records from the server to the client.
 * <li>totalRecords - how many records where found in the search
 * <li>recordsTruncated - were any records truncated due to max row count
 * <li>blockStart - position in recordset
 * <li>blockSize - number of records in recordset to display on page (paging)
 * <li>records - the actual search results to be displayed
 */
public class SearchResults implements IDTO
{

	/**
	 * the total number of records returned in the search
	 */
	private int totalRecords = -1;

	/**
	 * whether the records were truncated during search
	 */
	private boolean recordsTruncated;
	/**
	 * blockStart and blockSize describe one page of the full result set. The digesters in this
	 * package never set them, so both stay 0.
	 */
	private int blockStart;
	private int blockSize;

	/**
	 * a list of the records being returned
	 */
	private ArrayList records;

	/**
	 * Returns -1 until it is set. The digesters here leave it at -1 when the document is null, and
	 * getRecords() then returns null.
	 */
	public int getTotalRecords()
	{
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords)
	{
		this.totalRecords = totalRecords;
	}

	public boolean isRecordsTruncated()
	{
		return recordsTruncated;
	}

	public void setRecordsTruncated(boolean recordsTruncated)
	{
		this.recordsTruncated = recordsTruncated;
	}

	public int getBlockStart()
	{
		return blockStart;
	}

	public void setBlockStart(int blockStart)
	{
		this.blockStart = blockStart;
	}

	public int getBlockSize()
	{
		return blockSize;
	}

	public void setBlockSize(int blockSize)
	{
		this.blockSize = blockSize;
	}

	/**
	 * This is the com.sun.java.util.collections list type, not the java.util one.
	 */
	public ArrayList getRecords()
	{
		return records;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to that list show through
	 * here.
	 */
	public void setRecords(ArrayList records)
	{
		this.records = records;
	}
}
