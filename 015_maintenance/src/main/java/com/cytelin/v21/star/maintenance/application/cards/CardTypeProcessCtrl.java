/*
 * Refreshes the card type form from the DTO kept in the session, then returns to the page that
 * pushed a return target. It reloads the record when the view names another key, and it stores the
 * DTO in both the view and the session so the next controller sees the same object.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CardTypeProcessCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		CardTypeView view = (CardTypeView)form;
		
		CardTypeDTO dto = (CardTypeDTO) SessionObject.retrieve("CARD_TYPE_DTO", request);
		String primaryKey = view.getPrimaryKey();
		if(log.isDebugEnabled())
		{
			log.debug("primaryKey = " + primaryKey);
		}
		
		// Example: a session DTO with key 7 and a view key of 9 loads record 9, while a null view
		// key keeps the session DTO as it is.
		if(primaryKey != null && (dto == null || !dto.getPrimaryKey().equals(primaryKey)))
		{
			dto = CardTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
		}
		
		if(log.isDebugEnabled())
		{
			log.debug("dto = " + dto);
		}
		
		if(dto == null)
		{
			throw new Error("dto should not be null");
		}
		
		CardTypeRoutines.storeDTOInView(dto, view);
		SessionObject.store("CARD_TYPE_DTO", dto, request);
		String forward;
		forward = popReturn(request, null);
		ActionForward returnForward = null;
		
		log.error("++++++ forward = " + forward);
		
		// popReturn yields null when no return target was pushed, and the request then fails with
		// an Error.
		if(forward == null)
		{
			throw new Error("Can not find forward to return to: Do not use Back!");
		}
		
		returnForward = findForward(mapping, forward);
		
		return returnForward;
	}
}
