/*
 * Loads a legal tender and its rate records by the primary key on the form, fills the view's
 * currency fields and picks the rate to show. A record whose formatted to-date equals a fixed
 * string supplies the effective date and the current buy rate, and is stored in the session under
 * CURRENCY_RATE_DTO. While no current rate has been set, each other record overwrites that session
 * entry. Without a match, the buy rate of the last non-matching record is shown.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyRateServiceHome;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExchangeRateDisplayCtrl extends BaseCtrl
{
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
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
		ExchangeRateView view = (ExchangeRateView) form;

		// The key is read before fullReset so that the lookup uses the key the request supplied.
		String primaryKey = view.getPrimaryKey();

		view.fullReset(mapping, request);

		if (log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
		}

		if (primaryKey != null)
		{

			Collection records =
				CurrencyRateServiceHome.create().fetchByLegalTender(new SimplePrimaryKey(primaryKey), 1, -1).getRecords();

			LegalTenderDTO legalTenderDTO = LegalTenderServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));

			// With no legal tender for the key, the view stays reset and the request still
			// forwards to Success.
			if (legalTenderDTO != null)
			{
				view.setCurrencyId(legalTenderDTO.getPrimaryKey());
				view.setCurrency(legalTenderDTO.getCode());
				view.setCurrencyName(legalTenderDTO.getName());

				Iterator iterator = records.iterator();
				CurrencyRateDTO currencyRateDTO;
				String toDate;
				BigDecimal otherRate = null;

				view.setCurrentRate(null);

				while (iterator.hasNext())
				{
					currencyRateDTO = (CurrencyRateDTO) iterator.next();
					toDate = Dates.displayDateTime(request, currencyRateDTO.getToDate());

					// The match is on the formatted text from displayDateTime, so it depends on
					// that formatter's output for the request.
					if (toDate.compareTo("9999123100000000+0000") == 0)
					{
						view.setEffectiveDate(Dates.displayDateTime(request, currencyRateDTO.getFromDate()));
						view.setCurrentRate(currencyRateDTO.getBuyRate());
						// This record is stored in the session; other records are stored only
						// until this one has been found.
						SessionObject.store("CURRENCY_RATE_DTO", currencyRateDTO, request);
					}
					else
					{
						otherRate = currencyRateDTO.getBuyRate();
						if (view.getCurrentRate() == null)
						{
							SessionObject.store("CURRENCY_RATE_DTO", currencyRateDTO, request);
						}
					}
				}
				// This is the fallback: otherRate holds the buy rate of the last non-matching
				// record in iteration order.
				if (view.getCurrentRate() == null)
				{
					if (otherRate != null)
					{
						view.setCurrentRate(otherRate);
					}
				}
			}
		}

		return findForward(mapping, "Success");
	}

}
