/*
 * Handles a request that changes the as-delivered case size of one advice note line. The line is
 * found by its number in the goods received view, and the requested case size is matched against
 * that line's unit container. The match supplies the new cost price, from which the line's
 * extended cost is recomputed. The header totals are then refreshed, and the results go back as
 * request attributes paired with the posted target field IDs.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdviceNoteCaseSizeUpdateCtrl extends BaseCtrl 
{
    protected ActionForward process(ActionMapping theMapping, ActionForm theForm, HttpServletRequest theRequest, HttpServletResponse theResponse) throws Throwable {
        
        GoodsReceivedView vView = (GoodsReceivedView) theForm;
        
        Collection vLines = ((GoodsReceivedView) theForm).getList();
        
        String vLineNo = theRequest.getParameter("lineNo");        
        String vCaseSize = theRequest.getParameter("caseSize");

        // Each field ID is echoed back only when it was sent, so a client that omits one gets no
        // attribute under that name.
        if (theRequest.getParameter("targetFieldID1") != null) {
          theRequest.setAttribute("targetFieldID1", theRequest.getParameter("targetFieldID1"));
        }
        if (theRequest.getParameter("targetFieldID2") != null) {
          theRequest.setAttribute("targetFieldID2", theRequest.getParameter("targetFieldID2"));
        }
        if (theRequest.getParameter("targetFieldID3") != null) {
          theRequest.setAttribute("targetFieldID3", theRequest.getParameter("targetFieldID3"));
        }
        if (theRequest.getParameter("targetFieldID4") != null) {
          theRequest.setAttribute("targetFieldID4", theRequest.getParameter("targetFieldID4"));
        }

        AdviceNoteLineDisplayer vDisplayer = AdviceNoteHelper.findDisplayerByLineNo(vLineNo, vLines);
        if (null != vDisplayer) {
        	
            // An unknown line number, or a case size that is not in the container, leaves the line
            // unchanged, but the header refresh and the response still run.
            CaseSizePrice vCaseSizePrice = UnitsHelper.locateUnitContainer(vDisplayer.getUnitContainer(), vCaseSize);

             if (null != vCaseSizePrice) {
            	 
                vDisplayer.setAsDeliveredCaseSize(vCaseSizePrice);
                
                // A missing cost price is stored as "0", so the extended cost below comes out as
                // "0.00" instead of failing on null.
                vDisplayer.setSelectedCostPrice(vCaseSizePrice.getCostPrice() == null ? "0" : vCaseSizePrice.getCostPrice().toString());
                
                vDisplayer.setAsDeliveredUnitCost(vDisplayer.getSelectedCostPrice());
                
                // Cost times quantity is computed in double and then rounded half-up to two
                // places; for example, "2.5" and "3" give 7.5, stored as "7.50".
                BigDecimal vExtendedCost = new BigDecimal(Double.valueOf(vDisplayer.getSelectedCostPrice()).doubleValue() *
                                                          Double.valueOf(vDisplayer.getAsDeliveredQuantity()).doubleValue());
             
                vDisplayer.setAsDeliveredExtendedCost(vExtendedCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }
        
        AdviceNoteHelper.updateAdviceNoteHeaderFields(vLines, vView);
        
         if (null != vDisplayer) {
             theRequest.setAttribute("targetFieldValue1", vDisplayer.getAsDeliveredExtendedCost());
             theRequest.setAttribute("targetFieldValue2", vDisplayer.getAsDeliveredUnitCost());
         }
         // The net total is read only after the header refresh, and it is sent even when no line
         // matched.
         theRequest.setAttribute("targetFieldValue3", vView.getAsDeliveredNet().setScale(2, BigDecimal.ROUND_HALF_UP).toString());

         // The cross indicator follows the line's discrepancy flag; when no line matched, no
         // fourth value is set.
         if(null != vDisplayer && vDisplayer.isDiscrepancyFlag()) {
             theRequest.setAttribute("targetFieldValue4", vDisplayer.getRedCross());
         } else if (null != vDisplayer) {
             theRequest.setAttribute("targetFieldValue4", vDisplayer.getNoCross());        	
         }         
        return findForward(theMapping, "Success");
    }

}
