/*
 * Handles a submit from the goods returns products page. It goes back on Previous, returns to the
 * input page for stock update handling, and on Save runs three checks in order, each ending in a
 * popup, before saving the dispatch note. The pick-list check spans two requests: the first Save
 * shows the prompt. A later request with printPickListMessageShown as "true" skips the prompt, and
 * its print parameter decides the print flag.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * This action does the following:
 * 
 * Handles the goods returns products page: previous, stock update and save,
 * showing a popup when lines are missing, a quantity is zero or the pick list
 * should be printed.
 */

public class GoodsReturnsProductsCtrl extends BaseCtrl
{

    protected ActionForward process(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
       GoodsReturnsView view = (GoodsReturnsView)form;
       MessageResources messageResources = getResources(request);
       String printPickListMessageShown = request.getParameter("printPickListMessageShown");
       String print = request.getParameter("print");
       boolean isPrintPickListMeesageShown = false;

       if (view.isPrevPressed())
       {
          return findForward(mapping, "Previous");
       }
             
	   /*
	    *  Post Stock Update button press processing
	    */
       view.setErrorMessage("");
       String stockUpdateParam = request.getParameter("stockUpdate");
       // A stockUpdate of "true" sets the flag, which the check below then acts on; "false" clears
       // statuses and popup and returns at once; any other value or none leaves the form as it is.
       if (stockUpdateParam != null && stockUpdateParam.equalsIgnoreCase("true"))
       {
    	   view.setStockUpdate(true);
       } 
       else if (stockUpdateParam != null && stockUpdateParam.equalsIgnoreCase("false"))
       {
    	   view.resetStatuses();
    	   view.setPopup("");
    	   return (mapping.getInputForward());
       }
       
	   // This also catches a flag left set on the form by an earlier request, so no save happens
	   // while it stays true.
	   if (view.isStockUpdate())
       {
		   view.resetStatuses();
		   view.setPopup("");
		   return (mapping.getInputForward());
       }
      
       if (printPickListMessageShown != null && printPickListMessageShown.equals("true"))
       {
    	   isPrintPickListMeesageShown = true;
    	   // The print parameter is only honoured when the prompt is reported as shown; otherwise
    	   // the form's print flag is left untouched here.
    	   if (print != null && print.equals("true"))
    	   {
    		   view.setPrint(true);
    	   }
       }       
       
       // Cleared before the Save checks so that a popup from the previous submit does not show
       // again.
       view.setPopup("");
       if (view.isSavePressed()) {
    	   
    	   if (view.getDisplayerList() == null || view.getDisplayerList().size() == 0)
    	   {
    		   view.setPopup("noLinesMessage");
    		   view.setPopupMessage(messageResources.getMessage("errors.stockTransfer.noLinesMessage"));
    		   return findForward(mapping, "Popup");
    	   }
    	   
    	   if (view.getDisplayerList() != null && view.getDisplayerList().size() > 0)
    	   {
				Iterator listIt = view.getList().iterator();
				while(listIt.hasNext())
				{
					GoodsReturnsLineDisplayer goodsReturnsLine = (GoodsReturnsLineDisplayer)listIt.next();
					// Null, "" and any numeric value equal to zero (such as "0.0" or "00") count as zero here.
					if (goodsReturnsLine.getTransferQty() == null || "".equalsIgnoreCase(goodsReturnsLine.getTransferQty()) || "0".equalsIgnoreCase(goodsReturnsLine.getTransferQty()) || GoodsReturnsLineDisplayer.isZeroQty(goodsReturnsLine.getTransferQty()))
					{
						// The first line with a zero quantity stops the check and shows the popup,
						// so later lines are not examined.
						view.setPopup("noZeroQuantity");
						view.setPopupMessage(messageResources.getMessage("errors.goodsreturns.zero.quantity"));
						return findForward(mapping, "Popup");
					}
				}
    	   }
    	   
    	   // In-progress notes need the pick-list prompt once before saving; print is reset to
    	   // false so that only the answer to the prompt can set it.
    	   if(view.getStatus().equals(GoodsReturnsHelper.valcInProgress) && !isPrintPickListMeesageShown)
           {
        	   view.setPrint(false);
        	   view.setPopup("printPickList");
        	   view.setPopupMessage(messageResources.getMessage("goodsreturns.messages.printPickList"));
        	   return findForward(mapping, "Popup");
           }
    	   
    	   GoodsReturnsHelper.saveDispatchNote(view, request);
       }
       
       return findForward(mapping, "Success");
    }
}
