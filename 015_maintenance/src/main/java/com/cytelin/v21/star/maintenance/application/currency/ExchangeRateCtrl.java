/*
 * Validates the new effective date and rate entered for a currency and, when save is pressed, fits
 * that rate into the currency's chain of dated rate records. The records are walked as a sliding
 * pair, current and next, until the new start instant equals one of them, precedes the first,
 * falls between the pair or follows the last. It then either updates the matching record or
 * inserts a new one, shortening neighbouring to-dates so that periods meet one second apart.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyRateServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExchangeRateCtrl extends BaseCtrl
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

		CurrencyRateDTO currencyRateDTO = null;
		CurrencyRateDTO nextRateDTO = null;
		// Read from the session here but used only when the currency has no rates yet, as the
		// from-currency of the first record.
		OrganisationalUnitDTO orgUnitDTO =
			(OrganisationalUnitDTO) SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);

		ActionErrors errors = new ActionErrors();

		java.util.Calendar now = new java.util.GregorianCalendar();
		java.util.Calendar effectiveDate = new java.util.GregorianCalendar();

		now.setTime(new Date(System.currentTimeMillis()));
		// Cutting the current time back to midnight makes the check below reject only dates before
		// today; a date of today passes even if its time has already gone.
		now.set(java.util.Calendar.HOUR_OF_DAY, 0);
		now.set(java.util.Calendar.MINUTE, 0);
		now.set(java.util.Calendar.SECOND, 0);
		now.set(java.util.Calendar.MILLISECOND, 0);
		// Only the date part is parsed here; save processing later replaces it with the full date
		// and time of the new record.
		effectiveDate.setTime(Dates.parseDateOnly(request, view.getNewEffectiveDate()));

		if (effectiveDate.before(now))
		{
			error(errors, "newEffectiveDate", "errors.invalidDateOnly");
		}

		if ((view.getNewRate() == null) || (view.getNewRate().compareTo("") == 0))
		{
			error(errors, "newRate", "errors.invalidRate");
		}

		if (!errors.isEmpty())
		{
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		SessionObject.store("CURRENCY_RATE_DATE", view.getNewEffectiveDate(), request);
		SessionObject.store("CURRENCY_RATE_TIME", view.getNewEffectiveTime(), request);

		if (view.isSavePressed())
		{
			if (log.isDebugEnabled())
			{
				log.debug("ExchangeRateCtrl.execute save dto=" + currencyRateDTO);
			}

			// The pairwise walk below only places the new period correctly if these records are
			// ordered by ascending from date.
			Collection rates =
				CurrencyRateServiceHome.create().fetchByLegalTender(view.getCurrencyId(), 1, -1).getRecords();

			Iterator iterator = rates.iterator();

			currencyRateDTO = null;
			nextRateDTO = null;
			boolean loop = true;

			CurrencyRateDTO newCurrencyRateDTO = CurrencyRateDTOHome.create();

			java.util.Date fromDate = Dates.parseDateOnly(request, view.getNewEffectiveDate());
			TimeOnly fromTime = Dates.parseTime(request, view.getNewEffectiveTime());

			// The start instant is the parsed date's milliseconds plus the parsed time's getTime()
			// value, so the time acts as an offset added to the date.
			newCurrencyRateDTO.setFromDate(new java.util.Date(fromDate.getTime() + fromTime.getTime()));
			// From here on the comparisons use the full start instant, so two entries on the same
			// day at different times count as different periods.
			effectiveDate.setTime(newCurrencyRateDTO.getFromDate());

			if (iterator.hasNext())
			{
				currencyRateDTO = (CurrencyRateDTO) iterator.next();
				if (iterator.hasNext())
				{
					nextRateDTO = (CurrencyRateDTO) iterator.next();
				}
			}

			//no rates exist yet, so insert the first record
			if (currencyRateDTO == null)
			{
				newCurrencyRateDTO.setDateCreated(Dates.now());
				newCurrencyRateDTO.setFromCurrencyKey(orgUnitDTO.getDefaultCurrency());
				newCurrencyRateDTO.setToCurrencyKey(view.getCurrencyId());
				newCurrencyRateDTO.setToDate(Dates.getDateTime(9999, 11, 31, 23, 59, 59));
				newCurrencyRateDTO.setBuyRate(new BigDecimal(0));
				newCurrencyRateDTO.setSellRate(new BigDecimal(0));

				// A rate flag of "0" writes the new value as the buy rate and any other flag
				// writes it as the sell rate; the other rate stays zero. Every branch below uses
				// the same flag test to choose between buy and sell.
				if (view.getRate().compareTo("0") == 0)
				{
					newCurrencyRateDTO.setBuyRate(new BigDecimal(view.getNewRate()));
				}
				else
				{
					newCurrencyRateDTO.setSellRate(new BigDecimal(view.getNewRate()));
				}

				newCurrencyRateDTO.setReferal(false);
				IValidationCode validationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(
					837,
					StrutsActionHelper.getStore(request),
					83701);
				newCurrencyRateDTO.setStatus(validationCode.getPrimaryKey());
				newCurrencyRateDTO.setCurrencyRateUsage(0);
				CurrencyRateServiceHome.create().save(newCurrencyRateDTO);
				//finished processing as this is the only record
				loop = false;
			}

			// Every outcome that saves sets loop to false, and a pass with no next record always
			// ends the loop, so current is never null inside it.
			while (loop)
			{
				// These tests are separate ifs, not else branches, so later tests still run after
				// a match; an update of current is never followed by an insert, because an equal
				// instant is neither before nor after current.
				if (newCurrencyRateDTO.getFromDate().getTime() == currencyRateDTO.getFromDate().getTime())
				{ //update its rate
					if (view.getRate().compareTo("0") == 0)
					{
						currencyRateDTO.setBuyRate(new BigDecimal(view.getNewRate()));
					}
					else
					{
						currencyRateDTO.setSellRate(new BigDecimal(view.getNewRate()));
					}
					currencyRateDTO.setInverted(view.isInvert());
					CurrencyRateServiceHome.create().save(currencyRateDTO);
					loop = false;
				}

				if (nextRateDTO != null)
				{
					if (newCurrencyRateDTO.getFromDate().getTime() == nextRateDTO.getFromDate().getTime())
					{ //update its rate
						if (view.getRate().compareTo("0") == 0)
						{
							nextRateDTO.setBuyRate(new BigDecimal(view.getNewRate()));
						}
						else
						{
							nextRateDTO.setSellRate(new BigDecimal(view.getNewRate()));
						}
						nextRateDTO.setInverted(view.isInvert());
						CurrencyRateServiceHome.create().save(nextRateDTO);
						loop = false;
					}
				}

				java.util.Calendar currencyDate = new java.util.GregorianCalendar();
				java.util.Calendar nextDate = new java.util.GregorianCalendar();

				currencyDate.setTime(currencyRateDTO.getFromDate());
				if (nextRateDTO != null)
				{
					nextDate.setTime(nextRateDTO.getFromDate());
				}

				//insert before this 
				if (effectiveDate.before(currencyDate))
				{
					newCurrencyRateDTO.setFromCurrencyKey(currencyRateDTO.getFromCurrencyKey());
					newCurrencyRateDTO.setToCurrencyKey(currencyRateDTO.getToCurrencyKey());
					newCurrencyRateDTO.setBuyRate(currencyRateDTO.getBuyRate());
					newCurrencyRateDTO.setSellRate(currencyRateDTO.getSellRate());

					if (view.getRate().compareTo("0") == 0)
					{
						newCurrencyRateDTO.setBuyRate(new BigDecimal(view.getNewRate()));
					}
					else
					{
						newCurrencyRateDTO.setSellRate(new BigDecimal(view.getNewRate()));
					}

					newCurrencyRateDTO.setReferal(currencyRateDTO.getReferal());
					newCurrencyRateDTO.setInverted(view.isInvert());
					// The new record ends one second before the existing one begins, e.g. an
					// existing start of 09:00:00 gives an end of 08:59:59; the existing record is
					// left unchanged.
					newCurrencyRateDTO.setToDate(new java.util.Date(currencyRateDTO.getFromDate().getTime() - 1000));

					CurrencyRateServiceHome.create().save(newCurrencyRateDTO);
					loop = false;
				}

				//insert at the end
				if (nextRateDTO == null)
				{
					if (effectiveDate.after(currencyDate))
					{
						newCurrencyRateDTO.setFromCurrencyKey(currencyRateDTO.getFromCurrencyKey());
						newCurrencyRateDTO.setToCurrencyKey(currencyRateDTO.getToCurrencyKey());
						newCurrencyRateDTO.setToDate(Dates.getDateTime(9999, 11, 31, 23, 59, 59));
						newCurrencyRateDTO.setBuyRate(currencyRateDTO.getBuyRate());
						newCurrencyRateDTO.setSellRate(currencyRateDTO.getSellRate());

						if (view.getRate().compareTo("0") == 0)
						{
							newCurrencyRateDTO.setBuyRate(new BigDecimal(view.getNewRate()));
						}
						else
						{
							newCurrencyRateDTO.setSellRate(new BigDecimal(view.getNewRate()));
						}

						newCurrencyRateDTO.setReferal(currencyRateDTO.getReferal());
						newCurrencyRateDTO.setInverted(view.isInvert());

						// The former last record is closed one second before the new start: a new
						// start of 10:00:00 ends it at 09:59:59, while the new record takes over
						// the fixed 9999 end date.
						currencyRateDTO.setToDate(new java.util.Date(newCurrencyRateDTO.getFromDate().getTime() - 1000));

						CurrencyRateServiceHome.create().save(currencyRateDTO);
						CurrencyRateServiceHome.create().save(newCurrencyRateDTO);
					}
					loop = false;
				}

				//insert before the next, but after current
				if ((nextRateDTO != null) && (effectiveDate.after(currencyDate)) && (effectiveDate.before(nextDate)))
				{
					newCurrencyRateDTO.setFromCurrencyKey(currencyRateDTO.getFromCurrencyKey());
					newCurrencyRateDTO.setToCurrencyKey(currencyRateDTO.getToCurrencyKey());
					newCurrencyRateDTO.setBuyRate(currencyRateDTO.getBuyRate());
					newCurrencyRateDTO.setSellRate(currencyRateDTO.getSellRate());
					if (view.getRate().compareTo("0") == 0)
					{
						newCurrencyRateDTO.setBuyRate(new BigDecimal(view.getNewRate()));
					}
					else
					{
						newCurrencyRateDTO.setSellRate(new BigDecimal(view.getNewRate()));
					}
					newCurrencyRateDTO.setReferal(currencyRateDTO.getReferal());
					newCurrencyRateDTO.setInverted(view.isInvert());
					newCurrencyRateDTO.setToDate(new java.util.Date(nextRateDTO.getFromDate().getTime() - 1000));
					currencyRateDTO.setToDate(new java.util.Date(newCurrencyRateDTO.getFromDate().getTime() - 1000));

					CurrencyRateServiceHome.create().save(currencyRateDTO);
					CurrencyRateServiceHome.create().save(newCurrencyRateDTO);
					loop = false;
				}

				// Slide the window one record forward; next becomes null when the list is
				// exhausted, and the insert-at-end test then handles that case.
				if (loop)
				{
					currencyRateDTO = nextRateDTO;
					nextRateDTO = null;
					if (iterator.hasNext())
					{
						nextRateDTO = (CurrencyRateDTO) iterator.next();
					}
				}
			}

			return findForward(mapping, "Success");
		}

		if ((currencyRateDTO != null) && (view.getRate().compareTo("0") == 0))
		{
			view.setCurrentRate(currencyRateDTO.getBuyRate());
		}
		else if (currencyRateDTO != null)
		{
			view.setCurrentRate(currencyRateDTO.getSellRate());
		}

		return mapping.getInputForward();
	}
}
