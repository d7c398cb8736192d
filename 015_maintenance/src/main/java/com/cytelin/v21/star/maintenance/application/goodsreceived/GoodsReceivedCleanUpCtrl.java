/*
 * Ends a goods received session by removing its find and entry views through StrutsActionHelper,
 * then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReceivedCleanUpCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		// Remove the Goods Received views from the session
		StrutsActionHelper.removeView("goodsReceivedFindForm", request);
		// Both views are removed, so neither the search form nor the goods received form stays in
		// the session.
		StrutsActionHelper.removeView("goodsReceivedForm", request);
		log.debug("About to clean up Goods Received session objects");

		return findForward(mapping, "Success");
	}

}
