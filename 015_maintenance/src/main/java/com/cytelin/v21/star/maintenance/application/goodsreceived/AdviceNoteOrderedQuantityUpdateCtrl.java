/*
 * Handles a request that edits the ordered quantity of one advice-note line and returns the values
 * the page needs to refresh. It echoes the target field ids, validates the quantity, updates the
 * matching displayer in the view's list, recalculates the header totals, and puts the discrepancy
 * marker and the ordered net total into request attributes for the "Success" view.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class AdviceNoteOrderedQuantityUpdateCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        GoodsReceivedView view = (GoodsReceivedView) form;
        Collection displayers = view.getList();
        AdviceNoteLineDisplayer displayer = null;
        MessageResources messageResources = getResources(request);

        String lineNo = request.getParameter("lineNo");
        String quantity = request.getParameter("quantity");


        // Field ids are copied back unchanged so the response view knows which page elements to
        // overwrite with targetFieldValue1 and targetFieldValue3.
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }

        if (request.getParameter("targetFieldID3") != null)
        {
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }

        /// Validate the quantity field
        if (quantity != null && quantity.trim().length() != 0)
        {
            // The only check is that the value parses as an int; " 12" with a space fails because
            // parseInt does not trim, and the request returns an error message without changing
            // any line.
            try
            {
                Integer.parseInt(quantity);
            }
            catch (NumberFormatException nfe)
            {
                request.setAttribute("errorMessage", messageResources.getMessage("errors.adviceNoteQuantity"));
                return findForward(mapping, "Success");
            }
        }
        else
        {
            // A missing or blank quantity is treated as zero.
            quantity = "0";
        }

        displayer = AdviceNoteHelper.findDisplayerByLineNo(lineNo, displayers);

        if (displayer != null)
        {
            // Passing the value through BigDecimal normalises it, so "007" is stored as "7".
            displayer.setQuantity((new BigDecimal(quantity)).toString());
        }


        /// Update the header form fields from the changed displayers
        AdviceNoteHelper.updateAdviceNoteHeaderFields(displayers, view);
        /// Put the list back into the view
        view.setList(displayers);


        // When no displayer matches lineNo, targetFieldValue1 is left unset and only the net total
        // is returned.
        if (displayer != null && displayer.isDiscrepancyFlag())
        {
            request.setAttribute("targetFieldValue1", displayer.getRedCross());
        }
        else if (displayer != null)
        {
            request.setAttribute("targetFieldValue1", displayer.getNoCross());
        }

        request.setAttribute("targetFieldValue3", String.valueOf(view.getNet()));
        return findForward(mapping, "Success");
    }
}
