/*
 * Recalculates the margin range of the product margin form from the request's "margin" and
 * "tolerance" parameters. When both are present, ProductHelper.calculatePercentageChange is called
 * twice: its result with false becomes the range start and its result with true becomes the range
 * end. Both values are stored as strings in the form and in the request attributes
 * targetFieldValue1/2, next to the echoed targetFieldID1/2 parameters. When either parameter is
 * blank, all four values are set to empty strings.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductMarginUpdateCtrl extends BaseCtrl {


	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
		// The form of the current view
		ProductMarginView view = (ProductMarginView) form;

		// Each ID is copied only when it was sent, so a missing one leaves no attribute.
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute(
				"targetFieldID1",
				request.getParameter("targetFieldID1"));
		}

		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute(
				"targetFieldID2",
				request.getParameter("targetFieldID2"));
		}

		String defaultMargin = request.getParameter("margin");

		String marginTolerance =
			request.getParameter("tolerance");

		// Calculate only when both values are present; otherwise clear the range
		if (!GenericValidator.isBlankOrNull(defaultMargin)
			&& !GenericValidator.isBlankOrNull(
				marginTolerance))
		{
		  BigDecimal defaultMarginNum = null;
		  BigDecimal marginToleranceNum = null;
		  try
		  {
		    defaultMarginNum = new BigDecimal(defaultMargin);
			marginToleranceNum = new BigDecimal(marginTolerance);
		  }
		  catch (Exception e)
		  {
		  // If either string is not a valid number, both values fall back to zero, so the range is
		  // computed from 0 and 0 instead of failing the request.
		  defaultMarginNum = new BigDecimal(0);
		  marginToleranceNum = new BigDecimal(0);		    
		  }

		  BigDecimal marginRangeFrom =
				ProductHelper.calculatePercentageChange(
					defaultMarginNum,
					marginToleranceNum,
					false);
				
			BigDecimal marginRangeTo =
				ProductHelper.calculatePercentageChange(
					defaultMarginNum,
					marginToleranceNum,
					true);
					
			// Pass the calculated range back to the page
			request.setAttribute(
				"targetFieldValue1",
				marginRangeFrom.toString());
				
			request.setAttribute(
				"targetFieldValue2",
				marginRangeTo.toString());
				
			view.setMarginRangeFrom(marginRangeFrom.toString());
			view.setMarginRangeTo(marginRangeTo.toString());	
		}
		else
		{
			request.setAttribute("targetFieldValue1", "");
			request.setAttribute("targetFieldValue2", "");
			// Blank input clears a previously computed range in the form as well as in the page
			// attributes.
			view.setMarginRangeFrom("");
			view.setMarginRangeTo("");
		}
			
			
		return findForward(mapping, "Success");
	}
}
