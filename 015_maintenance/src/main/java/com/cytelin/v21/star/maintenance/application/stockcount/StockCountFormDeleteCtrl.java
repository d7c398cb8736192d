/*
 * Deletes the stock count form kept in the session under stockCountForm/TEMP, then removes it and
 * its displayers from the session. Before saving the deleted state, it drops lines that were
 * deleted but never persisted. If no form is in the session, nothing is changed and the Success
 * forward is still returned.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star.domain.stockcount.StockCountFormHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountFormDeleteCtrl extends BaseCtrl {
	
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseAppCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		log.info("In StockCountFormDelete.process"); 
		
		// get temp saved form
		StockCountFormDTO formDTO = (StockCountFormDTO)SessionObject.retrieve("stockCountForm", "TEMP", request);

		if (formDTO != null) {
			
			Collection newLines = new ArrayList();
			
			// remove any deleted lines that were never persisted
			if (formDTO.getLines() != null) {
			
				Iterator it = formDTO.getLines().iterator();
				
				while (it != null && it.hasNext()) {
					
					StockCountLineDTO stockCountLineDTO = (StockCountLineDTO)it.next();

					// A line is kept unless it is both deleted and not persisted. For example, a
					// deleted line that was saved earlier stays, while a line added and removed in
					// this session is dropped.
					if (!stockCountLineDTO.isDeleted() || stockCountLineDTO.isPersisted()) {
						
						newLines.add(stockCountLineDTO);

					}
				}
				
				formDTO.setLines(newLines);
			}

			log.info("deleting list with description: " + formDTO.getDescription());

			IStockCountForm listDomain = StockCountFormHome.create();
			// The form is marked deleted and then sent through the same update call used for
			// saving, after its lines have been filtered.
			formDTO.setDeleted();
			listDomain.updateStockCountForm(formDTO);
			
			// The session entries are removed only after the update call returns.
			SessionObject.remove("stockCountForm", "TEMP", request);
			SessionObject.remove("stockCountDisplayers", "TEMP", request);

		}
		
		log.info("StockCountFormDelete finding SUCCESS forward");
		return findForward(mapping, "Success");
		
	}
}
