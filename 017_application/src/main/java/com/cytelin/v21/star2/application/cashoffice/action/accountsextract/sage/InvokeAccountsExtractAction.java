/*
 * Collects a date range and a date type, runs the accounts extract for the logged-on organisation
 * and routes the user by its result. On a plain request, autoPopulateForm fills the date type and
 * start date from subsystem parameters. On next, the dates are parsed and checked by validateForm,
 * then passed with the date-type flag to the extract service. The resulting transfer object is
 * stored in the session under TRANSFER_OBJECT_KEY, where the confirm and export actions read it
 * back. SUCCESS means no error collection came back, "confirm" leads to the error list, and ERROR
 * means the form failed validation.
 */
package com.cytelin.v21.star2.application.cashoffice.action.accountsextract.sage;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.accountsextract.sage.SageAccountsExtractTransferObject;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.accountsextract.sage.ISageAccountsExtractService;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.validator.GenericValidator;

/**
 * Invoke accounts extract action class.
 */
public class InvokeAccountsExtractAction extends BaseSessionAction implements IUserAware
{
	protected static final String	CANCEL														= "cancel";
	protected static final String	CALENDAR_DATE												= "calendar";
	protected static final String	TRADING_DATE												= "trading";
	private ISageAccountsExtractService	accountsExtractService;
	private IApplicationSubsystemParameterService	appSubSysParamService;

	private IUser					user;
	private static final String		CONFIRM = "confirm";

	protected static final String	TRANSFER_OBJECT_KEY											= "transferObjectKey";

	/**
	 * Both subsystem parameter names are read in autoPopulateForm, looked up under SUBSYSTEM for
	 * the logged-on organisation.
	 */
	protected static final String	APP_SUBSYS_PARAM_ACCOUNT_EXTRACT_DATE_TO_KEY				= "ACCOUNT_EXTRACT_DATE_TO";
	protected static final String	APP_SUBSYS_PARAM_ACCOUNT_EXTRACT_DATE_TYPE_KEY				= "ACCOUNT_EXTRACT_DATE_TYPE";
	protected static final String	SUBSYSTEM													= "CD";

	// action form fields
	private String					dateFrom;
	private String					dateTo;
	private String					dateTypeUsedForQueries;
	/**
	 * Set from dateTypeUsedForQueries on submit and passed to extractAccounts as its third
	 * argument; it is true whenever the chosen label is not the calendar-date label.
	 */
	private boolean					useTradingDateInsteadOfCalendarDate;

	@Override
	public String execute()
	{
		if (isNextButtonPressed())
		{
			// A blank field becomes null here, so validateForm reports it as an invalid date.
			Date fromDate = GenericValidator.isBlankOrNull(dateFrom) ? null : Dates.parseDateOnly(dateFrom);
			Date toDate = GenericValidator.isBlankOrNull(dateTo) ? null : Dates.parseDateOnly(dateTo);

			if (!validateForm(fromDate, toDate))
			{
				return ERROR;
			}
			else
			{
				// Parsing fine, now check which date type to use
				if (dateTypeUsedForQueries.equals(getText("accountsExtract.sage.form.calendarDate")))
				{
					useTradingDateInsteadOfCalendarDate = false;
				}
				else
				{
					useTradingDateInsteadOfCalendarDate = true;
				}

				// validateForm has already rejected null dates, so both bounds are non-null when
				// they are adjusted here.
				fromDate = DateFunctions.setStartOfDay(fromDate);
				toDate = DateFunctions.setEndOfDay(toDate);
				
				SageAccountsExtractTransferObject to = accountsExtractService.extractAccounts(fromDate, toDate, useTradingDateInsteadOfCalendarDate,
					new BigDecimal(user.getLoggedOnOrganisation().getId()));
					
				getSessionStore().store(TRANSFER_OBJECT_KEY, getScope(), to);
				
				// Any non-null error collection, even an empty one, sends the user to the confirm
				// screen; SUCCESS needs all five to be null.
				if (to.getPurchaseInvoicesErrors() == null && to.getCashReceiptsErrors() == null && to.getSalesInvoicesErrors() == null &&
					to.getVariancesErrors() == null &&	to.getPaymentsErrors() == null)
				{
					// no errors, can confirm and export now
					return SUCCESS;
				}
				else
				{
					// there are errors, redirect to the screen which displays them for confirmation
					return CONFIRM;
				}
				
			}
		}

		if (isCancelButtonPressed())
		{
			return CANCEL;
		}

		autoPopulateForm();
		
		return INPUT;
	}

	/**
	 * Returns false when either date is missing or the start is after the end, and adds a field
	 * error for each problem. Equal dates pass because after is strict, so a one-day range is
	 * allowed.
	 */
	public boolean validateForm(Date fromDate, Date toDate)
	{
		boolean validDates = true;

		if (fromDate == null)
		{
			addFieldError("dateFrom", getText("accountsExtract.sage.form.error.dateFormatIsInvalidFormat"));
			validDates = false;
		}

		if (toDate == null)
		{
			addFieldError("dateTo", getText("accountsExtract.sage.form.error.dateFormatIsInvalidFormat"));
			validDates = false;
		}

		if (fromDate != null && toDate != null && fromDate.after(toDate))
		{
			addFieldError("dateTo", getText("accountsExtract.sage.form.error.dateFromMustBeBeforeDateTo"));
			addFieldError("dateFrom", getText("accountsExtract.sage.form.error.dateFromMustBeBeforeDateTo"));
			validDates = false;
		}

		return validDates;
	}

	public void autoPopulateForm()
	{
		IApplicationSubsystemParameter param;
		String value;

		// Check which date type to use
		param = appSubSysParamService.getValue(user.getLoggedOnOrganisation(), SUBSYSTEM, APP_SUBSYS_PARAM_ACCOUNT_EXTRACT_DATE_TYPE_KEY);
		
		if (param != null)
		{
			value = param.getValue();
		}
		else
		{
			value = CALENDAR_DATE;
		}

        // Default to Calendar Date.
        if (value.equalsIgnoreCase(CALENDAR_DATE))
        {
            dateTypeUsedForQueries = getText("accountsExtract.sage.form.calendarDate");
            useTradingDateInsteadOfCalendarDate = false;
        }

        // May have changed.
        if (value.equalsIgnoreCase(TRADING_DATE))
        {
            dateTypeUsedForQueries = getText("accountsExtract.sage.form.tradingDate");
            useTradingDateInsteadOfCalendarDate = true;
        }

		// default the date from to the day after the last extract's date to
		param = appSubSysParamService.getValue(user.getLoggedOnOrganisation(), SUBSYSTEM, APP_SUBSYS_PARAM_ACCOUNT_EXTRACT_DATE_TO_KEY);

		if (param != null)
		{
			dateFrom = param.getValue();

			if (!GenericValidator.isBlankOrNull(dateFrom))
			{
				dateFrom = Dates.displayDateOnly(DateFunctions.addDays(Dates.parseDateTime(dateFrom), 1));
			}
		}
	}

	public ISageAccountsExtractService getAccountsExtractService()
	{
		return accountsExtractService;
	}

	public void setAccountsExtractService(ISageAccountsExtractService accountsExtractService)
	{
		this.accountsExtractService = accountsExtractService;
	}

	public IApplicationSubsystemParameterService getAppSubSysParamService()
	{
		return appSubSysParamService;
	}

	public void setAppSubSysParamService(IApplicationSubsystemParameterService appSubSysParamService)
	{
		this.appSubSysParamService = appSubSysParamService;
	}

	@Override
	public IUser getUser()
	{
		return user;
	}

	public void setUser(IUser user)
	{
		this.user = user;
	}

	public String getDateFrom()
	{
		return dateFrom;
	}

	public void setDateFrom(String dateFrom)
	{
		this.dateFrom = dateFrom;
	}

	public String getDateTo()
	{
		return dateTo;
	}

	public void setDateTo(String dateTo)
	{
		this.dateTo = dateTo;
	}

	public String getDateTypeUsedForQueries()
	{
		return dateTypeUsedForQueries;
	}

	public void setDateTypeUsedForQueries(String dateTypeUsedForQueries)
	{
		this.dateTypeUsedForQueries = dateTypeUsedForQueries;
	}



}
