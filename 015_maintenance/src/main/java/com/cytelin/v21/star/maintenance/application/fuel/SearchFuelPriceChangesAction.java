package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.star.domain.DateRange;
import com.cytelin.v21.star.domain.QueryCriteria;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action to perform a search for fuel price changes.
 */
public class SearchFuelPriceChangesAction extends  AbstractFuelPricingAction {

	/** {@inheritDoc} */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
    		HttpServletResponse response) throws Exception {
        
    	// Price changes are searched for the company of the logged in store, not for the store
    	// alone.
    	final IOrganisationalUnitBE company = StrutsActionHelper.getStore(request).getCompany();

        final FindFuelPriceChangesFormBean formBean = (FindFuelPriceChangesFormBean) form;
        
        // The selection must be numeric text; a null or non-numeric value throws
        // NumberFormatException.
        final int searchType = Integer.parseInt(formBean.getSelection());
        final DateRange dateRange = createDateRange(formBean, request);        
        final QueryCriteria criteria = new QueryCriteria(formBean.getSearch(), searchType);
        
        formBean.setPriceChanges(service().findPriceChanges(criteria, dateRange, company));	
        return findForward(mapping, "Success");
    }
    
    /**
     * @param formBean the fuel price change form bean
     * @param request the struts request
     * @return a date range based on date strings
     * @throws ParseException can't parse 
     */
    private DateRange createDateRange(FindFuelPriceChangesFormBean formBean, HttpServletRequest request) throws ParseException {
    	DateRange dateRange = new DateRange();

    	// An empty date leaves that end of the range unset. A null date passes this test, and
    	// parseDate then returns null for it.
    	if (!"".equals(formBean.getDateFrom())) {
    		dateRange.setFrom(parseDate(formBean.getDateFrom(), request));
    	}
    	if (!"".equals(formBean.getDateTo())) { 
    		// Unlike the from date, the to date is passed through DateRange.endOfDay before it is
    		// set.
    		dateRange.setTo(DateRange.endOfDay(parseDate(formBean.getDateTo(), request)));
    	}

    	return dateRange;
	}
    
    /**
     * Parse the date
     * @param stringDate the date String 
     * @param request the struts request
     * @return a date
     * @throws ParseException can't parse Date
     */
    private Date parseDate(String stringDate, HttpServletRequest request) throws ParseException {
    	if (stringDate == null) { 
    		return null; 
    	}
    	// A date not in the request's date format throws ParseException out of process.
    	return Dates.parseDateOnly(request, stringDate);
    }
}
