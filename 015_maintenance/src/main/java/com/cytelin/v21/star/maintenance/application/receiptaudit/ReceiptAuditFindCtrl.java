/*
 * Handles the receipt-audit search form. It first checks the entered store, operator, transaction
 * number and value ranges, and dates, collecting every error before deciding whether to go on. If
 * any error exists it returns to the input page without searching. Otherwise it builds an
 * IFindSalesCriteria and runs either the cashback lookup or the sales lookup, then narrows the
 * returned sale headers in memory by product code and by the line-attribute checkboxes. Finally it
 * stores the result on the form and numbers the headers from 1, so a later request can locate the
 * chosen one. A given cash session replaces the date range.
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.tillsales.FindSalesCriteriaHome;
import com.cytelin.v21.star.domain.tillsales.IFindSalesCriteria;
import com.cytelin.v21.star.domain.tillsales.ITillSaleDetail;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.domain.tillsales.TillSalesManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.IApplicationUserService;
import com.cytelin.v21.star.persistence.Criteria;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReceiptAuditFindCtrl extends BaseCtrl {

	/**
	 * This controller fetches the transaction data as per the search criteria.
	 * In case of 'Tender Type' as Cashback a separate lookup is used to get the
	 * relevant details.
	 *   
	 */
	
	/**
	 * Matching Constants
	 */
	private static final int EXACT_MATCH = 0;
    /**
     * The match codes are compared with the parsed selling-code option value in getLIKEClauseStr,
     * which turns them into LIKE patterns using the % wildcard.
     */
    private static final int STARTS_WITH = 1;
    private static final int CONTAINS = 2;
    private static final int ENDS_WITH = 3;

    /**
     * Product Search Criteria Constants
	 */
    private static final int PROD_CODE_SEARCH = 0;
	/**
	 * The product search codes are compared with the parsed product detail option value in
	 * buildFindSalesCriteria; any other value sets none of the three product fields.
	 */
	private static final int PROD_DESC_SEARCH = 1;
	private static final int PROD_SELLING_CODE_SEARCH = 2;
	
    /**
     * Validation runs in full before any lookup, so a user sees all field errors at once. Store,
     * dates and cash session are resolved here; all other criteria come from
     * buildFindSalesCriteria.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        ReceiptAuditView view = (ReceiptAuditView) form;
        IOrganisationalUnitBE store = null;
        String selectedTenderType = null;
        Collection salesLists = null;
        
        ActionErrors errors = new ActionErrors();
        
        // An unchecked HTML checkbox sends no request parameter, so a flag left true on a form
        // bean kept across requests would otherwise stay set; each flag is cleared when its
        // parameter is absent.
        if (request.getParameter("includeTrainingTransaction") == null && view.isIncludeTrainingTransaction()) {
        	view.setIncludeTrainingTransaction(false);
        }
        if (request.getParameter("priceOverride") == null && view.isPriceOverride()) {
        	view.setPriceOverride(false);
        }
        if (request.getParameter("voidLine") == null && view.isVoidLine()) {
        	view.setVoidLine(false);
        }
        if (request.getParameter("departmentSale") == null && view.isDepartmentSale()) {
        	view.setDepartmentSale(false);
        }
        if (request.getParameter("lineRefund") == null && view.isLineRefund()) {
        	view.setLineRefund(false);
        }
        
	    // get the organisationalUnit
	
	    if (view.getOrgUnit() != null 
                && !view.getOrgUnit().trim().equals(""))
        {
            // An unknown store code adds an error; with no code entered, store stays null and the
            // criteria carry no store.
            IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
	        OrganisationalUnitDTO orgUnitDTO = orgUnitService.findByCode(view.getOrgUnit());
	        if (orgUnitDTO != null) {
	            store = orgUnitService.fetchOrgUnitBE(orgUnitDTO.getPrimaryKey());
	        } else {
	            error(errors, "orgUnit", "errors.invalidOrgUnit");
	        }
        }
	    //From operator username is checked if it is an invalid operator or not. 
	    //If found invalid the error message should be displayed.
	    if(!GenericValidator.isBlankOrNull(view.getUserFrom()))
	    {
		    // The operator is only checked for existence here; the logon name itself reaches the
		    // search as the operator code in buildFindSalesCriteria.
		    IApplicationUserService applicationUser= ApplicationUserServiceHome.create();
		    ApplicationUserDTO applicationUserDTO= applicationUser.fetchByLogonName(view.getUserFrom());
		    if(applicationUserDTO==null){
		    	error(errors, "operator", "errors.invalidOperator");
		    }
	    }
	    // Adds its errors to the same collection, so they are reported together with the date
	    // errors below.
	    performTxNumberNValueValidation(view, errors);
        //****VALIDATION START for Fromdate and ToDate
        if (GenericValidator.isBlankOrNull(view.getCashSession())) {
            // Without a cash session both dates are required; with one, the dates are optional but
            // must be given as a pair.
            if (GenericValidator.isBlankOrNull(view.getFromDate())) {
            	error(errors, "fromDate", "errors.required", "From Date");
            }
            if (GenericValidator.isBlankOrNull(view.getToDate())) {
                error(errors, "toDate", "errors.required", "To Date");
            }
        } else {
            if (!GenericValidator.isBlankOrNull(view.getToDate())
                    && GenericValidator.isBlankOrNull(view.getFromDate())) {
                error(errors, "fromDate", "errors.required", "From Date");
            }
            if (!GenericValidator.isBlankOrNull(view.getFromDate())
                    && GenericValidator.isBlankOrNull(view.getToDate())) {
                error(errors, "toDate", "errors.required", "To Date");
            }
        }

        // Errors stop processing here, so no lookup runs on invalid input.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
	   // The time is turned into a suffix for the date text: a from-time of 08:30 becomes "
	   // 08:30:00", and a blank one becomes " 00:00:00".
	   String timeFrom = view.getFromTime();	   
	   if (timeFrom == null || timeFrom.equals (""))		   
	     timeFrom = " 00:00:00";		 
	   else		 
	    timeFrom=" "+timeFrom+":00";		  			   
	   
	   // The to-time gets seconds 59, so 17:45 becomes " 17:45:59" and the whole final minute is
	   // included; a blank to-time gives " 23:59:59".
	   String timeTo = view.getToTime();	   
	   if (timeTo == null || timeTo.equals (""))		   
	     timeTo = " 23:59:59";		 
	   else		 
	     timeTo=" "+timeTo+":59";		    
	   // Both start as the current time, so the day-boundary fallback in the catch block always
	   // has a date to work on.
	   Date dateFrom = new Date();		  
	   Date dateTo = new Date();	
       try{		  
             // Each date text is joined with its time suffix and parsed by Dates.parseDateTime,
             // which also receives the request.
             dateFrom = Dates.parseDateTime(request, view.getFromDate()+timeFrom);		     
              dateTo = Dates.parseDateTime(request, view.getToDate()+timeTo);		     
          } catch(Exception ex) {			
              // If parsing fails, the range falls back to day boundaries. Without a cash session,
              // whose limits replace the dates, an error is shown on the input page and no search
              // is run.
              dateFrom = Dates.setStartOfDay(dateFrom);
              dateTo = Dates.setEndOfDay(dateTo);		  
              if (GenericValidator.isBlankOrNull(view.getCashSession())) {
                  error(errors, "fromDate", "errors.invalid", "Date");
                  saveErrors(request, errors);
                  return mapping.getInputForward();
              }
        }
        
        // With a cash session the date range is dropped, so only the session limits the search.
        if(!GenericValidator.isBlankOrNull(view.getCashSession())){
        	dateFrom = null;
        	dateTo = null;
        }
        selectedTenderType = view.getTenderType();
        // A blank session gives Criteria.any(), which places no limit on cash session.
        Criteria cashSession = criteria(view.getCashSession());
        
        IFindSalesCriteria criteria = buildFindSalesCriteria(view);
        criteria.setStore(store);
        criteria.setDateFrom(dateFrom);
        criteria.setDateTo(dateTo);
        criteria.setCashSession(cashSession);
   
        // The same criteria object goes to both lookups; only the tender type decides which one
        // runs.
        if (isCashbackTypeSelected(selectedTenderType)) {
            log.debug("Cashback Selected");
            salesLists = TillSalesManagerHome.create().findCashback(criteria);
            if(salesLists != null) {
            	log.info("Found "+ salesLists.size() + " Cashback Records");
            }
            else {
            	log.info("No Cashback records found - NULL");
            }
        } else {
            log.debug("Non Cashback Selected");
            salesLists = TillSalesManagerHome.create().findSales(criteria);
            if(salesLists != null) {
            	log.info("Found "+ salesLists.size() + "  Sales Records");
            }
            else {
            	log.info("No Sales Records Found - NULL");
            }            
		}
        
        // A null or empty result becomes an empty list, so the form's list and the indexing loop
        // below never see null.
        if (salesLists == null || salesLists.size() == 0) {
        	salesLists = new ArrayList();
        } else {
        	// get all the tills sale transactions which satisfy the search criteria
        	// Products Code is set so we make sure the returned transactions contain this product
        	if (view.getProductCode() != null && view.getProductCode().length() > 0) {        		
	        	// Keeps headers where some line's SKU or selling code contains the entered text,
	        	// ignoring case; for example "ab12" matches SKU "XAB123". The contains check drops
	        	// a header that appears twice in the result.
	        	Collection tempList = new ArrayList();
	        	Iterator iter = salesLists.iterator();
	        	while (iter.hasNext()) {
	    			ITillSaleHeader header = (ITillSaleHeader) iter.next();
	    			if (containsProduct(header, view.getProductCode()) && !tempList.contains(header)) {
	    				tempList.add(header);
	    			}
	    		}
	        	salesLists = tempList;
        	}
        	    	
			// if any of the attribute's (price override, void line etc.) checkbox is checked then only get
			// the transactions which satisfy the criteria
			// else get all the transactions

        	Collection tempList = new ArrayList();
        	// A header is kept when any checked flag matches at least one of its lines. The
        	// else-if chain adds a header at most once even if several flags match, and the
        	// contains check removes repeats from the input.
        	Iterator iter = salesLists.iterator();
        	while (iter.hasNext()) {
				ITillSaleHeader header = (ITillSaleHeader) iter.next();
				if (view.isPriceOverride() && 
						isPriceOverride(header) && !tempList.contains(header)) {
					tempList.add(header);
				} else if (view.isVoidLine() && 
						isVoidLine(header) && !tempList.contains(header)) {
					tempList.add(header);
				} else if (view.isDepartmentSale() && 
						isDeptSale(header) && !tempList.contains(header)) {
					tempList.add(header);
				} else if (view.isLineRefund() && 
						isLineRefund(header) && !tempList.contains(header)) {
					tempList.add(header);
				}
			}
        	// If no flag was checked, the unfiltered list is kept.
        	if (view.isPriceOverride() || view.isVoidLine()
        			|| view.isDepartmentSale() || view.isLineRefund()) {
        		salesLists = tempList;
        	}
        }
        
        // The numbering below reads back the list just stored, so it runs over exactly what the
        // form will show.
        view.setList(salesLists);
        
        // set index for the Header transactions
        // this index is later used to find the selected Header transaction
                
        int index = 1;
        // Indexes are 1-based and follow the list's iteration order; for example, three headers
        // get 1, 2 and 3.
        for (Iterator i = view.getList().iterator(); i.hasNext();) {
            ITillSaleHeader header = (ITillSaleHeader)i.next();
            header.setListIndex(index++);
        }
                
        return findForward(mapping, "Success");
    }
    
    /**
     * Each check adds errors without returning, so several range errors can appear together. Each
     * comparison runs only when both ends are filled. For example, values from 10.50 to 9 give the
     * value error, and numbers from 100 to 99 give the number error.
     */
    private void performTxNumberNValueValidation(ReceiptAuditView view,
			ActionErrors errors) {
    	//store number must be specified when searched the transaction by transaction 
		//number range. 
    	if((!GenericValidator.isBlankOrNull(view.getTxNumberFrom())
				|| !GenericValidator.isBlankOrNull(view.getTxNumberTo()))
			&& GenericValidator.isBlankOrNull(view.getOrgUnit())){
			
			// A transaction number range is accepted only with a store, checked here as the org
			// unit text rather than the resolved store.
			error(errors, "txNumber", "error.receiptaudit.storeNumReq");
		}
		
		//Transaction Value To cannot be less than Transaction Value From
		if (!GenericValidator.isBlankOrNull(view.getTxValueFrom())
				&& !GenericValidator.isBlankOrNull(view.getTxValueTo())) {
			if (Double.parseDouble(view.getTxValueTo()) < Double
					.parseDouble(view.getTxValueFrom())) {

				error(errors, "txValueTo", "error.receiptaudit.invalidTxValueTo");
			}
		}
		
		//Transaction Number To cannot be less than Transaction Number From
		if (!GenericValidator.isBlankOrNull(view.getTxNumberFrom())
				&& !GenericValidator.isBlankOrNull(view.getTxNumberTo())) {
			if (Integer.parseInt(view.getTxNumberTo()) < Integer
					.parseInt(view.getTxNumberFrom())) {
				error(errors, "txNumberTo", "error.receiptaudit.invalidTxNumberTo");
			}
		}

	}
    
	/**
	 * Copies the plain search fields from the form. Store, dates and cash session are left for
	 * process to set afterwards.
	 */
	private IFindSalesCriteria buildFindSalesCriteria(ReceiptAuditView view) {
		IFindSalesCriteria  criteria =  FindSalesCriteriaHome.create();
        criteria.setTillId(view.getTillId());
        criteria.setTransactionType(view.getTransactionType());
        criteria.setTenderType(view.getTenderType());
        criteria.setOperatorCode(view.getUserFrom());
        criteria.setTrainingModeSelected(view.isIncludeTrainingTransaction());
        criteria.setCardNumber(view.getCardNumber());
        criteria.setAuthorisationCode(view.getAuthorisationCode());
        criteria.setCustomerName(view.getCustomerName());
        criteria.setPostCode(view.getPostCode());
        criteria.setLoyaltyCard(view.getLoyaltyCard());
        
        //Checkboxes search criteria manipulation
        criteria.setPriceOverride(view.isPriceOverride());
        criteria.setVoidLine(view.isVoidLine());
        criteria.setDeptSale(view.isDepartmentSale());
        criteria.setLineRefund(view.isLineRefund());

        criteria.setTransactionNumberFrom(view.getTxNumberFrom());
        criteria.setTransactionNumberTo(view.getTxNumberTo());
        criteria.setTransactionValueFrom(view.getTxValueFrom());
        criteria.setTransactionValueTo(view.getTxValueTo());
        
        
        // The selling-code option value goes on the criteria as it is and is also parsed below as
        // the match type for whichever product field is used.
        criteria.setProductSearchCriteria(view.getSellingCodeOptValue());
        criteria.setTradingDateRange(view.isTradingDateRangeFlag());
        
        // only the selected product field is used, with the chosen match option
        if(!GenericValidator.isBlankOrNull(view.getProductCode())
        		|| !GenericValidator.isBlankOrNull(view.getProductDesc())
        		|| !GenericValidator.isBlankOrNull(view.getSellingCode()))
            switch (Integer.parseInt(view.getProductDetialOptValue())) {
            case PROD_CODE_SEARCH:
                criteria.setSellingCode(null);
                criteria.setProductDesc(null);
                criteria.setProductCode(getLIKEClauseStr(view.getProductCode(), Integer
                        .parseInt(view.getSellingCodeOptValue())));
                break;
            case PROD_DESC_SEARCH:
                criteria.setProductCode(null);
                criteria.setSellingCode(null);
                criteria.setProductDesc(getLIKEClauseStr(view.getProductDesc(),Integer
                        .parseInt(view.getSellingCodeOptValue())));
                break;
            case PROD_SELLING_CODE_SEARCH:
                criteria.setProductCode(null);
                criteria.setProductDesc(null);
                criteria.setSellingCode(getLIKEClauseStr(view.getSellingCode(),
                		Integer.parseInt(view.getSellingCodeOptValue())));
                break;
            }
        return criteria;
	}

	/**
	 * Turns the optional cash session text into a Criteria: null or empty gives any, and otherwise
	 * it must match the text.
	 */
	private Criteria criteria(String cashSession){
		if (StringUtils.isEmpty(cashSession)) {
            return Criteria.any();
        }
        return Criteria.matches(cashSession);
	}
    
    /**
     * To check if Cashback is selected in Tender drop down.
     * 
     * @return TRUE if Cashback is selected else FALSE    
     * 
     */
	public boolean isCashbackTypeSelected(String selectedTenderType){
    	    	
    	String  CASHBACK_MEDIA_TYPE_KEY = "-10";
    	    	
    	// The comparison ignores case, and a null tender type is never treated as cashback.
    	return selectedTenderType != null && selectedTenderType.equalsIgnoreCase(CASHBACK_MEDIA_TYPE_KEY);	   
    }
    
    /**
     * This and the three checks below share one pattern: they return true at the first detail line
     * carrying the flag, and false for a null header, null details or no matching line.
     */
    private boolean isPriceOverride(ITillSaleHeader header) throws RemoteException, BOException {
		if (header == null) return false;

		Collection details = header.getDetails();
		if (details != null) {
			Iterator detailsIt = details.iterator();
			while (detailsIt != null && detailsIt.hasNext()) {
				ITillSaleDetail tillSaleDetail = (ITillSaleDetail) detailsIt.next();
				if (tillSaleDetail.getPriceOverridden())
					return true;
			}
		}
		return false;
	}

    /**
     * True when some line reports itself as a voided line.
     */
    private boolean isVoidLine(ITillSaleHeader header) throws RemoteException, BOException {
		if (header == null) return false;

		Collection details = header.getDetails();
		if (details != null) {
			Iterator detailsIt = details.iterator();
			while (detailsIt != null && detailsIt.hasNext()) {
				ITillSaleDetail tillSaleDetail = (ITillSaleDetail) detailsIt.next();
				if (tillSaleDetail.isVoidedLine())
					return true;
			}
		}
		return false;
	}
    
    /**
     * True when some line is flagged as sold by department.
     */
    private boolean isDeptSale(ITillSaleHeader header) throws RemoteException, BOException {
		if (header == null) return false;

		Collection details = header.getDetails();
		if (details != null) {
			Iterator detailsIt = details.iterator();
			while (detailsIt != null && detailsIt.hasNext()) {
				ITillSaleDetail tillSaleDetail = (ITillSaleDetail) detailsIt.next();
				if (tillSaleDetail.getByDepartment())
					return true;
			}
		}
		return false;
	}
		
	/**
	 * True when some line carries the line-refund flag.
	 */
	private boolean isLineRefund(ITillSaleHeader header) throws RemoteException, BOException {
		if (header == null) return false;

		Collection details = header.getDetails();
		if (details != null) {
			Iterator detailsIt = details.iterator();
			while (detailsIt != null && detailsIt.hasNext()) {
				ITillSaleDetail tillSaleDetail = (ITillSaleDetail) detailsIt.next();
				if (tillSaleDetail.getLineRefund())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Tests each line's SKU code and then its selling code for the product text as a substring,
	 * ignoring case; lines with null codes are skipped for that code.
	 */
	private boolean containsProduct(ITillSaleHeader header, String productCode) throws RemoteException, BOException {
		if (header == null) return false;

		Collection details = header.getDetails();
		if (details != null) {
			Iterator detailsIt = details.iterator();
			while (detailsIt != null && detailsIt.hasNext()) {
				ITillSaleDetail tillSaleDetail = (ITillSaleDetail) detailsIt.next();
				if (tillSaleDetail.getSkuCode() != null && tillSaleDetail.getSkuCode().toUpperCase().indexOf(productCode.toUpperCase()) > -1) {
					return true;
				} else if (tillSaleDetail.getSellingCode() != null && tillSaleDetail.getSellingCode().toUpperCase().indexOf(productCode.toUpperCase()) > -1) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
     * To prepare the search string based on the search match option
     * value
     * 
     * @return The prepared search string
     * 
     */
    private String getLIKEClauseStr(String value, int matchType) {
        // Wraps the value in % according to the match type. For example, "ABC" gives "ABC" for
        // exact, "ABC%" for starts-with, "%ABC%" for contains and "%ABC" for ends-with. Any other
        // match type returns an empty string.
        StringBuffer sb = new StringBuffer();
        switch (matchType) {
        case EXACT_MATCH:{
            sb.append(value);
            break;
        }
        case STARTS_WITH:{
            sb.append(value);
            sb.append("%");
            break;
        }
        case CONTAINS:{
            sb.append("%");
            sb.append(value);
            sb.append("%");
            break;
        }
        case ENDS_WITH:{
            sb.append("%");
            sb.append(value);
            break;
    	}
        }
        return sb.toString();
    }
}
