/*
 * Deletes one card type chosen by the primary key in the submitted CardTypeView form: it loads the
 * record through the card type service, deletes that loaded DTO, and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CardTypeDeleteCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		CardTypeView view = (CardTypeView)form;
		
		String primaryKey = view.getPrimaryKey();
		if(log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
		}
		// A missing key and a key with no matching record both end the request with an exception,
		// and nothing is deleted in either case.
		if(primaryKey != null)
		{
			CardTypeDTO dto = CardTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			if(dto == null)
			{
				throw new Exception("Cannot find CardType for key=" + primaryKey);
			}
			if(log.isDebugEnabled())
			{
				log.debug("deleting dto=" + dto);
			}
			// The DTO loaded above is what gets handed to delete, not the form.
			CardTypeServiceHome.create().delete(dto);
			
			return findForward(mapping, "Success");
		}
		else
		{
			throw new Exception("Cannot find CardType key");
		}
	}
}
