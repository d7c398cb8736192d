/*
 * Handles a request that changes the ordered case size of one advice note line. It returns that
 * line's cost fields, the net total and a discrepancy indicator for the page's named target
 * fields. The line is found by its number in the goods received view, and the case size is matched
 * against its unit container. Unlike the as-delivered variant, this method itself recalculates no
 * cost or extended cost.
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

public class AdviceNoteLineCaseSizeUpdateCtrl extends BaseCtrl 
{

    protected ActionForward process(ActionMapping theMapping, ActionForm theForm, HttpServletRequest theRequest, HttpServletResponse theResponse) throws Throwable {
        
        GoodsReceivedView vView = (GoodsReceivedView) theForm;
        
        Collection vLines = ((GoodsReceivedView) theForm).getList();
        
        String vLineNo = theRequest.getParameter("lineNo");
        
        String vCaseSize = theRequest.getParameter("caseSize");

        // Each target field ID is copied to a request attribute only when sent, pairing it with
        // the targetFieldValue of the same number.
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
        	
            // If the line number or the case size matches nothing, the line keeps its current
            // ordered case size.
            CaseSizePrice vCaseSizePrice = UnitsHelper.locateUnitContainer(vDisplayer.getUnitContainer(), vCaseSize);

             if (null != vCaseSizePrice) {
            	 
                vDisplayer.setOrderedCaseSize(vCaseSizePrice);                
            }
        }
        
        AdviceNoteHelper.updateAdviceNoteHeaderFields(vLines, vView);
        
         if (null != vDisplayer) {
             // These are the line's current as-delivered costs, read after the case size update
             // and the header refresh.
             theRequest.setAttribute("targetFieldValue1", vDisplayer.getAsDeliveredExtendedCost());
             theRequest.setAttribute("targetFieldValue2", vDisplayer.getAsDeliveredUnitCost());
         }
         theRequest.setAttribute("targetFieldValue3", vView.getAsDeliveredNet().setScale(2, BigDecimal.ROUND_HALF_UP).toString());

         // The fourth value is a red cross when the line is flagged as a discrepancy and a
         // no-cross marker otherwise; it is left out when no line matched.
         if(null != vDisplayer && vDisplayer.isDiscrepancyFlag()) {
             theRequest.setAttribute("targetFieldValue4", vDisplayer.getRedCross());
         } else if (null != vDisplayer) {
             theRequest.setAttribute("targetFieldValue4", vDisplayer.getNoCross());         	
         }         
        return findForward(theMapping, "Success");
    }

}
