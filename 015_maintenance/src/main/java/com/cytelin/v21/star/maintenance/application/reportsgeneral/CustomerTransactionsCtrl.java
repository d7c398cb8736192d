package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.text.ParseException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * CustomerTransactionsCtrl class extends BaseCtrl and implements the
 * method "process" to run the customer account transactions report.
 * 
 */
public class CustomerTransactionsCtrl extends BaseCtrl
	{
	/**
	 * Process method
	 * 
	 * @return ActionForward - The ActionForword
	 * 
	 * @param ActionMapping
	 *            actionMapping the action mapping
	 * @param ActionForm
	 *            actionForm the action form
	 * @param HttpServletRequest
	 *            request the http servlet request
	 * @param HttpServletResponse
	 *            response the http servlet response
	 * 
	 * @exception Throwable
	 *                throwable the throwable
	 */
	@SuppressWarnings("unchecked")
	public ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
								HttpServletRequest request, HttpServletResponse response)
													throws Throwable
		{

		// STRUTS FORM VIEW INSTANCE
		CustomerTransactionsView view = (CustomerTransactionsView) actionForm;

		// USER CONTAINER
		IUserContainer userContainer = this.getUserContainer(request);
		// The org unit code is sent as the mandatory orgu_code report parameter. The system client
		// key scopes the transaction type lookup further down.
		String orgUnitCode = userContainer.getOrgUnit().getCode();
		PrimaryKey systemID = userContainer.getSystemClientOrgUnit().getPrimaryKey();

		// ERROR COLLECTION
		ActionErrors actionErrors = new ActionErrors();

		// STAGE DATE VARIABLES
		String stgDateFr = "";
		// These stay empty when a date is blank or fails to parse. The parameter list then falls
		// back to the open-ended bound.
		String stgDateTo = "";

		// REMOVE THE CACHED REPORT VIEW FORM FROM SESSION
		StrutsActionHelper.removeView("reportsForm", request);

		/*
		 * *************************************************************************************
		 * RETRIEVE THE VIEW FOR THE POPULATED DESCRIPTION TEXT AND VALIDATE THE ACTUAL ENTITIES
		 * THAT THE USER IS ATTEMPTING TO WORK WITH
		 * *************************************************************************************
		 */

		// INITIALISE CUSTOMER NAME VALUES
		view.populateDescriptions(request);

		// VALIDATE CUSTOMER ACCOUNT - FROM
		if (GenericValidator.isBlankOrNull(view.getCustomerAccountFrom()) == false)
			{

			// GET THE CUSTOMER BY ACCOUNT NUMBER
			CustomerAccountDTO customerAccountFromDTO = CustomerAccountServiceHome.create()
							.fetchByAccountNumber(view.getCustomerAccountFrom());

			// VALIDATE
			if (customerAccountFromDTO == null)
				{
				// An unknown account number adds an error keyed to the customerAccountFrom field.
				// Any error stops the run before the report parameters are built.
				BaseCtrl.error(actionErrors, "customerAccountFrom", "errors.invalid",
					Resources.getMessage(request,
										"report.general.customer.transactions.customerAccount"));
				}
			else
				{
				// Overwrites the name populateDescriptions already set, using the same fetched
				// account.
				view.setCustomerAccountFromName(customerAccountFromDTO.getAccountName());
				}
			}

		// VALIDATE CARD FROM
		view.setCardFromName("");
		// The card name was just cleared, so a blank card number leaves it empty rather than
		// keeping a stale name.
		if (GenericValidator.isBlankOrNull(view.getCardFrom()) == false)
			{

			// DECLARATIONS
			RecordBlock cardRecordBlock = null;
			CardDTO cardFrom = null;

			// GET CARDS BY CARD NUMBER
			cardRecordBlock = CardServiceHome.create().fetchByCardNumber(view.getCardFrom(),
				1, -1);

			// ASSIGN FIRST CARD TO TEMPORARY DTO
			if (cardRecordBlock.getRecords().size() > 0)
				{
				// Only the first matching card is used. Further cards with the same number are
				// ignored.
				for (Iterator it_cards = cardRecordBlock.getRecords().iterator(); it_cards
								.hasNext();)
					{
					cardFrom = (CardDTO) it_cards.next();
					break;
					}
				}

			// VALIDATE
			if (cardFrom == null)
				{
				BaseCtrl.error(actionErrors, "cardFrom", "errors.invalid",
					Resources.getMessage(request,
										"report.general.customer.transactions.cardNumber"));
				}
			else
				{
				// A card without a surname shows an empty name instead of null.
				view.setCardFromName((cardFrom.getSurname() == null) ? ""
																	: cardFrom.getSurname());
				}
			}

		// ***************************************
		// RETURN FAILURE IF ERRORS WERE CREATED
		// ***************************************
		if (actionErrors.isEmpty() == false)
			{

			// PERSIST ERRORS TO STRUTS
			this.saveErrors(request, actionErrors);

			// RETURN FAILURE
			return actionMapping.getInputForward();
			}

		/*
		 * *****************************************************************************************
		 * DATE(S) PROCESSING
		 * *****************************************************************************************
		 */

		// DATE FROM
		if (GenericValidator.isBlankOrNull(view.getDateFrom()) == false)
			{
			// Parsing and redisplaying normalises the typed date into the request's display
			// format. A bad date is only logged, not reported to the user, and the report still
			// runs with the open bound.
			try
				{
				java.util.Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
				stgDateFr = Dates.displayDateOnly(request, dateFr);
				}
			catch (ParseException pe)
				{
				this.log.error("Invalid From Date In Form");
				}
			}

		// DATE TO
		if (GenericValidator.isBlankOrNull(view.getDateTo()) == false)
			{
			try
				{
				java.util.Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
				stgDateTo = Dates.displayDateOnly(request, dateTo);
				}
			catch (ParseException pe)
				{
				this.log.error("Invalid Date To In Form");
				}
			}

		/*
		 * *****************************************************************************************
		 * RUN REPORT CODE SECTION
		 * *****************************************************************************************
		 */

		// BUILD THE PARAMETER LIST
		Hashtable parameterList = new Hashtable();
		parameterList.put("orgu_code", orgUnitCode); // MANDATORY
		// Example: a blank From date sends "00/00/0000" and a blank To date sends "99/99/9999", so
		// neither period parameter is ever empty.
		parameterList.put("period_from",
			(GenericValidator.isBlankOrNull(stgDateFr)) ? "00/00/0000" : stgDateFr);
		parameterList.put("period_to",
			(GenericValidator.isBlankOrNull(stgDateTo)) ? "99/99/9999" : stgDateTo);
		parameterList.put("period_type", "CAL_DATE");
		// Hashtable rejects null values, so every optional field is sent as an empty string when
		// blank.
		parameterList.put("customer_account_number", (GenericValidator
						.isBlankOrNull(view.getCustomerAccountFrom())) ? "" : view
						.getCustomerAccountFrom());
		parameterList.put("customer_account_name", (GenericValidator.isBlankOrNull(view
						.getCustomerAccountFromName())) ? "" : view.getCustomerAccountFromName());

		parameterList.put("customer_card_number", (GenericValidator.isBlankOrNull(view
						.getCardFrom())) ? "" : view.getCardFrom());
		parameterList.put("customer_card_name", (GenericValidator.isBlankOrNull(view
						.getCardFromName())) ? "" : view.getCardFromName());

		// Hashtable.put throws NullPointerException on a null value, so transTypeCode must be set
		// before this runs.
		parameterList.put("customer_transaction_type", view.getTransTypeCode());
		// These defaults keep the keys present when no type is selected or the lookup finds
		// nothing.
		parameterList.put("customer_transaction_type_constant", "");
		parameterList.put("customer_transaction_type_name", "");

		// CUSTOMER TRANSACTION DESCRIPTIONS %%%%% FETCH %%%%%
		if (GenericValidator.isBlankOrNull(view.getTransTypeCode()) == false)
			{
			// Uses the same validation type 760 and system client key as
			// CustomerTransactionsView.clearView, so codes offered in the drop-down resolve here.
			DeprecatedValidationCodeDTO validationCodeTransTypeDTO = ValidationCodeServiceHome
							.create().find(760, systemID, view.getTransTypeCode());

			if (validationCodeTransTypeDTO != null)
				{
				// Appending "" turns the constant into a String for the parameter list.
				parameterList.put("customer_transaction_type_constant",
					validationCodeTransTypeDTO.getConstant() + "");
				parameterList.put("customer_transaction_type_name", validationCodeTransTypeDTO
								.getDescription());
				}
			}

		// PSUEDO REPORT TYPE - THIS REPORT ONLY PROCESSES THE SUMMARY REPORT TYPE
		String reportTypesStr[] =
			{ "SUMMARY", "DETAIL" };
		// radioReportType from the form is never read. Index 0 is sent on every run.
		parameterList.put("report_level_01", reportTypesStr[0]);

		// GET INSTANCE OF RUNNER
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

		// RUN REPORT
		String outputFilename = runner.runReport(request, "customerAccountTransactions",
			parameterList);

		// The output filename returned by the runner determines the forward path.
		String path = ReportUtils.redirect(request, response, actionMapping, outputFilename);

		return ReportUtils.reportForwardPath(path);

		}
	}
