/*
 * Saves the goods return dispatch note held in the submitted form through GoodsReturnsHelper and
 * forwards to Success unless the save throws. The empty-list, zero-quantity and pick-list checks
 * of the products action are not run here.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action does the following:
 * 
 * Saves the current goods return dispatch note.
 */
public class GoodsReturnsSaveCtrl extends BaseCtrl
{
	protected ActionForward process(ActionMapping mapping, ActionForm form, 
	    		HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		GoodsReturnsView view = (GoodsReturnsView)form;
		GoodsReturnsHelper.saveDispatchNote(view, request);
		return findForward(mapping, "Success");
	}
}
