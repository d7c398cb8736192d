/*
 * Changes the unit that a row of the sales comparison form uses for its From and To range. Each of
 * the 13 rows holds a radio value, which getDates maps to the date pair (0), the week pair (1) or
 * the month pair (any other value). process reads radioName and radioValue and usually copies the
 * value into one row's radio. When row 1 changes while the From and To values selected in every
 * row are empty, it copies the value into all 13 rows at once. noFieldsChanged drives getDates row
 * by row, and the two pass data through the selectedPeriodFrom and selectedPeriodTo fields of the
 * action instance.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public  class SalesCompPeriodSubmitCtrl extends BaseCtrl {
	
	/**
	 * Scratch output of getDates, read by noFieldsChanged right after each call. They live on the
	 * action instance, so their values persist between calls and are shared by every request that
	 * reaches the same instance; only noFieldsChanged is synchronized.
	 */
	String selectedPeriodFrom, selectedPeriodTo;
	
	   public ActionForward process(ActionMapping mapping,
	            ActionForm form, HttpServletRequest request,
	            HttpServletResponse response)
	        throws Throwable
	    {
	        SalesCompView frm = (SalesCompView) form;
	                
	        getResources(request);
	                
            //get the name and value of the selected period radio button.
	    	String radioName = request.getParameter("radioName");
	    	String radioValue1 = request.getParameter("radioValue");
	    	
	    	// radioValue must be a decimal integer string; null or anything else throws
	    	// NumberFormatException before any row is touched. There is no range check, so a value
	    	// such as 5 is stored, and getDates later reads it as a month selection.
	    	int radioValue = new Integer(radioValue1).intValue();
	    		    	
	    	// The single & evaluates noFieldsChanged on every request, not only when radioName is
	    	// radioPeriod1, and the check uses each row's radio value from before this update.
	    	// Example: radioPeriod1 with value 1 and all rows empty sets all 13 radios to 1. If
	    	// row 3 has radio 0 and dateFrom3 holds any text, only row 1 becomes 1. A null
	    	// radioName throws NullPointerException here.
	    	if ((radioName.equals("radioPeriod1")) & noFieldsChanged(frm)){
	    		frm.setRadioPeriod1(radioValue);
	    		frm.setRadioPeriod2(radioValue);
	    		frm.setRadioPeriod3(radioValue);
	    		frm.setRadioPeriod4(radioValue);
	    		frm.setRadioPeriod5(radioValue);
	    		frm.setRadioPeriod6(radioValue);
	    		frm.setRadioPeriod7(radioValue);
	    		frm.setRadioPeriod8(radioValue);
	    		frm.setRadioPeriod9(radioValue);
	    		frm.setRadioPeriod10(radioValue);
	    		frm.setRadioPeriod11(radioValue);
	    		frm.setRadioPeriod12(radioValue);
	    		frm.setRadioPeriod13(radioValue);
	    	}else if (radioName.equals("radioPeriod1"))
	    		frm.setRadioPeriod1(radioValue);
	    	else if (radioName.equals("radioPeriod2"))
	    		frm.setRadioPeriod2(radioValue);
	    	else if (radioName.equals("radioPeriod3"))
	    		frm.setRadioPeriod3(radioValue);
	    	else if (radioName.equals("radioPeriod4"))
	    		frm.setRadioPeriod4(radioValue);
	    	else if (radioName.equals("radioPeriod5"))
	    		frm.setRadioPeriod5(radioValue);
	    	else if (radioName.equals("radioPeriod6"))
	    		frm.setRadioPeriod6(radioValue);
	    	else if (radioName.equals("radioPeriod7"))
	    		frm.setRadioPeriod7(radioValue);
	    	else if (radioName.equals("radioPeriod8"))
	    		frm.setRadioPeriod8(radioValue);
	    	else if (radioName.equals("radioPeriod9"))
	    		frm.setRadioPeriod9(radioValue);
	    	else if (radioName.equals("radioPeriod10"))
	    		frm.setRadioPeriod10(radioValue);
	    	else if (radioName.equals("radioPeriod11"))
	    		frm.setRadioPeriod11(radioValue);
	    	else if (radioName.equals("radioPeriod12"))
	    		frm.setRadioPeriod12(radioValue);
	    	else if (radioName.equals("radioPeriod13"))
	    		frm.setRadioPeriod13(radioValue);
	    	

	        new ActionErrors();
	        // Returns to the mapping's input page rather than to a named forward, so the form is
	        // shown again with the new radio values.
	        return mapping.getInputForward();
	    }

	   
	/**
	 * Returns true only if, in every row, the From and To strings for the unit that row's radio
	 * selects are null or zero length; a string of spaces counts as a change. The loop checks all
	 * 13 rows without stopping early. Each getDates call overwrites the two shared fields before
	 * they are tested, and the synchronization keeps another call to this method on the same
	 * instance from running between a getDates call and its tests.
	 */
	public synchronized boolean noFieldsChanged(SalesCompView frm) {
		boolean noRecordsChanged = true;
		// i runs from 1 to 13, matching the case labels of getDates.
		for(int i = 1; i<14; i++){
			getDates(frm, i);
			
			if (selectedPeriodFrom == null || selectedPeriodFrom.length() == 0){
				
			} else{
				noRecordsChanged = false;
			}
			
			if (selectedPeriodTo == null || selectedPeriodTo.length() == 0){
				
			} else{
				noRecordsChanged = false;
			}
		}
		return noRecordsChanged;
	} 
	
	/**
	 * Loads the From and To strings of row i into the shared fields, choosing the pair by that
	 * row's radio value: 0 reads the date pair, 1 the week pair, and any other value the month
	 * pair. Example: row 4 with radio 2 sets selectedPeriodFrom to getMonthFrom4() and
	 * selectedPeriodTo to getMonthTo4(). An i outside 1 to 13 reaches default and leaves both
	 * fields holding the previous values.
	 */
	public void getDates(SalesCompView frm, int i) {
		//get associated date values
		switch (i){
			case 1:
				if (frm.getRadioPeriod1() == 0) {
					selectedPeriodFrom = frm.getDateFrom1();
					selectedPeriodTo = frm.getDateTo1();
				}else if (frm.getRadioPeriod1() == 1){
					selectedPeriodFrom = frm.getWeekFrom1();
					selectedPeriodTo = frm.getWeekTo1();
				}else {
					selectedPeriodFrom = frm.getMonthFrom1();
					selectedPeriodTo = frm.getMonthTo1();
				}
				break;
			case 2:
				if (frm.getRadioPeriod2() == 0) {
					selectedPeriodFrom = frm.getDateFrom2();
					selectedPeriodTo = frm.getDateTo2();
				}else if (frm.getRadioPeriod2() == 1){
					selectedPeriodFrom = frm.getWeekFrom2();
					selectedPeriodTo = frm.getWeekTo2();
				}else{
					selectedPeriodFrom = frm.getMonthFrom2();
					selectedPeriodTo = frm.getMonthTo2();
				}
				break;
			case 3:
				if (frm.getRadioPeriod3() == 0) {
					selectedPeriodFrom = frm.getDateFrom3();
					selectedPeriodTo = frm.getDateTo3();
				}else if (frm.getRadioPeriod3() == 1){
					selectedPeriodFrom = frm.getWeekFrom3();
					selectedPeriodTo = frm.getWeekTo3();
				}else{
					selectedPeriodFrom = frm.getMonthFrom3();
					selectedPeriodTo = frm.getMonthTo3();
				}
				break;
			case 4:
				if (frm.getRadioPeriod4() == 0) {
					selectedPeriodFrom = frm.getDateFrom4();
					selectedPeriodTo = frm.getDateTo4();
				}else if (frm.getRadioPeriod4() == 1){
					selectedPeriodFrom = frm.getWeekFrom4();
					selectedPeriodTo = frm.getWeekTo4();
				}else{
					selectedPeriodFrom = frm.getMonthFrom4();
					selectedPeriodTo = frm.getMonthTo4();
				}
				break;
			case 5:
				if (frm.getRadioPeriod5() == 0) {
					selectedPeriodFrom = frm.getDateFrom5();
					selectedPeriodTo = frm.getDateTo5();
				}else if (frm.getRadioPeriod5() == 1){
					selectedPeriodFrom = frm.getWeekFrom5();
					selectedPeriodTo = frm.getWeekTo5();
				}else{
					selectedPeriodFrom = frm.getMonthFrom5();
					selectedPeriodTo = frm.getMonthTo5();
				}
				break;
			case 6:
				if (frm.getRadioPeriod6() == 0) {
					selectedPeriodFrom = frm.getDateFrom6();
					selectedPeriodTo = frm.getDateTo6();
				}else if (frm.getRadioPeriod6() == 1){
					selectedPeriodFrom = frm.getWeekFrom6();
					selectedPeriodTo = frm.getWeekTo6();
				}else{
					selectedPeriodFrom = frm.getMonthFrom6();
					selectedPeriodTo = frm.getMonthTo6();
				}
				break;
			case 7:
				if (frm.getRadioPeriod7() == 0) {
					selectedPeriodFrom = frm.getDateFrom7();
					selectedPeriodTo = frm.getDateTo7();
				}else if (frm.getRadioPeriod7() == 1){
					selectedPeriodFrom = frm.getWeekFrom7();
					selectedPeriodTo = frm.getWeekTo7();
				}else{
					selectedPeriodFrom = frm.getMonthFrom7();
					selectedPeriodTo = frm.getMonthTo7();
				}
				break;
			case 8:
				if (frm.getRadioPeriod8() == 0) {
					selectedPeriodFrom = frm.getDateFrom8();
					selectedPeriodTo = frm.getDateTo8();
				}else if (frm.getRadioPeriod8() == 1){
					selectedPeriodFrom = frm.getWeekFrom8();
					selectedPeriodTo = frm.getWeekTo8();
				}else{
					selectedPeriodFrom = frm.getMonthFrom8();
					selectedPeriodTo = frm.getMonthTo8();
				}
				break;
			case 9:
				if (frm.getRadioPeriod9() == 0) {
					selectedPeriodFrom = frm.getDateFrom9();
					selectedPeriodTo = frm.getDateTo9();
				}else if (frm.getRadioPeriod9() == 1){
					selectedPeriodFrom = frm.getWeekFrom9();
					selectedPeriodTo = frm.getWeekTo9();
				}else{
					selectedPeriodFrom = frm.getMonthFrom9();
					selectedPeriodTo = frm.getMonthTo9();
				}
				break;
			case 10:
				if (frm.getRadioPeriod10() == 0) {
					selectedPeriodFrom = frm.getDateFrom10();
					selectedPeriodTo = frm.getDateTo10();
				}else if (frm.getRadioPeriod10() == 1){
					selectedPeriodFrom = frm.getWeekFrom10();
					selectedPeriodTo = frm.getWeekTo10();
				}else{
					selectedPeriodFrom = frm.getMonthFrom10();
					selectedPeriodTo = frm.getMonthTo10();
				}
				break;
			case 11:
				if (frm.getRadioPeriod11() == 0) {
					selectedPeriodFrom = frm.getDateFrom11();
					selectedPeriodTo = frm.getDateTo11();
				}else if (frm.getRadioPeriod11() == 1){
					selectedPeriodFrom = frm.getWeekFrom11();
					selectedPeriodTo = frm.getWeekTo11();
				}else{
					selectedPeriodFrom = frm.getMonthFrom11();
					selectedPeriodTo = frm.getMonthTo11();
				}
				break;
			case 12:
				if (frm.getRadioPeriod12() == 0) {
					selectedPeriodFrom = frm.getDateFrom12();
					selectedPeriodTo = frm.getDateTo12();
				}else if (frm.getRadioPeriod12() == 1){
					selectedPeriodFrom = frm.getWeekFrom12();
					selectedPeriodTo = frm.getWeekTo12();
				}else{
					selectedPeriodFrom = frm.getMonthFrom12();
					selectedPeriodTo = frm.getMonthTo12();
				}
				break;
			case 13:
				if (frm.getRadioPeriod13() == 0) {
					selectedPeriodFrom = frm.getDateFrom13();
					selectedPeriodTo = frm.getDateTo13();
				}else if (frm.getRadioPeriod13() == 1){
					selectedPeriodFrom = frm.getWeekFrom13();
					selectedPeriodTo = frm.getWeekTo13();
				}else{
					selectedPeriodFrom = frm.getMonthFrom13();
					selectedPeriodTo = frm.getMonthTo13();
				}
				break;
			default:
				break;
		}
		
	}
	
}
