/*
 * Updates the reason on one row of the wastage grid when that row's Reason dropdown changes. It
 * then forwards to "Success" so the page shows the new reason description.
 */
package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * When an entry in the wastage grid has its 'Reason' dropdown changed, this
 * controller will perform a refresh of the page, showing description of reason
 */
public final class WastageChangeReasonDropdownCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
        WastageView view = (WastageView) form;

        String paramSku = request.getParameter("sku");
        String paramReasonPK = request.getParameter("reasonPK");
        // row is the zero-based position in the view's displayer collection. A missing or
        // non-numeric value throws NumberFormatException, and a value outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException.
        int row = new Integer(request.getParameter("row")).intValue();

        if (log.isDebugEnabled())
        {
            log.debug("Changing reason code dropdown: sku = " + paramSku + ", new reasonPK = " + paramReasonPK
                    + " (row=" + row + ")");
        }

        Collection displayers = view.getDisplayers();
        // toArray copies references, so changes to the displayer taken from the array act on the
        // same object the view holds. Example: row=2 picks the third displayer in iteration order.
        StockAdjustmentDisplayer[] arrDisplayers = (StockAdjustmentDisplayer[]) displayers
                .toArray(new StockAdjustmentDisplayer[displayers.size()]);

        StockAdjustmentDisplayer displayer = (StockAdjustmentDisplayer) arrDisplayers[row];

        PrimaryKey reasonID = new SimplePrimaryKey(paramReasonPK);
        ReasonDTO reasonDTO = (ReasonDTO) ReasonServiceHome.create().findByPrimaryKey(reasonID);

        // Choosing a reason also clears the row's invalid-reason flag. The sku parameter is only
        // used in the log message.
        displayer.setReasonID(reasonID);
        displayer.setReasonDesc(reasonDTO.getReasonDescription());
        displayer.setInvalidReason(false);

        return findForward(mapping, "Success");
    }
}
