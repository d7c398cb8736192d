/*
 * Computes a margin range from an expected margin and a tolerance passed as request parameters,
 * for a page that fills two target fields. Both bounds go to request attributes and to the form.
 * The two target field IDs are echoed back as attributes so the page knows where to write them.
 * Blank or unparseable input clears both bounds instead of raising an error.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupMarginUpdateCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ProdGroupMaintDetailView view = (ProdGroupMaintDetailView) form;
		
		// An ID is copied from parameter to attribute only when it was sent; an absent ID leaves
		// no attribute.
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
		}
		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
		}
		
		String expectedMargin = request.getParameter("margin");
		String marginTolerance = request.getParameter("tolerance");
		// If either value is missing or blank, both bounds are cleared in the request and on the
		// form.
		if (GenericValidator.isBlankOrNull(expectedMargin) || GenericValidator.isBlankOrNull(marginTolerance))
		{
			request.setAttribute("targetFieldValue1", "");
			request.setAttribute("targetFieldValue2", "");
			view.setMarginRangeFrom("");
			view.setMarginRangeTo("");
		} else {
			BigDecimal expectedMarginNum = null;
			BigDecimal marginToleranceNum = null;
			try {
				expectedMarginNum = new BigDecimal(expectedMargin);
				marginToleranceNum = new BigDecimal(marginTolerance);
			} catch (Exception e) {
				request.setAttribute("targetFieldValue1", "");
				request.setAttribute("targetFieldValue2", "");
				view.setMarginRangeFrom("");
				view.setMarginRangeTo("");
				return findForward(mapping, "Success");
			}
			// The flag picks the bound: false gives the From value and true the To value. Both are
			// written as their BigDecimal toString text.
			BigDecimal marginRangeFrom = ProductHelper.calculatePercentageChange(expectedMarginNum, marginToleranceNum, false);
			BigDecimal marginRangeTo = ProductHelper.calculatePercentageChange(expectedMarginNum, marginToleranceNum, true);
			request.setAttribute("targetFieldValue1", marginRangeFrom.toString());
			request.setAttribute("targetFieldValue2", marginRangeTo.toString());
			view.setMarginRangeFrom(marginRangeFrom.toString());
			view.setMarginRangeTo(marginRangeTo.toString());	
		}
		
		return findForward(mapping, "Success");
	}
}
