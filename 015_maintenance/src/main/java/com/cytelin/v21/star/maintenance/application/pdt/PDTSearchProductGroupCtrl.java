package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarSearchProductGroupCtrl;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Same as superclass but handles paging of results to limit number sent to PDT 
 *
 */
public class PDTSearchProductGroupCtrl extends EntryBarSearchProductGroupCtrl{
	
	/**
	 * Paging down is handled by the start index sent via the view. A negative value
	 * indicates an initial search, requiring the processing of the superclass.
	 * Otherwise a block of at most 15 records (members or groups depending on mode)
	 * is taken from the results already held in the view.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response ) throws Throwable {
	
		PDTProductGroupSearchView view = (PDTProductGroupSearchView)form;
		String userSelection = request.getParameter("userSelection");
	    request.getParameter("navigation");
	    	    
	    int size;
	    
	    ActionForward forward;
	    // handle paging down, and avoid actual search to parent class if value >=0;
	    if (view.getStart() <0){
	    	// reset and create if this is a new search
	    	if (GenericValidator.isBlankOrNull(userSelection) ){
    			// A blank userSelection starts a fresh search. Otherwise the existing view state
    			// is kept for the superclass to use.
    			view.fullReset();
    			EntryBarHelper.initialiseEntryBarParams(view, request);

	    	}
	    	forward = super.process( mapping, form, request, response );
	    							
	    	// capture the returned forward as required below.	    	
	    	view.setPagedForward(forward);
	    	// The superclass forward decides the list: group level data for "displayGroups", the
	    	// product list for anything else.
	    	List fullData;
	    	ArrayList pagedData;
	    	// determine whether data retrieved is from product or member level
	    	if (view.getPagedForward().getName().equals("displayGroups")){
		    	fullData = (List) view.getCurrentLevelData();	    	
	    	}else{
	    		fullData = (List) view.getProductList();
	    	}
	    	// The total is the full result count, taken before the page is cut.
	    	view.setTotalRecords(fullData.size() + "");
	    	
	    	// set the size to a maximum of 15, less if you have less to display;
	    	size = 15;
	    	if (fullData.size()<15){
	    		size = fullData.size();
	    	}
	    	// Gives the first min(15, n) records, e.g. 0-14 of 40 results or all 6 of 6. The copy
	    	// keeps the paged list apart from the full list.
	    	List subList = fullData.subList(0,size);
	    	pagedData = new ArrayList(subList);
	    	// the recorded forward tells which list to set the data in.
	    	if (view.getPagedForward().getName().equals("displayGroups")){
		    	view.setPagedLevelData(pagedData);
	    	
	    	}else{
	    		view.setPagedProductData(pagedData);
	    	}
	    	view.setRecordsTruncated(true);
	    	
	    	// set up values in the view that we can inspect when next we have a pagedown
	    	view.setSize(15);
	    	// With start at 0 the next request skips the search and pages through the results
	    	// already held in the view.
	    	view.setStart(0);
	   	  	
	    	
	    } else {
	    	// this branch is for 'paging down' and retrieving just the remaining values.
	    	List fullData;
	    	ArrayList pagedData;
	    	
	    	if (view.getPagedForward().getName().equals("displayGroups")){
		    	fullData = (List) view.getCurrentLevelData();	    	
	    	}else{
	    		fullData = (List) view.getProductList();
	    	}
	    	
    		// Example: start 30 with 40 records gives endIdx 45, clamped to 40, so records 30-39
    		// are returned.
    		int endIdx = view.getStart()+15;
    		if (endIdx > fullData.size() ){
    			endIdx = fullData.size();
    		}
    		int startIdx = view.getStart();
    		// A start past the end is moved back to show the last 15, e.g. 40 records with start
    		// 45 give records 25-39.
    		if (startIdx >= fullData.size() && startIdx != 0){
				startIdx = Math.max(0, fullData.size()-15) ; 
			}
    		List subList = fullData.subList(startIdx, endIdx);
	    	
	    	pagedData = new ArrayList(subList);
	    	
	    	if (view.getPagedForward().getName().equals("displayGroups")){
		    	view.setPagedLevelData(pagedData);
	    	
	    	}else{
	    		view.setPagedProductData(pagedData);
	    	}
	    	view.setRecordsTruncated(true); // we haven't had a new search so value
	    									// should be unchanged, but to be sure...
	    	forward = view.getPagedForward();
	    }
	 return forward;
	}	
}
