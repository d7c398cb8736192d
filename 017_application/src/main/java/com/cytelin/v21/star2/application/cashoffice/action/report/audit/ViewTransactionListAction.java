/*
 * Shows a list of transaction search results that is already in the session, either as a page or
 * as an XML report. Both execute and executeAsReport read the list from the session under
 * TRANSACTION_SEARCH and sort it by date, then by time. The report path also reads the search
 * criteria stored under "model", writes them and each result row into XML, and stores that XML
 * back in the session. process sends the previous and print-next buttons to navigation outcomes
 * and otherwise falls back to execute.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.XmlGenerator;
import com.cytelin.v21.star2.inf.util.TimeOnly;
import com.cytelin.v21.star2.service.searchtransaction.ISearchTransactionService;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ViewTransactionListAction extends BaseSessionAction{

	/**
	 * Session key under which the search results list must be stored before either execute method
	 * runs.
	 */
	public static final String TRANSACTION_SEARCH = "TransactionSearch";
	private ISearchTransactionService searchTransactionService;
	private List<TransactionSearchResultVO> list;
	private String back;
	private ViewTransactionCriteriaAction.CriteriaModel criteria;
	/**
	 * One comparator instance is reused for every sort; it holds no state of its own.
	 */
	private TransactionSearchResultComparator resultComparator = new TransactionSearchResultComparator();

	@Override
	public String getScope() {
		return "CashofficeAuditReporting";
	}

	public String execute() {
		retrieveListFromSession();
		return "success";
	}

	public String executeAsReport() {
		retrieveListFromSession();
		// Must run after the list is loaded, because generateXmlForReport iterates the list field
		// and would throw NullPointerException if it were still null.
		runReportAndStoreXmlInSession();
		return "htmlreport";
	}
	
	private void retrieveListFromSession(){
		list = (List<TransactionSearchResultVO>) retrieveSessionValue(TRANSACTION_SEARCH);
		// The list object returned from the session is reordered in place; a missing session value
		// makes this call throw NullPointerException.
		Collections.sort(list, resultComparator);
	}

	private void runReportAndStoreXmlInSession() {
		String xml = generateXmlForReport();

		// the generated XML is stored under the report filename key
		String reportFilename = xml;
		// If XML generation failed with an IOException, an empty string is stored here, and the
		// action error is the only sign of the failure.
		storeSessionValue("reportFilename", reportFilename);
	}
	
	public String generateXmlForReport(){
		StringBuffer xml = new StringBuffer();
		try{
			XmlGenerator generator = new XmlGenerator();
			generator.setXslFile("viewTransactionList.xsl");
			generator.addRoot("viewTransactionList");
			// Must come before any criteria getter below; the model is read from the session only
			// while the field is null, so later calls on the same action reuse the first model.
			retrieveCriteriaFromSession();
			generator.addElementToRoot("criteria");
			generator.value("outlet", getUser().getLoggedOnOrganisation().getCode());
			generator.value("dateFrom", criteria.getQuery().getDateRange().getFrom());
			generator.value("dateTo", criteria.getQuery().getDateRange().getTo());
			generator.valueIfNotEmpty("timeFrom", criteria.getQuery().getTimeFromHoursMinutes());
			generator.valueIfNotEmpty("timeTo", criteria.getQuery().getTimeToHoursMinutes());
			generator.valueIfNotEmpty("tillLocation", criteria.getQuery().getTillLocation());
			generator.valueIfNotEmpty("tillPersonality", criteria.getQuery().getTillPersonality());
			generator.valueIfNotEmpty("till", criteria.getQuery().getTill());
			generator.valueIfNotEmpty("operator", criteria.getQuery().getOperator());
			generator.valueIfNotEmpty("cashSession", criteria.getQuery().getCashSession());
			// The stored transaction type is turned into a display name through
			// searchTransactionService, so setSearchTransactionService must have been called
			// first.
			generator.valueIfNotEmpty("transactionType", getTransactionTypeFromCriteria()); 
			generator.valueIfNotEmpty("transactionFrom", criteria.getQuery().getTranactionNumberFrom());
			generator.valueIfNotEmpty("transactionTo", criteria.getQuery().getTranactionNumberTo());
			generator.valueIfNotEmpty("transactionValueFrom", criteria.getQuery().getTranactionValueFrom());
			generator.valueIfNotEmpty("transactionValueTo", criteria.getQuery().getTranactionValueTo());
			generator.valueIfNotEmpty("eventType", criteria.getQuery().getEventType());
			generator.valueIfNotEmpty("reason", criteria.getQuery().getReasonCode());
			generator.valueIfNotEmpty("reasonType", criteria.getQuery().getReasonTypeCode());
			generator.valueIfTrue("priceOverride", criteria.getQuery().getPriceOverride());
			generator.valueIfTrue("voided", criteria.getQuery().getVoided());
			generator.valueIfTrue("itemVoided", criteria.getQuery().getItemVoided());
			generator.valueIfTrue("lineRefund", criteria.getQuery().getLineRefund());
			generator.valueIfNotEmpty("productGroupCode", criteria.getQuery().getFilter().getProductGroupCode()); 
			generator.valueIfNotEmpty("productCode", criteria.getQuery().getFilter().getProductCode());
			generator.valueIfNotEmpty("sellingCode", criteria.getQuery().getFilter().getSellingCode());
			generator.valueIfNotEmpty("customerLastName", criteria.getQuery().getFilter().getCustomerLastName());
			generator.valueIfNotEmpty("postalReference", criteria.getQuery().getFilter().getAddressPostalReference());
			generator.valueIfNotEmpty("phoneNumber", criteria.getQuery().getFilter().getPhoneNumber());
			generator.valueIfNotEmpty("rewardsNumber", criteria.getQuery().getFilter().getRewardsNumber());
			generator.valueIfNotEmpty("paymentType", criteria.getQuery().getFilter().getPaymentType());
			generator.valueIfNotEmpty("authCode", criteria.getQuery().getFilter().getAuthorisationCode());
			// Adds one "result" element per row in the sorted order, so report rows follow the
			// date-then-time order set by the comparator.
			for(TransactionSearchResultVO item : list){
				generator.addElementToRoot("result");
				generator.value("date", item.getDate());
				generator.value("till", item.getTill());
				generator.value("operator", item.getOperator());
				generator.value("session", item.getSession());
				generator.value("transactionNumber", item.getTransactionNumber());
				generator.value("type", item.getType());
				generator.value("status", item.getStatus());
				generator.value("amount", item.getAmount());
				generator.value("voidTransaction", item.getVoidTransaction());
				generator.value("voidLine", item.getVoidLine());
				generator.value("priceCorrect", item.getPriceCorrect());
				generator.value("refund", item.getRefund());
				generator.value("departmentSale", item.getDepartmentSale());
				generator.value("taxExempt", item.getTaxExempt());
				generator.value("creditCardTender", item.getCreditCardTender());
			}
			xml.append(generator.generateXml());
		} catch(IOException e){
			// The buffer is appended to only after generateXml returns, so on this path the method
			// returns an empty string.
			log.error("exception caught", e);
			addActionError(e.getMessage());
		}
		return xml.toString();
	}
	
	private String getTransactionTypeFromCriteria() {
		return searchTransactionService.getTypeName(criteria.getQuery().getTransactionType()); 
	}
	
	public String process(){
		// The previous button is checked first, so if both buttons are submitted the outcome is
		// "previous".
		if(isPrevButtonPressed()){
			return "previous";
		} else if(isPrintNextButtonPressed()){
			return "next";
		}else{
			// With neither button pressed, the list is reloaded and re-sorted and the page is
			// shown again.
			return execute();
		}
	}

	public List<TransactionSearchResultVO> getList() {
		return list;
	}

	public String getBack() {
		return back;
	}

	public void setBack(String back) {
		this.back = back;
	}

	private void retrieveCriteriaFromSession() {
		if (criteria == null) {
			criteria = (ViewTransactionCriteriaAction.CriteriaModel) retrieveSessionValue("model");
		}
	}
	
	/**
	 * Orders search results by date, then by time; missing values sort first.
	 */
	private class TransactionSearchResultComparator implements Comparator<TransactionSearchResultVO> {

		/**
		 * For example, a result with a null date sorts before any dated result. Two results on the
		 * same date fall through to the time comparison, where a null time again sorts first and
		 * yields -1.
		 */
		public int compare(TransactionSearchResultVO result1,
				TransactionSearchResultVO result2) {
			
			int nCompare = 0;
			
			Date date1 = result1.getDate();
			Date date2 = result2.getDate();

			if (date1 == null && date2 == null) {
				nCompare = 0;
			} else if (date1 == null && date2 != null) {
				nCompare = -1;
			} else if (date1 != null && date2 == null) {
				nCompare = 1;
			} else {
				// Reached only when both dates are non-null, so compareTo cannot be called on
				// null.
				nCompare = date1.compareTo(date2);
			}
			
			// Time breaks ties only for equal dates or two null dates; a differing date decides
			// the order alone.
			if (nCompare == 0) {
				TimeOnly time1 = result1.getTime();
				TimeOnly time2 = result2.getTime();
				if (time1 == null && time2 == null) {
					nCompare = 0;
				} else if (time1 == null && time2 != null) {
					nCompare = -1;
				} else if (time1 != null && time2 == null) {
					nCompare = 1;
				} else {
					nCompare = time1.compareTo(time2);
				}				
			}
			
			return nCompare;
		}
		
	}

	/**
	 * Sets the {@link ISearchTransactionService} used to resolve transaction type names.
	 * @param searchTransactionService
	 */
	public void setSearchTransactionService(
			ISearchTransactionService searchTransactionService) {
		this.searchTransactionService = searchTransactionService;
	}
	
	private String printNextButton;
	
	public void setPrintNextButton(String printNextButton){
		this.printNextButton = printNextButton;
	}
	
	public boolean isPrintNextButtonPressed(){
		// The button counts as pressed whenever its parameter was bound with any non-null value.
		return printNextButton != null;
	}

}
