/*
 * Supplier search form for the PDT with the paging state PDTSupplierFindCtrl keeps between
 * requests: the last full result, the page start and a truncation flag, returned by both
 * isRecordsTruncated and getRecordsTruncated.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.supplier.SupplierFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class PDTSupplierFindView extends SupplierFindView
{
	/**
	 * Full result of the last search; page-down slices it so no new search runs.
	 */
	private Collection fullRecordList;
	private boolean recordsTruncated = false;
	/**
	 * 0 or less makes PDTSupplierFindCtrl search again; above 0 it picks the page.
	 */
	private int start;
	private int size;

	public Collection getFullRecordList()
	{
		return fullRecordList;
	}

	public void setFullRecordList(Collection fullRecordList)
	{
		this.fullRecordList = fullRecordList;
	}

	public int getStart()
	{
		return start;
	}

	public void setStart(int start)
	{
		this.start = start;
	}

	public int getSize()
	{
		return size;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public boolean isRecordsTruncated()
	{
		return recordsTruncated;
	}
	
	public boolean getRecordsTruncated()
	{
		return recordsTruncated;
	}

	public void setRecordsTruncated(boolean recordsTruncated)
	{
		this.recordsTruncated = recordsTruncated;
	}
	
	public void fullReset( ActionMapping mapping, HttpServletRequest request )
	{
		super.reset( mapping, request );
	}
	public void resetView()
	{
		super.resetView();	
	}
	
}
