/*
 * Form bean for the PDT product group search that extends the entry bar search view. It holds the
 * paged level data, the paged product data, a forward to go with them, a truncated flag, and a
 * start and size. fullReset clears all of these after the inherited full reset.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarSearchView;

import java.util.List;

import org.apache.struts.action.ActionForward;

public class PDTProductGroupSearchView extends EntryBarSearchView
{

    private List pagedLevelData;
    private List pagedProductData;
    private ActionForward pagedForward;
    /**
     * This flag and the two ints below start at false and 0 on a new instance, but fullReset gives
     * start and size -1 instead.
     */
    private boolean recordsTruncated = false;
    private int start;
    private int size;

    public PDTProductGroupSearchView()
    {
        super();
    }

    public List getPagedLevelData()
    {
        return pagedLevelData;
    }

    public void setPagedLevelData(List pagedLevelData)
    {
        this.pagedLevelData = pagedLevelData;
    }

    public List getPagedProductData()
    {
        return pagedProductData;
    }

    public void setPagedProductData(List pagedProductData)
    {
        this.pagedProductData = pagedProductData;
    }

    public ActionForward getPagedForward()
    {
        return pagedForward;
    }

    public void setPagedForward(ActionForward pagedForward)
    {
        this.pagedForward = pagedForward;
    }

    public boolean isRecordsTruncated()
    {
        return recordsTruncated;
    }

    public void setRecordsTruncated(boolean recordsTruncated)
    {
        this.recordsTruncated = recordsTruncated;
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

    public void fullReset()
    {
        // The inherited reset runs first, and this class's own fields are cleared after it.
        super.fullReset();
        recordsTruncated = false;
        pagedLevelData = null;
        pagedProductData = null;
        pagedForward = null;
        // After a reset, start and size read -1, which differs from the 0 a newly built instance
        // holds.
        start = -1;
        size = -1;
        
    }



}
