package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Ctrl class that handles the quantity update of a Stock Transfer Out line.
 * 
 * <br>
 */
public class StockTransferLineQuantityUpdateCtrl extends BaseCtrl {

    /**
     * 
     * Validate the quantity entered for a Stock Transfer Out line.
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws Throwable
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        StockTransferOutView view = (StockTransferOutView) form;
        Collection displayers = view.getList();
        StockTransferLineDisplayer displayer = null;

        MessageResources messageResources = getResources(request);

        String lineNo = request.getParameter("lineNo");
        String quantity = request.getParameter("quantity");

        // Target field IDs are passed on as request attributes for the forwarded page; absent ones
        // are not set.
        if (request.getParameter("targetFieldID1") != null) {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }

        if (request.getParameter("targetFieldID3") != null) {
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }

        // A missing or blank quantity counts as zero.
        if (quantity == null || quantity.trim().length() == 0) quantity = "0";

        // User can only enter a whole number quantity for the transfer out.
        // Try parsing as an integer to ensure there is no decimal entered.
        try {
            // Any non-integer such as "2.5" or "abc", or a value beyond int range, fails here.
            Integer.parseInt(quantity);
        } catch (NumberFormatException nfe) {
            // A bad quantity is reported through the errorMessage attribute and still forwards to
            // Success, leaving the list untouched.
            request.setAttribute("errorMessage", messageResources.getMessage("errors.adviceNoteQuantity"));
            return findForward(mapping, "Success");
        }

        

        view.setList(displayers);

        return findForward(mapping, "Success");
    }

}
