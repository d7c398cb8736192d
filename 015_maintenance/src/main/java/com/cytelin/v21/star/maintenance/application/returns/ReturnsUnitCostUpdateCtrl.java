/*
 * Updates the unit cost of one returns line and sends that line's new total cost price back to the
 * page. The line number and cost come from request parameters. The cost is parsed to a BigDecimal
 * and passed, with the view's line displayers, to ReturnsHelper.updateDisplayerUnitCost. The total
 * from the displayer it returns goes into the request as targetFieldValue1. A cost that does not
 * parse stores an error message and skips the update. Every path forwards to "Success".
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

public class ReturnsUnitCostUpdateCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
          throws Throwable
    {
        ReturnsView          view                 = (ReturnsView)form;
        Collection           displayers           = view.getList();
        ReturnsLineDisplayer displayer            = null;
        MessageResources     messageResources     = getResources(request);
        String               lineNo               = request.getParameter("lineNo");
        String               unitCost             = request.getParameter("unitCost");
        BigDecimal           unitCostBD           = null;
        
        // The target field id is echoed into the request only when the caller supplied it.
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute( "targetFieldID1", request.getParameter("targetFieldID1") );
        }

        // Unlike the retail price check, this test trims first, so a value of only spaces counts
        // as absent and leaves unitCostBD null instead of failing to parse.
        if ((unitCost != null) && (unitCost.trim().length() != 0))
        {
            try
            {
                unitCostBD = new BigDecimal(unitCost);
            }
            catch (NumberFormatException nfe)
            {
                // Returning before the helper call leaves the line's cost unchanged and sets no
                // targetFieldValue1.
                request.setAttribute("errorMessage", messageResources.getMessage("errors.unitCost"));

                return findForward(mapping, "Success");
            }
        }
        else
        {
            unitCost = "0.00";
        }

        displayer = ReturnsHelper.updateDisplayerUnitCost( lineNo, unitCostBD, displayers );

        // Only a returned displayer yields a total cost price for the page.
        if (displayer != null)
            request.setAttribute( "targetFieldValue1", displayer.getTotalCostPrice() );

        return findForward(mapping, "Success");
    }

}
