/*
 * Form bean for the PDT product search that adds paging state to the inherited product search
 * fields. It holds the full result list, the start offset, the page size and the truncated flag,
 * which PDTProductFindCtrl writes and reads across requests, plus a product group code that the
 * controller logs when it is set.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.prod.ProductFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class PDTProductFindView extends ProductFindView
{
    /**
     * Holds every fetched record so that later pages are sliced from memory instead of searched
     * again.
     */
    private Collection fullRecordList;
    private boolean recordsTruncated = false;
    /**
     * Zero or less triggers a fresh search, while a positive value is the offset of the page to
     * show.
     */
    private int start;
    private int size;
    private String productGroupCode;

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

    /**
     * Returns the same flag as isRecordsTruncated.
     */
    public boolean getRecordsTruncated()
    {
        return recordsTruncated;
    }

    public void setRecordsTruncated(boolean recordsTruncated)
    {
        this.recordsTruncated = recordsTruncated;
    }

    public String getProductGroupCode()
    {
        return productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode)
    {
        this.productGroupCode = productGroupCode;
    }

    /**
     * Only delegates to the inherited reset, and nothing here clears this class's paging fields or
     * group code.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        super.reset(actionMapping, httpServletRequest);
    }

    /**
     * Adds nothing to the inherited resetView.
     */
    public void resetView()
    {
        super.resetView();
    }

}
