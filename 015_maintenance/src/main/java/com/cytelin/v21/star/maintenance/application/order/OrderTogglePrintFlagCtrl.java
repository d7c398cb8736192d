/*
 * Toggles the print flag of the listed order whose number matches the "orderNumber" parameter,
 * then counts how many orders in the find view's list are marked for printing. The count is stored
 * on the view and returned as request attribute "targetFieldValue1", and "targetFieldID1" is
 * passed back when it was sent.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderTogglePrintFlagCtrl
        extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        OrderFindView view = (OrderFindView) form;
        String orderNum = request.getParameter("orderNumber");
        int noOfOrders = 0;
        Collection c = view.getList();
        Iterator i = c.iterator();
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        while (i.hasNext())
        {
            PurchaseOrderHeaderDisplayer displayer = (PurchaseOrderHeaderDisplayer) i.next();
            // Both sides are trimmed and compared ignoring case, so " po123 " matches "PO123";
            // every matching entry is toggled.
            if (displayer.getActualNumber().trim().equalsIgnoreCase(orderNum.trim()))
            {
                displayer.setPrint(!displayer.isPrint());
            }
            // Counting happens after the toggle, so the total reflects the new flags.
            if (displayer.isPrint())
            {
                noOfOrders++;
            }
        }
        view.setNoOfOrders(noOfOrders);
        request.setAttribute("targetFieldValue1", String.valueOf(view.getNoOfOrders()));
        return (findForward(mapping, "Success"));
    }
}
