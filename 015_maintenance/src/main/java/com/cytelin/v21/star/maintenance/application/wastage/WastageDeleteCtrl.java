package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * When the 'Delete' button is pressed on the Wastage screen, this Ctrl will remove all displayers from
 * the collection that have the 'checked' property equal to true (basically the little checkbox next to each entry 
 * is checked).
 */
public final class WastageDeleteCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
    	log.debug("Removing any displayer rows where the checkbox is checked...");
    	WastageView view = (WastageView) form;
    	// getDisplayers must not return null here, because it is iterated without a check.
    	Collection oldDisplayers = view.getDisplayers();

		// A new list is built instead of removing items from the old one, which keeps the rows
		// that remain in their original order.
		Collection newDisplayers = new ArrayList();
		
		Iterator it = oldDisplayers.iterator();
		while (it.hasNext())
		{
			StockAdjustmentDisplayer displayer = (StockAdjustmentDisplayer) it.next();
			if (!displayer.isChecked())
			{
				newDisplayers.add(displayer);
			}
		}
		
		view.setDisplayers(newDisplayers);

		return findForward(mapping, "Success");
    }
}
