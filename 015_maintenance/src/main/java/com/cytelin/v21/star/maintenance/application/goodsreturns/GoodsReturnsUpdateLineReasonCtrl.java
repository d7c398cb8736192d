/*
 * Loads the reason chosen for a goods return line and attaches it to that line, looking it up
 * within the form's company by the submitted primary key.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.ReasonManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action does the following:
 * 
 * Update a line on goods returns with a new reason
 * 
 */
public class GoodsReturnsUpdateLineReasonCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		GoodsReturnsView view = (GoodsReturnsView) form;
		String lineNo = request.getParameter("lineNo");
		String reasonPk = request.getParameter("reason");
		IReason reason = null;

		GoodsReturnsLineDisplayer displayer = GoodsReturnsHelper
				.findDisplayerByLineNo(lineNo, view.getDisplayerList());
		// The reason is only looked up when a line matches lineNo; an unknown line is ignored and
		// the action still forwards to Success.
		if (displayer != null) {
			reason = ReasonManagerHome.create().findByPrimaryKey(
					view.getCompanyBE(), new SimplePrimaryKey(reasonPk));
			if (reason != null) {
				displayer.setReason(reason);
			} else {
				// A reason key that finds nothing aborts the request with an exception rather than
				// leaving the old reason in place.
				throw new BOException("Could not load reason: " + reasonPk);
			}
		}
		return findForward(mapping, "Success");
	}
}
