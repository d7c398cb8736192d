/*
 * Marks the template held in the session as deleted and writes that through the stock-take
 * domain's update call rather than removing the record. It then clears both session keys and
 * resets the form. When no template is in the session, nothing changes and the action still
 * forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateDelete extends BaseCtrl {

	protected ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {

		log.info("In TemplateDelete.process");
		
		TemplateView view = (TemplateView) inForm;

		StockTakeListDTO listDTO = (StockTakeListDTO) SessionObject.retrieve("inventoryTemplate", inRequest);

		if (listDTO != null) {
			
			log.info("deleting list with description: "+listDTO.getDescription());
			
			IStockTakeList listDomain = StockTakeListHome.create();
			// The deleted flag is set on the DTO first, so the following update call persists it.
			listDTO.setDeleted();
			listDomain.updateStockTakeList(listDTO);
			// The session keys are cleared only after the update returns; if the update throws,
			// the template stays in the session.
			SessionObject.remove("inventoryTemplate", inRequest);
			
			SessionObject.remove("inventoryTemplateDisplayers", inRequest);
			
			view.resetView();
		}
		log.info("TemplateDelete finding SUCCESS forward");
		return findForward(inMapping, "Success");
	}
}
