/*
 * Runs the exchange-rate search for one block of results, passing the organisational unit's
 * default currency code and today's date. The search text and selection are kept in the session,
 * so a paging request, which arrives without search text, reuses the context of the last search.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyRateServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class ExchangeRateFindCtrl extends BaseFindCtrl
{
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView,
	 *      javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(
		BaseFindView form,
		HttpServletRequest request,
		int startRecord,
		int blockSize)
		throws BOException, RemoteException
	{

		ExchangeRateFindView view = (ExchangeRateFindView) form;

		if (view.getSearch() == null)
		{
			// User is paging through records - revert to previous context.
			view.setSearch((String) SessionObject.retrieve("search", request));
			view.setSelection((String) SessionObject.retrieve("selection", request));
		}
		else
		{
			// User has issued a new search - update context.
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}

		String search = view.getSearch();
		String selectionString = view.getSelection();
		// An empty or missing selection defaults to 1; any other value must parse as an integer,
		// or parseInt throws.
		if (selectionString == null || selectionString.equals(""))
			selectionString = "1";
		int selection = Integer.parseInt(selectionString);
		// This must already be in the session; ExchangeRateFindDisplayCtrl stores it before
		// delegating.
		OrganisationalUnitDTO orgUnitDTO =
			(OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);

		java.sql.Date nowDate = new java.sql.Date(Dates.now().getTime());
		
		RecordBlock records = CurrencyRateServiceHome.create().search(orgUnitDTO.getDefaultCurrencyCode(),  search, selection, nowDate,
											startRecord, blockSize);

		if (log.isDebugEnabled())
		{
			log.debug(
				"searchByCode=" + search + " selection=" + selection + " records=" + records.getSize());
		}

		return records;
	}

	/**
	 * This is the session key under which ExchangeRateDisplayCtrl stores a rate and from which
	 * ExchangeRateFindDisplayCtrl removes it.
	 */
	protected String getStoreDtoKey()
	{
		return "CURRENCY_RATE_DTO";
	}

}
