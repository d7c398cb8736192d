/*
 * Carries one page of order search results: the records list plus the total count, a truncation
 * flag, and the blockStart and blockSize values reported with them.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

public class OrderSearchResults implements IDTO 
{
	private ArrayList records;
	/**
	 * Starts at -1, which stays when no count was ever set, such as when the digester got a null
	 * document; records likewise stays null then.
	 */
	private int totalRecords  = -1;
	private boolean recordsTruncated;
	private int blockStart;
	private int blockSize;
	
	public OrderSearchResults()
	{
	}

	public ArrayList getRecords()
	{
		return records;
	}

	public void setRecords(ArrayList records)
	{
		this.records = records;
	}

	public int getTotalRecords()
	{
		return totalRecords;
	}

	public void setTotalRecords(int totalResults)
	{
		this.totalRecords = totalResults;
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
}
