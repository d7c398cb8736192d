/*
 * Copies one date, week, month or year value from the request into the matching slot of the form
 * behind the sales comparison page. process reads the dateName and dateValue parameters and picks
 * one of the four update methods from the first four characters of the name. That method sets the
 * single From or To slot, numbered 1 to 13, whose name equals dateName exactly. At most one slot
 * changes per request, and every request that throws no exception ends on the Success forward.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public  class SalesCompDateSubmitCtrl extends BaseCtrl {
	
	boolean firstTimeThru =  true;
	String selectedPeriodFrom, selectedPeriodTo;
	
	   /**
	    * Struts action entry point; the form is cast to SalesCompView, so mapping this action to
	    * any other form type fails with ClassCastException.
	    */
	   public ActionForward process(ActionMapping mapping,
	            ActionForm form, HttpServletRequest request,
	            HttpServletResponse response)
	        throws Throwable
	    {
	        SalesCompView frm = (SalesCompView) form;
	                
	        // getResources comes from BaseCtrl and is called with the request before any parameter
	        // is read; its result is not kept here.
	        getResources(request);
	                
            //get the name and value of date to update associated entry.
	    	String dateName = request.getParameter("dateName");
	    	String dateValue = request.getParameter("dateValue");

	    	// Dispatch looks only at the first four characters, so "mont" covers every month name.
	    	// A null dateName throws NullPointerException, and one shorter than four characters
	    	// throws StringIndexOutOfBoundsException. A prefix that matches none of the four
	    	// branches changes nothing but still reaches the Success forward.
	    	if (dateName.substring(0,4).equals("date")){
	    		//process dates
	    		updateDates(frm, dateName, dateValue);
	    	}else if (dateName.substring(0,4).equals("week")){
	    		//process weeks
	    		updateWeeks(frm, dateName, dateValue);
	    	}else if (dateName.substring(0,4).equals("mont")){
	    		//process months
	    		updateMonths(frm, dateName, dateValue);
	    	}else if (dateName.substring(0,4).equals("year")){
	    		// Year names follow the same dispatch rule: only the prefix "year" is tested here,
	    		// and updateYears matches the full name.
	    		updateYears(frm, dateName, dateValue);
	    	}

	        new ActionErrors();
	        // Forwards by the name Success through the base class helper, so the page mapped to
	        // that name shows the updated form.
	        return findForward(mapping, "Success");
	    }

	   /**
	    * Sets at most one of the 26 date slots. The From and To chains run one after the other,
	    * but equals is exact and case sensitive, so a name can match in at most one of them.
	    * Example: "dateTo7" fails all thirteen From tests, then matches the seventh To test and
	    * calls setDateTo7(dateValue); "dateFrom14" or "DateFrom1" matches nothing and leaves the
	    * form unchanged.
	    */
	   public void updateDates(SalesCompView frm, String dateName, String dateValue) {
		   if (dateName.equals("dateFrom1")){
			   frm.setDateFrom1(dateValue);
		   }else if (dateName.equals("dateFrom2")){
			   frm.setDateFrom2(dateValue);
		   }else if (dateName.equals("dateFrom3")){
			   frm.setDateFrom3(dateValue);
		   }else if (dateName.equals("dateFrom4")){
			   frm.setDateFrom4(dateValue);
		   }else if (dateName.equals("dateFrom5")){
			   frm.setDateFrom5(dateValue);
		   }else if (dateName.equals("dateFrom6")){
			   frm.setDateFrom6(dateValue);
		   }else if (dateName.equals("dateFrom7")){
			   frm.setDateFrom7(dateValue);
		   }else if (dateName.equals("dateFrom8")){
			   frm.setDateFrom8(dateValue);
		   }else if (dateName.equals("dateFrom9")){
			   frm.setDateFrom9(dateValue);
		   }else if (dateName.equals("dateFrom10")){
			   frm.setDateFrom10(dateValue);
		   }else if (dateName.equals("dateFrom11")){
			   frm.setDateFrom11(dateValue);
		   }else if (dateName.equals("dateFrom12")){
			   frm.setDateFrom12(dateValue);
		   }else if (dateName.equals("dateFrom13")){
			   frm.setDateFrom13(dateValue);
		   }
		   
		   // This chain runs whatever the From chain did; no From name equals a To name, so only
		   // one setter fires.
		   if (dateName.equals("dateTo1")){
			   frm.setDateTo1(dateValue);
		   }else if (dateName.equals("dateTo2")){
			   frm.setDateTo2(dateValue);
		   }else if (dateName.equals("dateTo3")){
			   frm.setDateTo3(dateValue);
		   }else if (dateName.equals("dateTo4")){
			   frm.setDateTo4(dateValue);
		   }else if (dateName.equals("dateTo5")){
			   frm.setDateTo5(dateValue);
		   }else if (dateName.equals("dateTo6")){
			   frm.setDateTo6(dateValue);
		   }else if (dateName.equals("dateTo7")){
			   frm.setDateTo7(dateValue);
		   }else if (dateName.equals("dateTo8")){
			   frm.setDateTo8(dateValue);
		   }else if (dateName.equals("dateTo9")){
			   frm.setDateTo9(dateValue);
		   }else if (dateName.equals("dateTo10")){
			   frm.setDateTo10(dateValue);
		   }else if (dateName.equals("dateTo11")){
			   frm.setDateTo11(dateValue);
		   }else if (dateName.equals("dateTo12")){
			   frm.setDateTo12(dateValue);
		   }else if (dateName.equals("dateTo13")){
			   frm.setDateTo13(dateValue);
		   }
	   }
	
	   /**
	    * Uses the same two-chain scheme as updateDates for weekFrom1 to weekFrom13 and weekTo1 to
	    * weekTo13. The value is stored as a string, so no week number range is enforced here.
	    */
	   public void updateWeeks(SalesCompView frm, String dateName, String dateValue) {
		   if (dateName.equals("weekFrom1")){
			   frm.setWeekFrom1(dateValue);
		   }else if (dateName.equals("weekFrom2")){
			   frm.setWeekFrom2(dateValue);
		   }else if (dateName.equals("weekFrom3")){
			   frm.setWeekFrom3(dateValue);
		   }else if (dateName.equals("weekFrom4")){
			   frm.setWeekFrom4(dateValue);
		   }else if (dateName.equals("weekFrom5")){
			   frm.setWeekFrom5(dateValue);
		   }else if (dateName.equals("weekFrom6")){
			   frm.setWeekFrom6(dateValue);
		   }else if (dateName.equals("weekFrom7")){
			   frm.setWeekFrom7(dateValue);
		   }else if (dateName.equals("weekFrom8")){
			   frm.setWeekFrom8(dateValue);
		   }else if (dateName.equals("weekFrom9")){
			   frm.setWeekFrom9(dateValue);
		   }else if (dateName.equals("weekFrom10")){
			   frm.setWeekFrom10(dateValue);
		   }else if (dateName.equals("weekFrom11")){
			   frm.setWeekFrom11(dateValue);
		   }else if (dateName.equals("weekFrom12")){
			   frm.setWeekFrom12(dateValue);
		   }else if (dateName.equals("weekFrom13")){
			   frm.setWeekFrom13(dateValue);
		   }
		   
		   if (dateName.equals("weekTo1")){
			   frm.setWeekTo1(dateValue);
		   }else if (dateName.equals("weekTo2")){
			   frm.setWeekTo2(dateValue);
		   }else if (dateName.equals("weekTo3")){
			   frm.setWeekTo3(dateValue);
		   }else if (dateName.equals("weekTo4")){
			   frm.setWeekTo4(dateValue);
		   }else if (dateName.equals("weekTo5")){
			   frm.setWeekTo5(dateValue);
		   }else if (dateName.equals("weekTo6")){
			   frm.setWeekTo6(dateValue);
		   }else if (dateName.equals("weekTo7")){
			   frm.setWeekTo7(dateValue);
		   }else if (dateName.equals("weekTo8")){
			   frm.setWeekTo8(dateValue);
		   }else if (dateName.equals("weekTo9")){
			   frm.setWeekTo9(dateValue);
		   }else if (dateName.equals("weekTo10")){
			   frm.setWeekTo10(dateValue);
		   }else if (dateName.equals("weekTo11")){
			   frm.setWeekTo11(dateValue);
		   }else if (dateName.equals("weekTo12")){
			   frm.setWeekTo12(dateValue);
		   }else if (dateName.equals("weekTo13")){
			   frm.setWeekTo13(dateValue);
		   }
	   }

	   
	   /**
	    * Reached for any name that starts with "mont"; a name such as "monthly1" passes dispatch
	    * but matches no slot here, so the form stays as it was.
	    */
	   public void updateMonths(SalesCompView frm, String dateName, String dateValue) {
		   if (dateName.equals("monthFrom1")){
			   frm.setMonthFrom1(dateValue);
		   }else if (dateName.equals("monthFrom2")){
			   frm.setMonthFrom2(dateValue);
		   }else if (dateName.equals("monthFrom3")){
			   frm.setMonthFrom3(dateValue);
		   }else if (dateName.equals("monthFrom4")){
			   frm.setMonthFrom4(dateValue);
		   }else if (dateName.equals("monthFrom5")){
			   frm.setMonthFrom5(dateValue);
		   }else if (dateName.equals("monthFrom6")){
			   frm.setMonthFrom6(dateValue);
		   }else if (dateName.equals("monthFrom7")){
			   frm.setMonthFrom7(dateValue);
		   }else if (dateName.equals("monthFrom8")){
			   frm.setMonthFrom8(dateValue);
		   }else if (dateName.equals("monthFrom9")){
			   frm.setMonthFrom9(dateValue);
		   }else if (dateName.equals("monthFrom10")){
			   frm.setMonthFrom10(dateValue);
		   }else if (dateName.equals("monthFrom11")){
			   frm.setMonthFrom11(dateValue);
		   }else if (dateName.equals("monthFrom12")){
			   frm.setMonthFrom12(dateValue);
		   }else if (dateName.equals("monthFrom13")){
			   frm.setMonthFrom13(dateValue);
		   }
		   
		   if (dateName.equals("monthTo1")){
			   frm.setMonthTo1(dateValue);
		   }else if (dateName.equals("monthTo2")){
			   frm.setMonthTo2(dateValue);
		   }else if (dateName.equals("monthTo3")){
			   frm.setMonthTo3(dateValue);
		   }else if (dateName.equals("monthTo4")){
			   frm.setMonthTo4(dateValue);
		   }else if (dateName.equals("monthTo5")){
			   frm.setMonthTo5(dateValue);
		   }else if (dateName.equals("monthTo6")){
			   frm.setMonthTo6(dateValue);
		   }else if (dateName.equals("monthTo7")){
			   frm.setMonthTo7(dateValue);
		   }else if (dateName.equals("monthTo8")){
			   frm.setMonthTo8(dateValue);
		   }else if (dateName.equals("monthTo9")){
			   frm.setMonthTo9(dateValue);
		   }else if (dateName.equals("monthTo10")){
			   frm.setMonthTo10(dateValue);
		   }else if (dateName.equals("monthTo11")){
			   frm.setMonthTo11(dateValue);
		   }else if (dateName.equals("monthTo12")){
			   frm.setMonthTo12(dateValue);
		   }else if (dateName.equals("monthTo13")){
			   frm.setMonthTo13(dateValue);
		   }
	   }
	   

	   /**
	    * Handles the yearFrom and yearTo slots the same way. Example: "yearFrom13" fails the first
	    * twelve tests and calls setYearFrom13(dateValue), then falls through all thirteen To tests
	    * without a match.
	    */
	   public void updateYears(SalesCompView frm, String dateName, String dateValue) {
		   if (dateName.equals("yearFrom1")){
			   frm.setYearFrom1(dateValue);
		   }else if (dateName.equals("yearFrom2")){
			   frm.setYearFrom2(dateValue);
		   }else if (dateName.equals("yearFrom3")){
			   frm.setYearFrom3(dateValue);
		   }else if (dateName.equals("yearFrom4")){
			   frm.setYearFrom4(dateValue);
		   }else if (dateName.equals("yearFrom5")){
			   frm.setYearFrom5(dateValue);
		   }else if (dateName.equals("yearFrom6")){
			   frm.setYearFrom6(dateValue);
		   }else if (dateName.equals("yearFrom7")){
			   frm.setYearFrom7(dateValue);
		   }else if (dateName.equals("yearFrom8")){
			   frm.setYearFrom8(dateValue);
		   }else if (dateName.equals("yearFrom9")){
			   frm.setYearFrom9(dateValue);
		   }else if (dateName.equals("yearFrom10")){
			   frm.setYearFrom10(dateValue);
		   }else if (dateName.equals("yearFrom11")){
			   frm.setYearFrom11(dateValue);
		   }else if (dateName.equals("yearFrom12")){
			   frm.setYearFrom12(dateValue);
		   }else if (dateName.equals("yearFrom13")){
			   frm.setYearFrom13(dateValue);
		   }
		   
		   if (dateName.equals("yearTo1")){
			   frm.setYearTo1(dateValue);
		   }else if (dateName.equals("yearTo2")){
			   frm.setYearTo2(dateValue);
		   }else if (dateName.equals("yearTo3")){
			   frm.setYearTo3(dateValue);
		   }else if (dateName.equals("yearTo4")){
			   frm.setYearTo4(dateValue);
		   }else if (dateName.equals("yearTo5")){
			   frm.setYearTo5(dateValue);
		   }else if (dateName.equals("yearTo6")){
			   frm.setYearTo6(dateValue);
		   }else if (dateName.equals("yearTo7")){
			   frm.setYearTo7(dateValue);
		   }else if (dateName.equals("yearTo8")){
			   frm.setYearTo8(dateValue);
		   }else if (dateName.equals("yearTo9")){
			   frm.setYearTo9(dateValue);
		   }else if (dateName.equals("yearTo10")){
			   frm.setYearTo10(dateValue);
		   }else if (dateName.equals("yearTo11")){
			   frm.setYearTo11(dateValue);
		   }else if (dateName.equals("yearTo12")){
			   frm.setYearTo12(dateValue);
		   }else if (dateName.equals("yearTo13")){
			   frm.setYearTo13(dateValue);
		   }
	   }
	   
}
