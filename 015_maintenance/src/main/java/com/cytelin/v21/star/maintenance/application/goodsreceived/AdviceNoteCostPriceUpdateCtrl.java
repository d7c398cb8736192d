/*
 * Handles a request that sets the as-delivered unit cost of one advice note line, recomputes that
 * line's extended cost, and returns it with the refreshed net total. The posted price is checked
 * first, and an invalid price ends the request with an error message before any line is touched.
 * The updated line collection is written back into the view after the header fields are
 * recomputed.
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

public class AdviceNoteCostPriceUpdateCtrl extends BaseCtrl 
{
    protected ActionForward process(ActionMapping theMapping, 
    								ActionForm    theForm, 
    								HttpServletRequest theRequest, 
    								HttpServletResponse theResponse) throws Throwable {
        
        GoodsReceivedView vView = (GoodsReceivedView) theForm;
        
        Collection vLines = ((GoodsReceivedView) theForm).getList();

        AdviceNoteLineDisplayer vLineLevelDisplayer = null;
        
        MessageResources vResources = this.getResources(theRequest);
        
        String vLineNo = theRequest.getParameter("lineNo");       
        
        String vCostPrice = theRequest.getParameter("costPrice");

        if (theRequest.getParameter("targetFieldID1") != null) {
          theRequest.setAttribute("targetFieldID1", theRequest.getParameter("targetFieldID1"));
        }
        if (theRequest.getParameter("targetFieldID2") != null) {
          theRequest.setAttribute("targetFieldID2", theRequest.getParameter("targetFieldID2"));
        }

        // A null or empty price becomes "0.00". Any other value must parse as a BigDecimal;
        // otherwise the errorMessage attribute is set and the "Success" forward returns with no
        // target values.
        try {        
            if(vCostPrice == null || vCostPrice.equalsIgnoreCase("")) {
                vCostPrice = "0.00";
            } else {
               // only checks that the price is a valid number
               new BigDecimal(vCostPrice);
            }
        } catch(NumberFormatException nfe) {
            theRequest.setAttribute("errorMessage", vResources.getMessage("errors.adviceNoteCostPrice"));
            return findForward(theMapping, "Success");
        }



        vLineLevelDisplayer = AdviceNoteHelper.findDisplayerByLineNo(vLineNo, vLines);        
        if (null != vLineLevelDisplayer) {        	
            BigDecimal vAsDeliveredUnitCost = new BigDecimal(vCostPrice);
            // The unit cost is stored rounded half-up to two places, so "1.005" becomes "1.01",
            // and the extended cost below uses the rounded figure.
            vLineLevelDisplayer.setAsDeliveredUnitCost(vAsDeliveredUnitCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            
            // For example, a unit cost of "1.01" and a quantity of "3" give about 3.03 in double,
            // stored as "3.03" after half-up rounding.
            double vOrderLineCost = Double.valueOf(vLineLevelDisplayer.getAsDeliveredUnitCost()) * Double.valueOf(vLineLevelDisplayer.getAsDeliveredQuantity());
            BigDecimal vExtendedCost = new BigDecimal(vOrderLineCost);

            vLineLevelDisplayer.setAsDeliveredExtendedCost(vExtendedCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        
        AdviceNoteHelper.updateAdviceNoteHeaderFields(vLines, vView);
        vView.setList(vLines);
        
         
         if (null != vLineLevelDisplayer) {
             theRequest.setAttribute("targetFieldValue1", vLineLevelDisplayer.getAsDeliveredExtendedCost());
         }
         // The net total is always returned, even when the line number matched nothing and only
         // the header refresh ran.
         theRequest.setAttribute("targetFieldValue2", vView.getAsDeliveredNet().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                  

        return findForward(theMapping, "Success");
    }

}
