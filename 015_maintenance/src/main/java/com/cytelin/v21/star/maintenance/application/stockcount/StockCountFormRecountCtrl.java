/*
 * Rebuilds the view's recount data through StockCountHelper.populateRecountForm, then goes to the
 * Save forward when the save button was pressed and to Success otherwise.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountFormRecountCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        
        log.debug("In StockCountFormRecountCtrl.process");
        StockCountFormView view = (StockCountFormView) form;

        // Runs before the button check, so both forwards see the refreshed recount lines.
        StockCountHelper.populateRecountForm(view, request);
        
        if (view.isSavePressed()) {
            return findForward(mapping, "Save");
        }

        log.debug("StockCountFormRecountCtrl finding SUCCESS forward");
        return findForward(mapping, "Success");
    }
}
