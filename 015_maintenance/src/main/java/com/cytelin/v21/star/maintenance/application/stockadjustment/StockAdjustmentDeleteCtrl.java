/*
 * Removes every checked row from the stock adjustment grid by copying the view's unchecked
 * displayers, in their existing order, into a new list and setting that list back on the view.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for deleting any checked rows from the stock
 * adjustment grid.
 *
 */
public final class StockAdjustmentDeleteCtrl extends BaseCtrl {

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

        
        log.debug("Removing any displayer rows where the checkbox is checked...");
        StockAdjustmentView view = (StockAdjustmentView) form;
        Collection oldDisplayers = view.getDisplayers();
        // Building a separate list instead of removing through the iterator leaves the old
        // collection untouched until setDisplayers replaces it.
        Collection newDisplayers = new ArrayList();
        
        for (Iterator it = oldDisplayers.iterator(); it.hasNext();) {
        
            StockAdjustmentDisplayer displayer = 
                (StockAdjustmentDisplayer) it.next();
            if (!displayer.isChecked()) {
                newDisplayers.add(displayer);
            }
        }
        
        // If no row is checked, the new list holds every displayer; if every row is checked, the
        // view ends up with an empty list.
        view.setDisplayers(newDisplayers);
        
        
        return findForward(mapping, "Success");
    }

}
