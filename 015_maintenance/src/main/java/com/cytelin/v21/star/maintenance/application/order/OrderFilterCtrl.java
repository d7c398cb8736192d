package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Order Filter Controller.
 */
public class OrderFilterCtrl extends BaseCtrl
{

    /**
     * Process the request.
     *
     * @param  mapping  The ActionMapping used to select this instance
     * @param  form     The OrderView associated with this action
     * @param  request  The HTTP request we are processing
     * @param  response The HTTP response we are creating
     *
     * @return {@link ActionForward}
     *
     * @exception Throwable if the application business logic throws
     *  an exception
     */
    @Override protected ActionForward process(
            ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        // Retrieve form object
    	OrderView orderView = (OrderView) form;
        // Retrieve request paramters in order to process applying/removal of filter
        boolean applyFilter                  = (new Boolean(request.getParameter("applyFilter"))).booleanValue();
        String filterCriteria         = request.getParameter("filterCriteria");
        // new Boolean(String) is true only for "true", ignoring case, so a missing parameter
        // leaves both flags false.
        boolean simpleFilter                 = new Boolean(request.getParameter("simpleFilter")).booleanValue();
        MessageResources messageResources = getResources(request);

        // A null criteria becomes empty so the trim() below cannot throw. Empty criteria then
        // matches only product codes that are blank after trimming.
        if (filterCriteria == null)
            filterCriteria = "";

        // The iterator runs over the full, unfiltered list and is only used when a filter is
        // applied.
        Iterator i = orderView.getList().iterator();

        if (applyFilter)
        {
            orderView.setApplyFilter(true);
            orderView.setDuplicateEntryLine(false);
            orderView.setErrorMessage(messageResources.getMessage("tag.filterApplied"));
            // The filtered list is rebuilt on every apply, so results from an earlier filter never
            // build up.
            orderView.setFilteredList(new ArrayList());

            while (i.hasNext())
            {
                // Retrieve the line from the list
                PurchaseOrderLineDisplayer displayer = (PurchaseOrderLineDisplayer)i.next();
                boolean foundRecord = false;

                // The match is exact after trimming both sides and ignores case. For example, "
                // ab12 " matches "AB12", but "AB1" does not. Matching lines keep the list order.
                if (simpleFilter)
                {

                    // Simple filter
                    if (displayer.getProductCode().trim().equalsIgnoreCase(filterCriteria.trim()))
                    {
                        orderView.getFilteredList().add(displayer);
                    }
                }
            }
        }
        else
        {

            orderView.setApplyFilter(false);
            orderView.setFilteredList(new ArrayList());
            orderView.setErrorMessage("");
            // On removal, the page to show is computed from the page size and the full list and
            // stored as a request attribute.
            request.setAttribute("d-5037238-p", OrderHelper.getReturnPage(orderView.getPageSize(), orderView.getList()));
        }

        // Process forwards
        return findForward(mapping, "Success");
    }

}
