/*
 * Starts a new stock-take template. The stock-take domain creates a fresh list for the user's
 * organisational unit, and its list name becomes the form's template ID. The list is kept in the
 * session under inventoryTemplate, where the delete and line actions later read it. The delete
 * button is hidden and saving is enabled.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateCreateCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {

		log.info("In TemplateCreateCtrl.process");

		TemplateView view = (TemplateView) inForm;
		view.setHideDeleteButton(true);
		IUserContainer inUser = getUserContainer(inRequest);
		
		IStockTakeList listDomain = StockTakeListHome.create();
		log.info("creating new stockTakeList");
		StockTakeListDTO template = listDomain.createNewStockTakeList(inUser.getOrgUnit());

		view.setTemplateID(template.getListName());

		// Later actions such as the line delete retrieve this DTO by the same key and change it in
		// place before storing it back.
		SessionObject.store("inventoryTemplate", "TEMP", template, inRequest);

		view.setAllowOrderSave(true);
		
		log.info("TemplateCreateCtrl finding SUCCESS forward");
		return findForward(inMapping, "Success");
	}
}
