/*
 * Handles a search request for purchase orders at the store found on the request and fills the
 * PDTOrderFindView with the results, fifteen at a time. With no context supplier on the view,
 * every amendable order for the store goes straight into the displayed list. With a supplier and a
 * start of zero or less, it fetches that supplier's orders, keeps the whole result in the view and
 * shows the first page. On a later request with a positive start, it takes a slice of the list
 * kept by an earlier first-page request, so paging depends on the same view keeping its full
 * record list between requests.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.OrderFindCtrl;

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
public class PDTOrderFindCtrl extends OrderFindCtrl
{
        public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
             HttpServletResponse response) throws Throwable
    {
        PDTOrderFindView view = (PDTOrderFindView)form;
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);

        log.info("view: " + view);

        // With no supplier the whole block is shown as it is, and neither the full list nor the
        // paging fields are set.
        if (view.getContextSupplier() == null)
        {
            RecordBlock rb = PurchaseOrderManagerHome.create().fetchAmendableOrders(store);
            view.setList(rb.getRecords());
        }
        else if (view.getStart() <= 0)
        {
            RecordBlock rb = PurchaseOrderManagerHome.create().fetchOrdersBySupplierAndDeliveryDate(store.getPrimaryKey(), view.getContextSupplier(), null);
            // The supplier is cleared once its orders are fetched, so the next request on this
            // view takes the amendable-orders branch unless a supplier is sent again.
            view.setContextSupplier(null);
            if (rb != null)
            {
                view.setFullRecordList(rb.getRecords());
                List results = (List)rb.getRecords();

                // The page holds at most fifteen rows: with 40 results it shows rows 0 to 14, and
                // with 6 results it shows all 6.
                int resultsSize = 15;

                if (results.size() < 15)
                    resultsSize = results.size();

                List newBlock = new ArrayList(results.subList(0, resultsSize));
                view.setList(newBlock);
                // The flag is set to true even when every result fits on the first page.
                view.setRecordsTruncated(true);
                view.setSize(15);
                view.setStart(0);
                view.setTotalRecords(""+ rb.getTotalSize());
                log.info("Recordblock totalSize: "+rb.getTotalSize());
            }
            else
            {
                view.setList(new ArrayList());
            }

        }
        else
        {
            List results = (List)view.getFullRecordList();

            // The end of the slice is capped at the list size: with start 30 and 40 records,
            // toIndex is 40 and ten rows are shown.
            int toIndex = view.getStart() + 15;
            if (toIndex > results.size()) toIndex = results.size();

            int startIndex = view.getStart();
            // A start past the end moves back to the last full page: with start 45 and 40 records
            // it becomes 25, which shows rows 25 to 39. With only 10 records it becomes max(0, -5)
            // = 0.
            if (startIndex >= results.size())
            {
                startIndex = Math.max(0, results.size() - 15);
            }

            // subList returns a view backed by the full list, so copying it gives the page its own
            // independent list.
            List newBlock = new ArrayList(results.subList(startIndex, toIndex));
            view.setList(newBlock);
            view.setRecordsTruncated(true);

        }

        return findForward(mapping, "Success");
    }
}
