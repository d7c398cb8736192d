package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.InventoryHelper;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
 */

public class TemplateScheduleCtrl extends BaseCtrl {

	/**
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
		log.info("In TemplateScheduleCtrl.process");
		
		TemplateScheduleView view = (TemplateScheduleView)form;
		
		StockTakeListDTO templateDTO = (StockTakeListDTO) 
			SessionObject.retrieve("inventoryTemplate", request);
		
		// Save is checked before anything is loaded, so a save skips populating the view from the
		// session template.
		if (view.isSavePressed()) {
			return findForward (mapping, "Save");
		}
		
		// Do we have any data already?
		if (templateDTO != null) {
			// A description the template already has is kept. The view's description only fills in
			// a template that has none.
			if (templateDTO.getDescription() == null) {
				templateDTO.setDescription(view.getTemplateDescription());
			}
			log.info("loading schedule for template with name: " + 
					templateDTO.getListName());
			// With no template in the session, the view keeps whatever the form carried.
			InventoryHelper.populateScheduleFromExistingTemplate(templateDTO, view, request);
		}
		// Previous is checked after loading, so the view is populated even when going back.
		if (view.isPrevPressed()) {
			return findForward(mapping, "Previous");
		}
		else {
			log.info("TemplateScheduleCtrl finding SUCCESS forward");

			return findForward(mapping, "Success");
		}
	}

}
