/*
 * Copies the descriptionValue request parameter into the template form's description and forwards
 * to Success; nothing is persisted here, so the text stays on the form until another action reads
 * it.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateBodyDescriptionUpdateCtrl extends BaseCtrl {
	
	
	
	protected ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {

		TemplateView view = (TemplateView)inForm;
		String templateDescription = inRequest.getParameter("descriptionValue");
		view.setTemplateDescription(templateDescription);

		return findForward(inMapping, "Success");
		
	}
	
	
	
	
	
	

}
