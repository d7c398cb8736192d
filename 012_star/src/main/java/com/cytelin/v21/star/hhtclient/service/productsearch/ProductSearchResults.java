package com.cytelin.v21.star.hhtclient.service.productsearch;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

/**
 * Encapsulates results returned from a product search.
 */
public class ProductSearchResults implements IDTO
{
	/** The total number of records returned by the search, may be different to the result size. */
	private int totalRecords = -1;

	/** Whether the records returned are truncated. */
	private boolean recordsTruncated;

	/** The start of the result size returned. */
	private int blockStart;

	/** The size of the records returned. */
	private int blockSize;

	/**
	 * The list of records returned by the search.
	 * List storage type is a list of {@link ProductSearchDTO} objects.
	 */
	private ArrayList records;

	/**
	 * Gets the total number of records matching the search criteria.
	 *
	 * @return The total number of records matching the search criteria.
	 */
	public int getTotalRecords()
	{
		// Stays -1 until set. A result digested from no document keeps -1, so -1 means no count
		// was received.
		return totalRecords;
	}

	/**
	 * Sets the total number of records matching the search criteria.
	 *
	 * @param totalRecords The total number of records matching the search criteria.
	 */
	public void setTotalRecords(int totalRecords)
	{
		this.totalRecords = totalRecords;
	}

	/**
	 * Whether the result set has had it's records naively truncated.
	 *
	 * @return True if the result set has had it's records naively truncated.
	 */
	public boolean isRecordsTruncated()
	{
		return recordsTruncated;
	}

	/**
	 * Sets whether the result set has had it's records naively truncated.
	 *
	 * @param recordsTruncated Whether the result set has had it's records naively truncated.
	 */
	public void setRecordsTruncated(boolean recordsTruncated)
	{
		this.recordsTruncated = recordsTruncated;
	}

	/**
	 * Gets the start position of the result block returned.
	 *
	 * @return The start position of the result block returned.
	 */
	public int getBlockStart()
	{
		return blockStart;
	}

	/**
	 * Sets the start position of the result block returned.
	 *
	 * @param blockStart The start position of the result block returned.
	 */
	public void setBlockStart(int blockStart)
	{
		this.blockStart = blockStart;
	}

	/**
	 * Gets the size of the result block returned.
	 *
	 * @return The size of the result block returned, maybe different to the
	 * result size depending on how the records were returned/truncated.
	 */
	public int getBlockSize()
	{
		// Taken as the server reported it and not checked against the size of the records list.
		return blockSize;
	}

	/**
	 * Sets the size of the result block returned.
	 *
	 * @param blockSize The size of the result block returned.
	 */
	public void setBlockSize(int blockSize)
	{
		this.blockSize = blockSize;
	}

	/**
	 * Gets the list of records returned by the search.
	 *
	 * @return The list of records returned by the search. List storage type is a
	 * list of {@link ProductSearchDTO} objects.
	 */
	public ArrayList getRecords()
	{
		// Null until setRecords is called. That happens only when a document was digested. An
		// empty product list gives an empty list, not null.
		return records;
	}

	/**
	 * Sets the list of records returned by the search.
	 *
	 * @param records The list of records returned by the search. List storage type is a
	 * list of {@link ProductSearchDTO} objects.
	 */
	public void setRecords(ArrayList records)
	{
		// Keeps the given list itself, so later changes to it by the caller show through
		// getRecords.
		this.records = records;
	}
}
