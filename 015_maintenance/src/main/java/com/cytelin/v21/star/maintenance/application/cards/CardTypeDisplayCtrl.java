/*
 * Loads one card type by the form's primary key and copies its fields into the CardTypeView for
 * display. It keeps the DTO in the session under "CARD_TYPE_DTO", the same key that
 * CardTypeProcessCtrl reads back and that CardTypeFindCtrl returns from getStoreDtoKey.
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

/**
 * CardTypeDisplayCtrl.java
 * - Controller for Display function
 */
public class CardTypeDisplayCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable 
	{
		CardTypeView view = (CardTypeView) form;
		
		String primaryKey = view.getPrimaryKey();
		if (log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
		}
		
		// With no key, the form is left as submitted and the request still forwards to "Success".
		// A key without a matching record throws IllegalStateException.
		if(primaryKey != null)
		{
			CardTypeDTO dto = CardTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			if (dto == null)
			{
				throw new IllegalStateException("Card type not found for primaryKey: " + primaryKey);
			}
			CardTypeRoutines.storeDTOInView(dto, view);
			SessionObject.store("CARD_TYPE_DTO", dto, request);
		}
		
		return findForward(mapping, "Success");
	}
}
