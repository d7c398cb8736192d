/*
 * Prepares the stock query form for display: clearView empties the entered codes and rebuilds the
 * option lists from the lookup services, then the mapping's "Success" forward is returned.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockQueryDisplayCtrl extends BaseCtrl 
{
	public ActionForward process(ActionMapping mapping, 
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
	throws Throwable
	{
	       StockQueryView view = (StockQueryView)form;
	       view.clearView(request);
	       return findForward(mapping, "Success");
	}
}
