/*
 * Shows the transactions of the customer account held in the session, one block at a time, for the
 * shared find framework. process first writes the account's available balance, as text, onto the
 * session form "customerAccountForm" and then hands over to the base find controller.
 * getRecordBlock reads the filters from the view: card number, transaction type and a date range.
 * It turns the type into a line-type constant and fills empty dates with wide default bounds. It
 * then calls one of four fetches on the read-only account service. If an entered date does not
 * parse, the error is saved and an empty block is returned.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.CustomerAccountHelper;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.DwCustAccountReadOnlyServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.IDwCustAccountReadOnlyService;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * Controller for the Customer Account Transaction Find action.
 */
public class CustomerAccountTransactionFindCtrl extends BaseFindCtrl
{
	public ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", request);
		// With no account in the session, no balance is fetched and the form is left as it is.
		if (customerAccountDTO != null)
		{
			//set available balance via a service call
			CustomerAccountView accountView = (CustomerAccountView) request.getSession().getAttribute("customerAccountForm");
			accountView.setAvailableBalance(CustomerAccountServiceHome.create().fetchAvailableAccountBalance(customerAccountDTO.getAccountNumber()).toString());
		}
		return super.process(mapping, form, request, response);
	}

	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int offset, int blocksize) throws BOException, RemoteException
	{
		CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO)SessionObject.retrieve("CUSTOMER_ACCOUNT_DTO", "CUST_ACC_STORE", request);
		IDwCustAccountReadOnlyService s = DwCustAccountReadOnlyServiceHome.create();
		CustomerAccountTransactionFindView customerAccountTransactionFindView = (CustomerAccountTransactionFindView) view;
		String searchString = customerAccountTransactionFindView.getSearch();
		if (GenericValidator.isBlankOrNull(searchString))
		{
			searchString="";
		}
		// populate a dropdown list of cards relating to the account
		Collection cardNumbers = CustomerAccountHelper.getCardNumbers(customerAccountDTO.getPrimaryKey());
		if (customerAccountTransactionFindView.getCardNumbers() == null)
		{
			customerAccountTransactionFindView.setCardNumbers(cardNumbers);
		}

		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		//retrieve type const from type drop down (i.e. based on user selection)
		String type = customerAccountTransactionFindView.getType();
		// Type "0", null or any value other than "1" to "4" leaves 0, which means no line-type
		// filter. For example, "3" gives 76003, which is passed to the service as the string
		// "76003".
		int typeConst = 0;
		if (type != null && (!type.equals("0")))
		{
			if (type.equals("1"))
			{
				typeConst = 76001;
			}
			else if (type.equals("2"))
			{
				typeConst = 76002;
			}
			else if (type.equals("3"))
			{
				typeConst = 76003;
			}
			else if (type.equals("4"))
			{
				typeConst = 76004;
			}
		}
		else
		{
			typeConst = 0;
		}

		// Empty date fields fall back to these bounds, so an open-ended range covers every date.
		// An entered date that does not parse is reported and no fetch runs.
		String minDate = "01/01/0001";
		String maxDate = "31/12/9999";
		DateOnly dateFrom = null;
		DateOnly dateTo = null;
		ActionErrors errors = new ActionErrors();
		// When there is no view, the else branch fetches by account alone over the full default
		// range.
		if (customerAccountTransactionFindView != null)
		{
			// parse 'from' date, if not present then assign default
			if (StringUtils.isEmpty(customerAccountTransactionFindView.getDateFrom()))
			{
				// A failure to parse a default bound is only logged and leaves the date null. No
				// user error is raised, because the user entered nothing.
				try
				{
					dateFrom = Dates.parseDateOnly(request, minDate);
				}
				catch (ParseException pe)
				{
					log.error("Invalid 'from' date", pe);
				}
			}
			else
			{
				try
				{
					// A date the user entered that fails to parse adds a field error against
					// dateFrom. dateTo below works the same way.
					dateFrom = Dates.parseDateOnly(request, customerAccountTransactionFindView.getDateFrom());
				}
				catch (ParseException pe)
				{
					log.error("Invalid 'from' date", pe);
					error(errors, "dateFrom", "errors.invalidDateOnly");
				}
			}
			// parse 'to' date, if not present then assign default
			if (StringUtils.isEmpty(customerAccountTransactionFindView.getDateTo()))
			{
				try
				{
					dateTo = Dates.parseDateOnly(request, maxDate);
				}
				catch (ParseException pe)
				{
					log.error("Invalid 'from' date", pe);
				}
			}
			else
			{
				try
				{
					dateTo = Dates.parseDateOnly(request, customerAccountTransactionFindView.getDateTo());
				}
				catch (ParseException pe)
				{
					log.error("Invalid 'to' date", pe);
					error(errors, "dateTo", "errors.invalidDateOnly");
				}
			}
			// Either bad date stops the search here, so the service is never called with a null
			// date taken from bad input.
			if (!errors.isEmpty())
			{
				saveErrors(request, errors);
				return RecordBlock.EMPTY_BLOCK;
			}
			// A null card number means no card filter and ignores the type. An empty string also
			// means no card filter but respects the type. For example, card "" with type "2" calls
			// fetchByAccountNumberAndLineTypeBetweenDates with "76002".
			if (customerAccountTransactionFindView.getCardNumber()!= null)
			{
				if (customerAccountTransactionFindView.getCardNumber().equals(""))
				{
					if (typeConst == 0)
					{
						records = s.fetchByAccountNumberBetweenDates(customerAccountDTO.getAccountNumber(), dateFrom, dateTo, offset, blocksize);
					}
					else
					{
						records = s.fetchByAccountNumberAndLineTypeBetweenDates(customerAccountDTO.getAccountNumber(), typeConst+"", dateFrom, dateTo, offset, blocksize);
					}
				}
				else
				{
					// A card number was chosen, so the fetch is narrowed to that card, and also to
					// the line type when typeConst is not 0.
					if (typeConst == 0)
					{
						records = s.fetchByAccountNumberAndCardNumberBetweenDates(customerAccountDTO.getAccountNumber(), customerAccountTransactionFindView.getCardNumber(), dateFrom, dateTo, offset, blocksize);
					}
					else
					{
						records = s.fetchByAccountNumberCardNumberAndLineTypeBetweenDates(customerAccountDTO.getAccountNumber(), customerAccountTransactionFindView.getCardNumber(), typeConst+"", dateFrom, dateTo, offset, blocksize);
					}
				}
		   }
			else
			{
				records = s.fetchByAccountNumberBetweenDates(customerAccountDTO.getAccountNumber(), dateFrom, dateTo, offset, blocksize);
			}
		}
		else
		{
			// make dates into absolute min/max dates
			try
			{
				dateFrom = Dates.parseDateOnly(request, minDate);
				dateTo = Dates.parseDateOnly(request, maxDate);
			}
			catch (ParseException pe)
			{
				log.error("Invalid date", pe);
			}
			records = s.fetchByAccountNumberBetweenDates(customerAccountDTO.getAccountNumber(), dateFrom, dateTo, offset, blocksize);
		}
		return records;
	}


	public boolean expectForwardFromTabBar()
	{
		return false;
	}

	/**
	 * Each successful find goes to the "Success" forward of the mapping.
	 */
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}
}
