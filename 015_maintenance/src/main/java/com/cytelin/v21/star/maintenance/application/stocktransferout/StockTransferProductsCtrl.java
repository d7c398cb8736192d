package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;

import java.math.BigDecimal;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Handle products requests from the Stock Transfer Out screen.
 */
public class StockTransferProductsCtrl extends BaseCtrl  {

    /**
     * Handle the products request from the Stock Transfer Out screen.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return The forward to follow for the next page to display.
     * @exception Throwable if the application business logic throws
     *  an exception
     * @see org.apache.struts.action.Action#process
     */
    protected ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
    {
        //Get the view
        StockTransferOutView view = ( StockTransferOutView ) form;
        MessageResources messageResources = getResources( request );

        //Identify that the user wishes to print a Pick List
        String printPickListMessage = request.getParameter("printPickListMessageShown");
        // The print parameter is honoured only when printPickListMessageShown is "true", that is,
        // once the user has answered the pick-list popup.
        String print = request.getParameter("print");
        boolean printPickListMessageShown = false;

        //Check to see if the prev button was pressed
        if ( view.isPrevPressed() )
        {
            // Previous is checked before the error message is cleared, so it leaves the view as it
            // was.
            return findForward( mapping, "Previous" );
        }
        view.setErrorMessage("");

        //The stockUpdate parameter may be passed in the request.
        String stockUpdate = request.getParameter("stockUpdate");

        // "true" sets the flag and then falls into the check below, which resets statuses and
        // returns to input. "false" does the same reset without setting the flag. Any other value,
        // or no value, leaves the flag unchanged.
        if(stockUpdate != null && stockUpdate.equalsIgnoreCase("true")) {
            view.setStockUpdate(true);
        }
        //Stock update explicitly set to false
        else if(stockUpdate != null && stockUpdate.equalsIgnoreCase("false")) {

            //Reset the statuses
            view.resetStatuses();
            view.setPopup( "" );
            return mapping.getInputForward();
        }

        // While the view has stockUpdate set, every products request returns here, and save is
        // never reached.
        if(view.isStockUpdate()) {

            //Reset the statuses
            view.resetStatuses();
            view.setPopup( "" );
            return mapping.getInputForward();
        }

        if (printPickListMessage != null && printPickListMessage.equals("true")) {
            printPickListMessageShown = true;

            if (print != null && print.equals("true")) {
                view.setPrint(true);
            }
        }

        //Popup contents will be empty.
        view.setPopup( "" );

        //Save the stock transfer
        if ( view.isSavePressed() )
        {
            // Check to make sure that there are lines in the order
            if( view.getList() == null || view.getList().size() == 0 )
            {
                //Identify the message code.
                view.setPopup( "noLinesMessage" );
                view.setPopupMessage(  messageResources.getMessage( "errors.stockTransfer.noLinesMessage" ) );
                return findForward( mapping, "Popup" );
            }

            //Iterate all the lines and make sure that the quantities are not zero.
            if (view.getList() != null && view.getList().size() > 0)
            {
                for( Iterator listIt = view.getList().iterator(); listIt.hasNext(); )
                {
                    StockTransferLineDisplayer stockTransferLine = ( StockTransferLineDisplayer ) listIt.next();
                    // A quantity of null, "" or any numeric value equal to zero (such as "00" or
                    // "0.0") blocks the save.
                    if (stockTransferLine.getTransferQty() == null || stockTransferLine.getTransferQty().equalsIgnoreCase("") || stockTransferLine.getTransferQty().equalsIgnoreCase("0") || isZeroQuantity(stockTransferLine.getTransferQty())) {
                        //Identify the message code.
                        view.setPopup( "noZeroQuantity" );
                        view.setPopupMessage(  messageResources.getMessage( "errors.stockTransfer.noZeroQuantityMessage" ) );
                        return findForward( mapping, "Popup" );
                    }
                }
            }

            //If the status is in progress then we are asking if a Pick List should be printed
            if (view.getStatus().equals(StockTransferHelper.valcInProgress) && !printPickListMessageShown) {
                // In-progress transfers ask about the pick list first: the print flag is cleared
                // and the popup shown. The save then happens on the next request that carries
                // printPickListMessageShown=true.
                view.setPrint(false);
                //Identify the message code.
                view.setPopup( "printPickList" );
                view.setPopupMessage( messageResources.getMessage( "stockTransferOut.messages.printPickList" ) );
                return findForward( mapping, "Popup" );
            }

            // Persist the dispatch note
            StockTransferHelper.saveDispatchNote( view, request );
        }

        return findForward( mapping, "Success" );
    }

    private static boolean isZeroQuantity( String qty )
    {
        try
        {
            return new BigDecimal( qty.trim() ).signum() == 0;
        }
        catch ( NumberFormatException e )
        {
            return false;
        }
    }

}
