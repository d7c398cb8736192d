package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Update the selected case size of a stock transfer line.
 */
public class StockTransferUpdateLineCaseSizeCtrl extends BaseCtrl {

    /**
     * Update the selected case size and unit cost of a stock transfer line.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return The forward to follow for the next page to display.
     * @exception Throwable if the application business logic throws
     *  an exception
     * @see org.apache.struts.action.Action#process
     */
    protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
    {
        //Get the view.
        StockTransferOutView view = ( StockTransferOutView ) form;

        // lineNo and caseSize arrive as raw request strings and are handed to the helpers as
        // given.
        String lineNo = request.getParameter( "lineNo" );
        String caseSize = request.getParameter( "caseSize" );

        log.error("FINDME updating line: " + lineNo + " case: " +  caseSize);

        //Check to see if the two target fields have parameters attached to them.  If there are, then
        //this is passed on.
        if ( request.getParameter( "targetFieldID1" ) != null )
        {
            // Target field ids are echoed back as request attributes so the response can name the
            // fields that receive the two values below.
            request.setAttribute( "targetFieldID1", request.getParameter( "targetFieldID1" ) );
        }
        if ( request.getParameter( "targetFieldID2" ) != null )
        {
            request.setAttribute( "targetFieldID2", request.getParameter( "targetFieldID2" ) );
        }

        StockTransferLineDisplayer displayer = StockTransferHelper.findDisplayerByLineNo( lineNo, view.getList() );

        // An unknown line number or case size changes nothing, but the total is still returned.
        if ( displayer != null ) {
            CaseSizePrice csp = UnitsHelper.locateUnitContainer(displayer.getUnits(), caseSize);

            if ( csp != null ) {
                // Set the newly selected unit and its cost price
                displayer.setSelectedUnit(csp);
                // The unit cost always follows the chosen case size's cost price.
                displayer.setUnitCost(csp.getCostPrice());
            }

        }

        // The total is read after the line update, so it sees the line's new unit and cost.
        request.setAttribute("targetFieldValue1", view.getTotalValue().toString() );
        if ( displayer != null ) {
            // targetFieldValue2 is set only when the line was found.
            request.setAttribute("targetFieldValue2", displayer.getLineExtendedValue().toString() );
        }

        return findForward( mapping, "Success" );
    }
}
