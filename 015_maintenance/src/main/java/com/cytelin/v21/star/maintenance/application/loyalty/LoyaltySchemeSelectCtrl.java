/*
 * Turns a row index posted by the find screen into the matching LoyaltySchemeDTO from the list
 * cached under LOYALTY_SCHEME_DTOS. It stores that DTO under LOYALTY_SCHEME_DTO and forwards to
 * the popped return target.
 */
package com.cytelin.v21.star.maintenance.application.loyalty;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoyaltySchemeSelectCtrl  extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ActionForward fwd;

		BaseFindView baseFindView = (BaseFindView)form;
		int selectedIndex = Integer.parseInt(baseFindView.getIndex());

		Collection schemeDTOs = (Collection)SessionObject.retrieve("LOYALTY_SCHEME_DTOS", request);
		Iterator iterator = schemeDTOs.iterator();

		LoyaltySchemeDTO loyaltySchemeDTO = null;
		boolean stop = false;
		// Walks the collection up to position selectedIndex: for index 2 it reads items 0, 1 and 2
		// and stops holding the third. An empty collection leaves null to be stored.
		for (int i = 0; iterator.hasNext() && ! stop; i++)
		{
			loyaltySchemeDTO = (LoyaltySchemeDTO)iterator.next();
			stop = i == selectedIndex;
		}

		SessionObject.store("LOYALTY_SCHEME_DTO", loyaltySchemeDTO, request);
		// The forward name comes from popReturn, so a return target must have been pushed before
		// this step.
		fwd = findForward(mapping, popReturn(request, null));

		return fwd;
	}
}
