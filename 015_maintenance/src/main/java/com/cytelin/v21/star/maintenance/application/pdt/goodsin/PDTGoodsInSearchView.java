/*
 * Struts form for the delivery-note search, carrying the supplier code and the paging state that
 * the search action reads and writes. fullRecordList keeps every record fetched by the first
 * search, so later requests are served as slices of it. start is the first index shown and size is
 * the page length. recordsTruncated has both an is reader and a get reader returning the same
 * flag. fullReset only passes on to the base reset.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class PDTGoodsInSearchView extends BaseFindView{
    /**
     * Set only by a first-page search and read by every later page request, so paging depends on
     * the same form instance being used again.
     */
    private Collection fullRecordList;
    private String goodsInNumber;
    private boolean recordsTruncated = false;
    /**
     * First index of the page to show; zero or below makes the search action query again instead
     * of slicing.
     */
    private int start;
    private int size;    
    private String contextSupplier;
    private String supplierCode;
    
    
    public Collection getFullRecordList()   {
        return fullRecordList;
    }
    
    public void setFullRecordList(Collection fullRecordList)    {
        this.fullRecordList = fullRecordList;
    }

    public int getStart()   {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize()    {
        return size;
    }

    public void setSize(int size)   {
        this.size = size;
    }
    
    public boolean isRecordsTruncated() {
        return recordsTruncated;
    }
    
    public boolean getRecordsTruncated() {
        return recordsTruncated;
    }

    public void setRecordsTruncated(boolean recordsTruncated) {
        this.recordsTruncated = recordsTruncated;
    }

    public void fullReset(ActionMapping actionMapping,
                          HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
    }
    
    public String getContextSupplier() {
		return contextSupplier;
	}

	public void setContextSupplier(String contextSupplier) {
		this.contextSupplier = contextSupplier;
	}

	public String getGoodsInNumber() {
		return goodsInNumber;
	}

	public void setGoodsInNumber(String goodsInNumber) {
		this.goodsInNumber = goodsInNumber;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

    
}
