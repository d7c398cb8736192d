/*
 * Removes one line, chosen by the code request parameter, from the template being edited. The
 * matching line in the session template is only flagged deleted, so it stays among the DTO's
 * lines. The matching displayer is dropped from the form's list, so the line disappears from the
 * screen. The template is then stored back in the session.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.domain.stockcount.StockTakeListLineHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTO;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateLineDelete extends BaseCtrl {

	protected ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {
	
		log.info("In TemplateLineDelete.process");
		
		TemplateView view = (TemplateView) inForm;

		String code = inRequest.getParameter("code");
				
		StockTakeListDTO template = (StockTakeListDTO) SessionObject.retrieve("inventoryTemplate", inRequest);
		
		StockTakeListLineHome.create();
		Collection<StockTakeListLineDTO> list = (Collection<StockTakeListLineDTO>) template.getLines();
		
		// Only the first line with a matching code is flagged; a code with no match leaves the
		// template unchanged.
		for(StockTakeListLineDTO line : list) {
			if (line.getCode().equals(code)) {
				line.setDeleted();
				break;
			}
		}
		
		Collection<TemplateLineDisplayer> displayers = (Collection<TemplateLineDisplayer>) view.getList();
		
		for(TemplateLineDisplayer displayer : displayers) {
			if (displayer.getCode().equals(code)) {
				// Breaking right after the remove ends the loop before the iterator advances
				// again, which avoids a ConcurrentModificationException.
				displayers.remove(displayer);
				break;
			}
		}
		view.setList(displayers);
		
		//return view to template
		SessionObject.store("inventoryTemplate", "TEMP", template, inRequest);
		
		log.info("TemplateLineDelete finding SUCCESS forward");
		return findForward(inMapping, "Success");
	}
}
