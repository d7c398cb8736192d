/*
 * Saves the description edited on the template page into the stock-take template held in the
 * session, then persists that template through the stock-take list domain. The session template
 * must already exist under "inventoryTemplate", because this action only updates it. It stamps the
 * current user and dates, clears the form and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateSaveCtrl extends BaseCtrl {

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
		log.info("In TemplateSaveCtrl.process");
		
		TemplateView view = (TemplateView)form;

		IUserContainer userContainer = getUserContainer ( request );
			
		// The logon name from the session's user container is resolved to a stored user record, so
		// that record's primary key can be recorded as the last modifier.
		ApplicationUserDTO user  = ApplicationUserServiceHome.create()
			.fetchByLogonName (userContainer.getLogonDetails ().getLogonName ());

		
		StockTakeListDTO template = (StockTakeListDTO) 
			SessionObject.retrieve("inventoryTemplate", request);

		
		log.info("Description from view: " + view.getTemplateDescription());
		template.setDescription(view.getTemplateDescription());
		template.setLastModifiedByUserKey(user.getPrimaryKey());
		// The creation date is filled in only when it is absent: the first save sets it, and later
		// saves keep it while the modified date moves on each time.
		if (template.getDateCreated() == null) {
			template.setDateCreated(new DateOnly());
		}
		template.setDateModified(new DateOnly());
		
		IStockTakeList listDomain = StockTakeListHome.create();
		listDomain.updateStockTakeList(template);
		
		// The form is cleared only after the template has been written, since its values were
		// copied into the template above.
		view.resetView();

		log.info("TemplateSaveCtrl finding SUCCESS forward");
		return findForward (mapping, "Success");
	}
}
