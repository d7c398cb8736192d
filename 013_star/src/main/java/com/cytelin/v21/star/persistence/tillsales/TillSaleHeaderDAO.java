/*
 * Searches till sale headers through named iBatis statements. Both public searches build one
 * parameter map from the find criteria and pass a TillSaleHeaderRowHandler bound to the criteria's
 * store. They return the RecordBlock from queryForList and differ only in the statement name and
 * the cashBack flag, which changes just the transaction type list. builParamMap adds most filter
 * keys only when that filter is set, and buildParamList turns the selected transaction type into
 * the type codes stored under typeList.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.persistence.CriteriaMapper;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.validator.GenericValidator;

/**********************************************************************
 * Concrete ITillSaleHeaderDAO which uses IBATIS.
 **********************************************************************/
public class TillSaleHeaderDAO extends BaseIBatisDAO implements ITillSaleHeaderDAO {

	/**
	 * Searches the cashback till sale headers matching the criteria.
	 */
	public RecordBlock searchCashbackTillHeaders(IFindSalesCriteriaDTO criteria) throws PersistenceException {
		// The handler stamps each returned header with this store; criteria.getStore() must be an
		// IPersistenceOrgUnit or the cast fails.
		TillSaleHeaderRowHandler rowHandler = new TillSaleHeaderRowHandler((IPersistenceOrgUnit)criteria.getStore());

		Map params = builParamMap(criteria, true);				
		
		return queryForList("getCashbackTillSalesHeaders", params, rowHandler);
	}
	
	/**
	 * Searches the till sale headers matching the criteria.
	 */
	public RecordBlock searchTillHeaders(IFindSalesCriteriaDTO criteria) throws PersistenceException {
		TillSaleHeaderRowHandler rowHandler = new TillSaleHeaderRowHandler((IPersistenceOrgUnit)criteria.getStore());

		Map params = builParamMap(criteria, false);				
		
		return queryForList("getTillSalesHeaders", params, rowHandler);
	}

	/**
	 * Build parameterised hash map of iBatis query
	 * 
	 * @param criteria
	 * @param cashBack
	 * @return the query parameters
	 */
	private Map builParamMap(IFindSalesCriteriaDTO criteria, boolean cashBack) {
		HashMap params = new HashMap();
		
		// With no store set, neither the store nor the company key is added.
		if(criteria.getStore() != null) {
		    params.put("store", ((IPersistenceOrgUnit)criteria.getStore()).getStoreCode());
		    params.put("company", ((IPersistenceOrgUnit)criteria.getStore()).getCompanyCode());
		}

		// Populate parameterised IBATIS queries depending on whether trading
		// date range
		// or Date/Time range is required
		if (criteria.isTradingDateRange()) {
			// Trading-date searches pass the bounds as yyyyMMdd strings under tradingDate keys;
			// otherwise the Date objects go in unchanged under dateFrom and dateTo, so only one
			// pair is ever present.
			params.put("tradingDateFrom", dateStrDate(criteria
					.getDateFrom()));
			params.put("tradingDateTo", dateStrDate(criteria
					.getDateTo()));
		} else {
			params.put("dateFrom", criteria.getDateFrom());
			params.put("dateTo", criteria.getDateTo());
		}

		if (!GenericValidator.isBlankOrNull(criteria.getPaymentMediaPK())) {
			params.put("paymType", criteria.getPaymentMediaPK());
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getTransactionNumberFrom())) {
			params
					.put("transactionNumberFrom", criteria
							.getTransactionNumberFrom());
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getTransactionNumberTo())) {
			params
					.put("transactionNumberTo", criteria
							.getTransactionNumberTo());
		}
		
		// The value bounds are parsed into Double, so a non-numeric string throws
		// NumberFormatException here.
		if (!GenericValidator.isBlankOrNull(criteria.getTransactionValueFrom())) {
			params.put("transactionValueFrom", new Double(
					criteria.getTransactionValueFrom()));
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getTransactionValueTo())) {
			params.put("transactionValueTo", new Double(
					criteria.getTransactionValueTo()));
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getSellingCode())) {
			params.put("sellingCode", criteria.getSellingCode());
		}
		
		// Product description and code are only uppercased, while customerName and postCode below
		// are also wrapped in % wildcards; for example a customer name of smith becomes %SMITH%.
		if (!GenericValidator.isBlankOrNull(criteria.getProductDesc())) {
			params
					.put(
							"productDesc", criteria.getProductDesc()
									.toUpperCase());
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getProductCode())) {
			params
					.put(
							"productCode", criteria.getProductCode()
									.toUpperCase());
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getOperatorCode())) {
			params
					.put("operatorCode", criteria
							.getOperatorCode());
		}
	
		if (null != criteria.getCashSession()) {
			// use criteria mapper to get the Cashier Sesion parms
			CriteriaMapper mapper = new CriteriaMapper();
			params.putAll(mapper.asMap(criteria.getCashSession(),"cashSession"));
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getCardNumber())) {
			params.put("cardNumber", criteria.getCardNumber());
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getAuthorisationCode())) {
			params.put("authorisationCode", criteria.getAuthorisationCode());
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getLoyaltyCard())) {
			params.put("loyaltyCard", criteria.getLoyaltyCard());
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getCustomerName())) {
			params.put("customerName", "%"
							+ criteria.getCustomerName().toUpperCase()
							+ "%");
		}
		
		if (!GenericValidator.isBlankOrNull(criteria.getPostCode())) {
			params.put("postCode", "%"
					+ criteria.getPostCode()
							.toUpperCase() + "%");
		}
		
		// The tillName key is left out only for the exact text All Registers, and any other value,
		// null included, is put in; likewise a tender type of 0 means no paymentId key.
		if (!"All Registers".equals(criteria.getTillId())) {
			params.put("tillName", criteria.getTillId());
		}
		
		if (!"0".equals(criteria.getTenderType())) {
			params
					.put("paymentId", criteria.getTenderType());
		}

		// trainingMode 0 is set when training transactions are not selected; transaction type 5
		// below overwrites it with 1.
		if (!criteria.isTrainingModeSelected()) {
			params.put("trainingMode", new Integer(0));
		}

		if (criteria.isPriceOverride()) {
			params.put("priceOverride", "1");
		}
		
		if (criteria.isVoidLine()) {
			params.put("voidLine", "1");
		}

		if (criteria.isDeptSale()) {
			params.put("deptSale", "1");
		}

		if (criteria.isLineRefund()) {
			params.put("lineRefund", "1");
		}

		// getTransactionType must be a decimal integer string; it is parsed here and again for the
		// switch, and a non-numeric value throws NumberFormatException.
		List list = buildParamList(Integer.parseInt(criteria.getTransactionType()), cashBack);

		// Check which transaction type selected - set the relevant indicator
		// accordingly
		switch (Integer.parseInt(criteria.getTransactionType())) {
		case 1:
			params.put("isVoided", new Integer(1));
			break;
		case 2:
			params.put("isVoided", new Integer(0));
			break;
		case 3:
			params.put("state", new Integer(1));
			break;
		case 4:
			params.put("state", new Integer(2));
			break;
		case 5:
			params.put("trainingMode", new Integer(1));
			break;
		case 8:
			params.put("state", new Integer(8));
			break;
		case 9:
			params.put("state", new Integer(9));
			break;
		case 13:
			params.put("prodSku", "23456");
			break;
		}

		// typeList is always present but can be empty, for example for type 1 in a search that is
		// not cashback.
		params.put("typeList", list);
		return params;
	}
	
	/**
	 * Appends the four codes shared by the all-transactions case and type 12.
	 */
	private void addPostVoidTranscationValues(List list) {
		list.add(String.valueOf(20));
		list.add(String.valueOf(22));
		list.add(String.valueOf(74));
		list.add(String.valueOf(75));
	}
	
	/**
	 * Maps the selected type to type codes held as strings: a cashback search always yields one
	 * code, 7 for type 6 and 3 otherwise; else type 0 yields eleven codes (7, 3, 4, 80, 81, 8, 10,
	 * then 20, 22, 74, 75) and unlisted types yield an empty list.
	 */
	private List buildParamList(int txType, boolean cashBack) {
		List list = new ArrayList();
		
		// Add the appropriate transaction types to the transaction type list
		// depending on which transaction type has been selected
		if (cashBack) {
			if (txType == 6) {
				list.add(String.valueOf(7));
			} else {
				list.add(String.valueOf(3));
			}
		} else {

			switch (txType) {
			// All Transactions
			case 0:
				list.add(String.valueOf(7));
				list.add(String.valueOf(3));
				list.add(String.valueOf(4));
				list.add(String.valueOf(80));
				list.add(String.valueOf(81));
				list.add(String.valueOf(8));
				list.add(String.valueOf(10));
				addPostVoidTranscationValues(list);
				break;
			case 2:
				list.add(String.valueOf(3));
				list.add(String.valueOf(4));
				break;
			case 6:
				list.add(String.valueOf(7));
				break;
			case 10:
				list.add(String.valueOf(80));
				break;
			case 11:
				list.add(String.valueOf(81));
				break;
			case 12:
				addPostVoidTranscationValues(list);
				break;
			case 14:
				list.add(String.valueOf(8));
				break;
			case 15:
				list.add(String.valueOf(10));
				break;
			}
		}
		return list;
	}

	/**
	 * This method will formats a Date Object to give a date String in the
	 * format yyyymmdd as requried by the Till Sale trading date queries.
	 * 
	 * @param date
	 *            Date required to be formatted.
	 * @return Date String in the format yyyymmdd.
	 */
	private String dateStrDate(Date date) {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe; the day is
		// taken in the JVM's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(date);
	}
	
	
}
