/*
 * Recalculates one return line after its quantity is edited. It parses the quantity parameter and
 * passes it, with lineNo, to ReturnsHelper.updateDisplayerQuantity. It then puts the line's new
 * total cost and total retail price into the request as targetFieldValue1 and targetFieldValue2.
 * The targetFieldID1 and targetFieldID2 parameters are echoed back as attributes beside them.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ReturnsHelper;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Returns Quantity Update ctrl
 **/
public class ReturnsQuantityUpdateCtrl extends BaseCtrl {
    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
                             throws Throwable {


        // get the form (view) from the framework
        ReturnsView view = (ReturnsView) form;
        Collection displayers = view.getList();
        ReturnsLineDisplayer displayer = null;
        MessageResources messageResources = getResources(request);
        String lineNo = request.getParameter("lineNo");
        String quantity = request.getParameter("quantity");
        BigDecimal unitCostBD = null;
        BigDecimal qtyBD = null;

        // Each target field id is echoed only when sent, so a missing id leaves its attribute
        // unset.
        if (request.getParameter("targetFieldID1") != null)
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));

        if (request.getParameter("targetFieldID2") != null)
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));


        // A non-blank quantity must parse as a BigDecimal, e.g. "12.5" works but "abc" does not. A
        // blank or missing quantity leaves qtyBD null, and null is what the helper receives.
        if (quantity != null && quantity.trim().length() != 0) {
            try {
                qtyBD = new BigDecimal(quantity);
            } catch (NumberFormatException nfe) {
                // A parse error still forwards to "Success"; the page gets the message through the
                // errorMessage attribute, and no line is changed.
                request.setAttribute("errorMessage", messageResources.getMessage("errors.adviceNoteQuantity"));
                return findForward(mapping, "Success");
            }
        } else {
            quantity = "0";
        }


        displayer = ReturnsHelper.updateDisplayerQuantity(lineNo, qtyBD, displayers);

        // When the helper returns null, no target values are set, so the page gets no new totals.
        if (displayer != null) {
            request.setAttribute("targetFieldValue1", displayer.getTotalCostPrice());
            request.setAttribute("targetFieldValue2", displayer.getTotalRetailPrice());
        }

        // return to the matched page
        return findForward(mapping, "Success");
    }
}
