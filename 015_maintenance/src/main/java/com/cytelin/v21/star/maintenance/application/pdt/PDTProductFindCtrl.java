/*
 * Runs a product search for the PDT screen and pages the results fifteen at a time in a
 * PDTProductFindView. Each request first records the form bean name in the session. When start is
 * zero or less, it runs the inherited search, keeps the full result list in the view and shows the
 * first page. If the search throws TooManyResultsException, the flag and the total come from the
 * exception and the list is left empty. A positive start slices the list kept by an earlier
 * first-page request on the same view.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.prod.ProductFindCtrl;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action ctrl is used to populate results driver by pdt processing.
 */
public class PDTProductFindCtrl extends ProductFindCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable
    {
        PDTProductFindView view = (PDTProductFindView)form;
        RecordBlock rb = null;

        // This is stored on every request, before either branch runs.
        SessionObject.store("FORM_BEAN_NAME", "pdtProductFindForm", request);


        if (view.getStart() <= 0)
        {
            try
            {
                rb = getRecordBlock(view, request, 1, -1);
            }
            catch (TooManyResultsException e)
            {
                log.warn("Too many results returned by search:" + e.getNumberOfResultsReturned());
                view.setRecordsTruncated(true);
                view.setTotalRecords("" + e.getNumberOfResultsReturned());
            }

            if (rb != null)
            {
                if (view.getProductGroupCode() != null)
                {
                    log.info("restricting product search to descendents of group: " + view.getProductGroupCode());
                    //Now need to look up the records which match the given code, and changed the search criteria of the recordblock

                }

                view.setFullRecordList(rb.getRecords());
                List results = (List)rb.getRecords();

                // The first page is capped at fifteen rows: 40 results show rows 0 to 14, and 4
                // results show all 4.
                int resultsSize = 15;

                if (results.size() < 15)
                    resultsSize = results.size();

                List newBlock = new ArrayList(results.subList(0, resultsSize));
                view.setList(newBlock);
                // The flag is set to true even when every result fits on the first page.
                view.setRecordsTruncated(true);
                view.setSize(15);
                view.setStart(0);
                // The total comes from the block's own total size, not from the number of rows
                // kept in memory.
                view.setTotalRecords("" + rb.getTotalSize());
                log.info("Recordblock totalSize: " + rb.getTotalSize());
            }
            else
            {
                view.setList(new ArrayList());
            }

        }
        else
        {
            List results = (List)view.getFullRecordList();

            // With start 15 and 20 records, toIndex is capped at 20 and five rows are shown.
            int toIndex = view.getStart() + 15;
            if (toIndex > results.size()) toIndex = results.size();

            int startIndex = view.getStart();
            // A start past the end moves back to the last full page: start 30 with 20 records
            // gives startIndex 5 and rows 5 to 19.
            if ((startIndex >= results.size()) && (startIndex != 0))
            {
                startIndex = Math.max(0, results.size() - 15);
            }

            // Copying the subList makes the page independent of the full list that backs it.
            List newBlock = new ArrayList(results.subList(startIndex, toIndex));
            view.setList(newBlock);
            view.setRecordsTruncated(true);

        }

        return findForward(mapping, "Success");
    }    

}
