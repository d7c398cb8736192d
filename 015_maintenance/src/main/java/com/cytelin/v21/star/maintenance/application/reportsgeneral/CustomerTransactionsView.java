package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.ICustomerAccountService;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * CustomerTransactionsView class extends BaseValidatorView which provides default from
 * functionality and holds the customer transactions report attributes for the struts form.
 * 
 */
public class CustomerTransactionsView extends BaseValidatorView
	{
	/**
	 * Dates stay as typed strings. CustomerTransactionsCtrl parses them and treats null and blank
	 * alike.
	 */
	private String				dateFrom;
	private String				dateTo;
	/**
	 * Set to 0 by clearView. The report controller does not read it.
	 */
	private int					radioReportType;
	private String				customerAccountFromName;
	private String				customerAccountFrom;
	private String				cardFromName;
	private String				cardFrom;
	/**
	 * Null until clearView or setTransTypesTreeMap runs. setTransTypesTreeMapEntry throws
	 * NullPointerException before then.
	 */
	private java.util.TreeMap	transTypesTreeMap	= null;
	private String				transTypeCode;

	/**
	 * Retrieves the date from attribute
	 * @return dateFrom the date from
	 */
	public String getDateFrom()
		{
		return dateFrom;
		}

	/**
	 * Sets the date from attribute
	 * @param newDate new date from
	 */
	public void setDateFrom(String newDate)
		{
		this.dateFrom = newDate;
		}

	/**
	 * Retrieves the date to attribute
	 * @return dateTo the date to
	 */
	public String getDateTo()
		{
		return dateTo;
		}

	/**
	 * Sets the date to attribute
	 * @param newDate new date to
	 */
	public void setDateTo(String newDate)
		{
		this.dateTo = newDate;
		}

	/**
	 * Returns the radio button selection (Summary or detail).
	 * @return int the number corresponding to the selection
	 */
	public int getRadioReportType()
		{
		return radioReportType;
		}

	/**
	 * Sets the radio button selection (Summary or detail).
	 * @param radioReportType the radio button
	 */
	public void setRadioReportType(int radioReportType)
		{
		this.radioReportType = radioReportType;
		}

	/**
	 * @return Returns the customerAccountFromName.
	 */
	public String getCustomerAccountFromName()
		{
		return customerAccountFromName;
		}

	/**
	 * @param customerAccountFromName
	 *            The customerAccountFromName to set.
	 */
	public void setCustomerAccountFromName(String customerAccountFromName)
		{
		this.customerAccountFromName = customerAccountFromName;
		}

	/**
	 * @return Returns the customerAccountFrom.
	 */
	public String getCustomerAccountFrom()
		{
		return customerAccountFrom;
		}

	/**
	 * @param customerAccountFrom
	 *            The customerAccountFrom to set.
	 */
	public void setCustomerAccountFrom(String customerAccountFrom)
		{
		this.customerAccountFrom = customerAccountFrom;
		}

	/**
	 * @return Returns the cardFrom.
	 */
	public String getCardFrom()
		{
		return cardFrom;
		}

	/**
	 * @param cardFrom
	 *            The cardFrom to set.
	 */
	public void setCardFrom(String cardFrom)
		{
		this.cardFrom = cardFrom;
		}

	/**
	 * @return Returns the cardFromName.
	 */
	public String getCardFromName()
		{
		return cardFromName;
		}

	/**
	 * @param cardFromName
	 *            The cardFromName to set.
	 */
	public void setCardFromName(String cardFromName)
		{
		this.cardFromName = cardFromName;
		}

	/**
	 * ************* GETTER - SETTERS FOR TREEMAPS **************
	 */
	/**
	 * @return Returns the transTypesTreeMap.
	 */
	@SuppressWarnings("unchecked")
	public TreeMap getTransTypesTreeMap()
		{
		return transTypesTreeMap;
		}

	/**
	 * @param transTypesTreeMap
	 *            The transTypesTreeMap to set.
	 */
	@SuppressWarnings("unchecked")
	public void setTransTypesTreeMap(TreeMap transTypesTreeMap)
		{
		this.transTypesTreeMap = transTypesTreeMap;
		}

	/**
	 * @param key
	 *            The key for transTypesTreeMap.
	 * @param value
	 *            The key's value for the transTypesTreeMap.
	 */
	@SuppressWarnings("unchecked")
	public void setTransTypesTreeMapEntry(Object key, Object value)
		{
		// Requires a map already created by clearView or setTransTypesTreeMap. A repeated key
		// replaces the earlier entry.
		transTypesTreeMap.put(key, value);
		}

	/**
	 * @return Returns the transTypeCode.
	 */
	public String getTransTypeCode()
		{
		return transTypeCode;
		}

	/**
	 * @param transTypeCode
	 *            The transTypeCode to set.
	 */
	public void setTransTypeCode(String transTypeCode)
		{
		this.transTypeCode = transTypeCode;
		}

	/**
	 * ************* MAINTENANCE VIEW METHODS **************
	 */
	/**
	 * Clears the view of any information.
	 * @param request the incoming HTTP request
	 */
	@SuppressWarnings("unchecked")
	public void clearView(HttpServletRequest request)
		{
		// DECLARATIONS
		RecordBlock validationCodeRecordBlock;

		// USER CONTAINER FROM LOGON
		IUserContainer userContainer = (IUserContainer) SessionObject.retrieve(
			"USER_CONTAINER", "LOGON", request);
		userContainer.getCompanyOrgUnit().getPrimaryKey();
		// Scopes the transaction type search. The controller resolves the chosen code with the
		// same system client key.
		PrimaryKey systemID = userContainer.getSystemClientOrgUnit().getPrimaryKey();

		// INIT VIEW OBJECT
		this.setRadioReportType(0);
		// Null rather than empty. The controllers test with isBlankOrNull, so both mean "not
		// entered".
		this.setDateFrom(null);
		this.setDateTo(null);
		this.setCustomerAccountFrom(null);
		this.setCustomerAccountFromName(null);
		this.setCardFrom(null);
		this.setCardFromName(null);
		this.setTransTypeCode("");

		// POPULATE TRANSACTION TYPE CODES TREE MAP
		this.setTransTypesTreeMap(new TreeMap());
		// The "All" entry is added before the search, so the list still offers it when the search
		// fails or returns nothing. Its empty key makes the controller skip the transaction type
		// lookup.
		this.setTransTypesTreeMapEntry("", "All");

		// LOAD STD CUSTOMER TRANSACTION TYPE DESCRIPTIONS
		try
			{

			// OBTAIN A REFERENCE TO THE VALIDATION CODE SERVICE
			IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

			// FETCH THE RECORDS FOR THE VALIDATION TYPE
			validationCodeRecordBlock = validationCodeService.search(760, systemID, "", 1, 1, -1);

			// PUSH VALIDATION ENTRIES (IF PRESENT)
			if (validationCodeRecordBlock.getRecords().size() > 0)
				{
				// Each code is both the key and the label prefix. For example, code "ABC" with
				// description "Desc" is listed as "ABC - Desc". A duplicate code keeps only the
				// last description.
				for (Iterator it_validationcode = validationCodeRecordBlock.getRecords().iterator(); it_validationcode
								.hasNext();)
					{

					// TEMPORARY VALIDATION DTO
					DeprecatedValidationCodeDTO compositeValidationCodeDTO = (DeprecatedValidationCodeDTO) it_validationcode
									.next();

					// ADD ENTRY TO TREEMAP
					this.setTransTypesTreeMapEntry(compositeValidationCodeDTO.getCode(),
						compositeValidationCodeDTO.getCode() + " - " +
										compositeValidationCodeDTO.getDescription());

					}

				// *********************************************
				// OPTIONALY SET THE VIEW TO THE FIRST ENTRY
				// *********************************************

				// SET THE SELECTED VALUE
				this.setTransTypeCode(this.getTransTypesTreeMap().firstKey().toString());

				}
			}
		catch (BOException boe)
			{
			// A service failure is only logged. The map keeps just the "All" entry, and
			// transTypeCode stays on that entry's empty key.
			this.log.error("CustomerTransactionsView.clearView", boe);
			}
		catch (RemoteException re)
			{
			this.log.error("CustomerTransactionsView.clearView", re);
			}
		}

	/**
	 * Populates the descriptions on the form
	 * @param request the incoming http request
	 */
	public void populateDescriptions(HttpServletRequest request)
		{
		// USER CONTAINER FROM LOGON
		IUserContainer userContainer = (IUserContainer) SessionObject.retrieve(
			"USER_CONTAINER", "LOGON", request);
		userContainer.getCompanyOrgUnit().getPrimaryKey();
		userContainer.getSystemClientOrgUnit().getPrimaryKey();

		// Only the account name is cleared up front. The card name changes only when a card number
		// is entered, which is why the controller clears it itself.
		try
			{

			// CLEAR DESCRIPTIONS
			this.setCustomerAccountFromName("");

			// OBTAIN A REFERENCE TO THE CUSTOMER ACCOUNT SERVICE
			ICustomerAccountService customerAccountService = CustomerAccountServiceHome.create();
			CustomerAccountDTO customerAccountFromDTO = null;

			// CARD SERVICE
			RecordBlock cardRecordBlock = null;
			CardDTO cardFrom = null;

			// CUSTOMER ACCOUNT
			if (GenericValidator.isBlankOrNull(this.getCustomerAccountFrom()) == false)
				{
				// An unknown account number yields an empty name, not an error. Validation errors
				// are raised by CustomerTransactionsCtrl.
				customerAccountFromDTO = customerAccountService.fetchByAccountNumber(this
								.getCustomerAccountFrom());
				this.setCustomerAccountFromName((customerAccountFromDTO == null) ? ""
								: customerAccountFromDTO.getAccountName());
				}

			// CARD
			if (GenericValidator.isBlankOrNull(this.getCardFrom()) == false)
				{

				// GET CARDS BY CARD NUMBER
				cardRecordBlock = CardServiceHome.create().fetchByCardNumber(this.getCardFrom(), 1,
					-1);

				// ASSIGN FIRST CARD TO TEMPORARY DTO
				if (cardRecordBlock.getRecords().size() > 0)
					{
					// Only the first matching card supplies the surname.
					for (Iterator it_cards = cardRecordBlock.getRecords().iterator(); it_cards
									.hasNext();)
						{
						cardFrom = (CardDTO) it_cards.next();
						break;
						}
					}

				// DESCRIPTIONS
				this
								.setCardFromName((cardFrom == null) ? "" : (cardFrom.getSurname() == null) ? ""
																: cardFrom.getSurname());
				}
			}
		catch (BOException boe)
			{
			// Lookup failures are logged and swallowed, leaving the account name empty.
			this.log.error("CustomerBalanceView" + ".populateDescriptions", boe);
			}
		catch (RemoteException re)
			{
			this.log.error("CustomerBalanceView" + ".populateDescriptions", re);
			}
		}
	}
