/*
 * Starts a new goods return by resetting the form-bound view and forwarding to "Success", so the
 * page opens on a reset view.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReturnsCreateCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Throwable {

		GoodsReturnsView view = (GoodsReturnsView) form;

		view.resetView();

		return findForward(mapping, "Success");
	}
}
