/*
 * Entry point of the exchange-rate find screen: it loads the user's current organisational unit,
 * stores it in the session, copies its default currency into the view and clears any previously
 * selected rate before handing over to the find base class. Its getRecordBlock always searches
 * with empty text and selection 1, which also overwrites the saved search context that paging
 * reuses. getForward names Success, no save button is expected, and the view's lookup flag
 * reflects whether a return target is pending.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExchangeRateFindDisplayCtrl extends ExchangeRateFindCtrl
{
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#process(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{
		ExchangeRateFindView view = (ExchangeRateFindView) form;

		PrimaryKey orguId;
		OrganisationalUnitData data ;
		
		orguId = getUserContainer(request).getLogonDetails().getCurrentOrgUnit();

		data = OrganisationalUnitServiceHome.create().findByPrimaryKey(orguId);
		
		OrganisationalUnitDTO orgUnitDTO = data.getOrgUnit();
		// The organisational unit is stored before super.process so that getRecordBlock, which
		// reads this entry, finds it within the same request.
		SessionObject.store("ORGANISATIONAL_UNIT_DTO", orgUnitDTO, request);
		
		view.setDefaultCurrency(orgUnitDTO.getDefaultCurrency());
		view.setDefaultCurrencyCode(orgUnitDTO.getDefaultCurrencyCode());
		view.setDefaultCurrencyName(orgUnitDTO.getDefaultCurrencyName());
		
		// Clearing the stored rate means a rate chosen on an earlier visit does not carry into
		// this search.
		SessionObject.remove("CURRENCY_RATE_DTO", request);

		return super.process(mapping, form, request, response);
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView,
	 *      javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(
		BaseFindView view,
		HttpServletRequest request,
		int startRecord,
		int blockSize)
		throws BOException, RemoteException
	{
		// A non-null search makes the parent take its new-search branch, so "" and "1" are written
		// to the session and later page requests restore them.
		view.setSearch("");
		view.setSelection("1");

		return super.getRecordBlock(view, request, startRecord, blockSize);
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(javax.servlet.http.HttpServletRequest)
	 */
	protected void setHistory(HttpServletRequest request)
	{
		history("exchangeRate.title", "/viewExchangeRateFind.do", request);
	}

	protected boolean expectSaveButton()
	{
		return false;
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setView(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest)
	 */
	protected void setView(BaseFindView view, HttpServletRequest request)
	{
		String returnString = peekReturn(request);
		if (log.isDebugEnabled())
		{
			log.debug("returnString=" + returnString);
		}
		// Lookup is "true" whenever peekReturn yields a non-null string, else "false".
		view.setLookup(returnString == null ? "false" : "true");
	}
}
