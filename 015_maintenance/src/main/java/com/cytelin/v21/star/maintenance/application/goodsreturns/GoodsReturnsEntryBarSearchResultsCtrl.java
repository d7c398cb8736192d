/*
 * Copies every product selected in the entry bar search popup into the goods return view kept in
 * the session. It then marks the view as coming from the popup and clears its entry field. The
 * candidates are the product displayers that the entry bar search stored under "productDisplayers"
 * with "TEMP"; a missing view raises BOException.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReturnsEntryBarSearchResultsCtrl extends BaseCtrl{

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Throwable {
		log.error("FINDME *************");
		GoodsReturnsView view = (GoodsReturnsView)request.getSession().getAttribute("goodsReturnsForm");
		if (view == null) {
			throw new BOException("Could not obtain view from session");
		}
		Collection list = (Collection)SessionObject.retrieve("productDisplayers", "TEMP", request);
		Iterator j = list.iterator();
		while (j.hasNext())
		{
            ProductDisplayer displayer = (ProductDisplayer)j.next();
			// Only selected displayers are appended. The view's search list is added to rather
			// than replaced, so selections from repeated searches add up.
			if(displayer.isSelected()){
                log.error("FINDME displayer is: " + displayer + "");
                log.error("FINDME search list is: " + view.getSearchProductDisplayers() + "");
                view.getSearchProductDisplayers().add(displayer);
			}
		}
		view.setFromSearchPopup(true);
        view.setEntry("");
		return findForward(mapping, "Success");
	}
}
