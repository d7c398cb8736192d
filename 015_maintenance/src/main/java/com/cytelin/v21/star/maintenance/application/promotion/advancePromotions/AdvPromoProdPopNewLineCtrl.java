/*
 * Struts action for adding a new product line in the advanced promotion popup: it clears the error
 * message on the shared product find form and forwards to the Success mapping.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsFindView;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductsPopNewLineCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvPromoProdPopNewLineCtrl extends PromotionProductsPopNewLineCtrl
{
  @Override
    public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable
  {

    PromotionProductsFindView lookupForm = (PromotionProductsFindView)form;
	ActionErrors errors = new ActionErrors();
	// Resets the message so that any message already on the form is not displayed with the new
	// line.
	lookupForm.setErrorMessage("");

	if (!errors.isEmpty())
	{
	  saveErrors(request, errors);
	}

    return findForward(mapping, "Success");
  }
}
