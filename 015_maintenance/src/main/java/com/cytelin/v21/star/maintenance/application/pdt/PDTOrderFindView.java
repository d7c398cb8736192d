/*
 * Struts form bean for the order search that adds the paging state to the fields it inherits.
 * PDTOrderFindCtrl writes the full result list, the start offset, the page size, the truncated
 * flag and the supplier that picks which search it runs, and it reads them back on later requests.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.order.OrderFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class PDTOrderFindView extends OrderFindView
{
    /**
     * Holds every fetched record so that later pages can be sliced without searching again.
     */
    private Collection fullRecordList;
    private boolean recordsTruncated = false;
    /**
     * Zero or less asks for a new search and the first page. A positive value is the offset of the
     * page to slice.
     */
    private int start;
    private int size;
    /**
     * When this is null, PDTOrderFindCtrl lists amendable orders. When it is set, that supplier's
     * orders are fetched and paged.
     */
    private String contextSupplier;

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
     * Returns the same flag as isRecordsTruncated, under the get-style name.
     */
    public boolean getRecordsTruncated()
    {
        return recordsTruncated;
    }

    public void setRecordsTruncated(boolean recordsTruncated)
    {
        this.recordsTruncated = recordsTruncated;
    }

    /**
     * Only delegates to the inherited reset, and nothing in this method clears the paging fields
     * or the context supplier.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        super.reset(actionMapping, httpServletRequest);
    }

    public String getContextSupplier()
    {
        return contextSupplier;
    }

    public void setContextSupplier(String contextSupplier)
    {
        this.contextSupplier = contextSupplier;
    }
}
