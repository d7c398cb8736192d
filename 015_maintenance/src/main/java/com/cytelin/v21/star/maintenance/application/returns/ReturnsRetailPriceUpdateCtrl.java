/*
 * Updates the retail price of one returns line and sends that line's new total retail price back
 * to the page. The line number and price come from request parameters. The price is parsed to a
 * BigDecimal and passed, with the view's list of line displayers, to
 * ReturnsHelper.updateDisplayerRetailPrice. The total from the displayer it returns is put into
 * the request as targetFieldValue1. A price that does not parse stores an error message instead
 * and skips the update. Every path forwards to "Success".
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

public class ReturnsRetailPriceUpdateCtrl extends BaseCtrl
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
        String               price                = request.getParameter("retailPrice");
        BigDecimal           priceBD              = null;
        
        // The target field id is copied back into the request only when the caller sent one, so
        // the response can name the field that receives the value.
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute( "targetFieldID1", request.getParameter("targetFieldID1") );
        }

        // A null or empty price skips parsing and leaves priceBD null, so the helper gets null
        // rather than zero. A price of only spaces is not empty here; it reaches the BigDecimal
        // parser, which rejects it.
        if ((price != null) && (!price.equalsIgnoreCase("")))
        {
            try
            {
                priceBD = new BigDecimal(price);
            }
            catch (NumberFormatException nfe)
            {
                // Returning here means the helper never runs, so the line keeps its old price and
                // no targetFieldValue1 is set.
                request.setAttribute("errorMessage", messageResources.getMessage("errors.retailPrice"));

                return findForward(mapping, "Success");
            }
        }
        else
        {
            price = "0.00";
        }
        
        displayer = ReturnsHelper.updateDisplayerRetailPrice( lineNo, priceBD, displayers );

        // The total is published only when the helper returns a displayer.
        if (displayer != null)
            request.setAttribute( "targetFieldValue1", displayer.getTotalRetailPrice() );

        return findForward(mapping, "Success");
    }

}
