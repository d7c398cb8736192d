/*
 * Applies a reason chosen in the grid's Reason dropdown to one row of the stock adjustment view.
 * The row index from the request picks the displayer by its position in the view's collection. The
 * reason is looked up by its primary key. The displayer then gets the new reason ID and
 * description, has its invalid flag cleared, and has its changed flag raised when the ID differs.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for updating the stock adjustment screen when a new
 * reason code has been selected from the "Reason"
 * dropdown in the grid.
 *
 */
public final class StockAdjustmentChangeReasonDropdownCtrl 
            extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl
     *   #process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        StockAdjustmentView view = (StockAdjustmentView) form;

        String paramSku = 
            request.getParameter("sku");
        String paramReasonPK = request.getParameter(
                "reasonPK");
        // row is a zero-based index into the displayers in iteration order; a missing or
        // non-numeric value throws NumberFormatException, and a value equal to or past the
        // collection size throws ArrayIndexOutOfBoundsException.
        int row = new Integer(
                request.getParameter(
                        "row")).intValue();

        if (log.isDebugEnabled()) {
            log.debug("Changing reason code dropdown: sku = "
                      + paramSku
                      + ", new reasonPK = "
                      + paramReasonPK
                      + " (row=" 
                      + row
                      + ")");
        }
      
        Collection displayers = view.getDisplayers();
        StockAdjustmentDisplayer[] arrDisplayers =
                (StockAdjustmentDisplayer[]) displayers
                .toArray(new StockAdjustmentDisplayer[displayers.size()]);

        StockAdjustmentDisplayer displayer = 
                    arrDisplayers[row];


        PrimaryKey reasonID = new SimplePrimaryKey(paramReasonPK);
            
            ReasonDTO reasonDTO = 
                ReasonServiceHome.create().findByPrimaryKey(
                                                            reasonID);
            
            // Flag that we need to re-validate the reason code.
            //
            if (!displayer.getReasonID().toString().equals(
                 reasonID.toString())) {
                // The keys are compared by their toString forms, and the flag is only ever set
                // here, so choosing the same reason again keeps whatever flag the row already had.
                displayer.setReasonChanged(true);
            }
            
            displayer.setReasonID(reasonID);
            // A reason that is not found gives an empty description, but the new ID is still
            // stored and the invalid flag still cleared.
            displayer.setReasonDesc(
                    reasonDTO== null? "" : reasonDTO.getReasonDescription());
            displayer.setInvalidReason(false);
            
            return findForward(mapping, "Success");

    }
}
