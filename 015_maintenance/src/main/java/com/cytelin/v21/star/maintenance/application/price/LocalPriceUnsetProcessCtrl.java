/*
 * Takes the local price left in the session under "PROD_ORGU_LINK_DTO" and copies it into the
 * view. It also puts it into the "LOCAL_PRICE_DTO" session slot that the other local price
 * controllers use, then forwards to the page returned by popReturn.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Puts the linked local price into the view and session, then returns to the calling page.
 */
public class LocalPriceUnsetProcessCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		LocalPriceView view = (LocalPriceView)form;
		LocalPriceDTO dto = (LocalPriceDTO)SessionObject.retrieve("PROD_ORGU_LINK_DTO", request);
		if (dto == null)
		{
			String primaryKey = view.getPrimaryKey();
			if (log.isDebugEnabled())
			{
				log.debug("primaryKey = " + primaryKey);
			}
		}
		if (log.isDebugEnabled())
		{
			log.debug("dto = " + dto);
		}
		if (dto == null)
		{
			// A missing linked DTO is raised as an Error, not an exception. The primary key above
			// is logged only in this case.
			throw new Error("dto should not be null");
		}
    
		// Copy the data to the view and session
		LocalPriceUnsetRoutines.storeDTOInView(dto, view);
		SessionObject.store("LOCAL_PRICE_DTO", dto, request);
		String forward = popReturn(request, null);
		if (forward == null)
		{
			// A null from popReturn means no return page was pending.
			throw new Error("Can not find forward to return to: Do not use Back!");
		}
		return findForward(mapping, forward);
	}
}
