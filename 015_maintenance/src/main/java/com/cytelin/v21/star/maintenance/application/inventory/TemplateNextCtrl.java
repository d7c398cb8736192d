package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for leaving the template details page. It copies the entered description onto the
 * template held in the session and forwards to "Success".
 */
public class TemplateNextCtrl extends BaseCtrl {

	/**
	 * 
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm describing the form request
	 * @param request The HTTP request we are processing
	 * @param response The HTTP resonse we are creating
	 * @throws Throwable 
	 * @return ActionForward
	 */

	protected ActionForward process(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response
	) throws Throwable {
		log.info("In TemplateScheduleNextCtrl.process");
		
		TemplateView view = (TemplateView)form;
		
		// The template must already be in the session under "inventoryTemplate". If retrieve
		// returns null, the next line throws NullPointerException.
		StockTakeListDTO template = (StockTakeListDTO) 
		SessionObject.retrieve("inventoryTemplate", request);

		template.setDescription(view.getTemplateDescription());

		log.info("TemplateNextCtrl finding SUCCESS forward");
		return findForward (mapping, "Success");
	}
}
