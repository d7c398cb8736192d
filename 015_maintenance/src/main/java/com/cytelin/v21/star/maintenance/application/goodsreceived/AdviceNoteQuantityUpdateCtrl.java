/*
 * Handles a request that edits the delivered quantity of one advice-note line. After copying back
 * up to four target field ids and validating the quantity, it has AdviceNoteHelper update the
 * matching displayer and the header totals, then returns the line's extended cost, the total
 * delivered quantity, the as-delivered net and a discrepancy marker as targetFieldValue1 to 4.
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

public class AdviceNoteQuantityUpdateCtrl extends BaseCtrl
{

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        GoodsReceivedView view = (GoodsReceivedView) form;
        Collection displayers = view.getList();
        AdviceNoteLineDisplayer displayer = null;
        MessageResources messageResources = getResources(request);

        String lineNo = request.getParameter("lineNo");
        String quantity = request.getParameter("quantity");

        // Each id present in the request is echoed as an attribute of the same name, so the view
        // can pair it with the matching targetFieldValue.
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }

        if (request.getParameter("targetFieldID2") != null)
        {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }

        if (request.getParameter("targetFieldID3") != null)
        {
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }

        if (request.getParameter("targetFieldID4") != null)
        {
            request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
        }

        /// Validate the quantity field
        if (quantity != null && quantity.trim().length() != 0)
        {
            // A value that does not parse as an int stops processing: no line or total changes,
            // and the view gets the message under "errorMessage".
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
            // A blank or missing quantity counts as a delivery of zero.
            quantity = "0";
        }


        /// Make changes on individual displayer and then update the header form fields
        displayer = AdviceNoteHelper.updateDisplayerQuantity(lineNo, quantity, displayers);
        // Header totals are recalculated from the whole list after the single line changes, so the
        // values read from the view below include this edit.
        AdviceNoteHelper.updateAdviceNoteHeaderFields(displayers, view);
        /// Put the list back into the view
        view.setList(displayers);


        request.setAttribute("targetFieldValue1", displayer.getAsDeliveredExtendedCost());
        // Both totals are rounded half-up to two places for display; a delivered total of 12.345
        // is sent as "12.35".
        request.setAttribute("targetFieldValue2", view.getQuantityDelivered().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        request.setAttribute("targetFieldValue3", view.getAsDeliveredNet().setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        // For fuel-type requests no discrepancy cross is shown, whatever the quantities; for other
        // requests the line's discrepancy flag decides between the red cross and a blank cell.
        if (!AdviceNoteHelper.isFuelType(request))
        {
            if (displayer.isDiscrepancyFlag())
            {
                request.setAttribute("targetFieldValue4", displayer.getRedCross());
            }
            else
            {
                request.setAttribute("targetFieldValue4", displayer.getNoCross());
            }
        }
        else
        {
            request.setAttribute("targetFieldValue4", displayer.getNoCross());
        }

        return findForward(mapping, "Success");
    }
}
