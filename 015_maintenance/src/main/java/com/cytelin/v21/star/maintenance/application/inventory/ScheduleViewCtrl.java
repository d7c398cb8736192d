package com.cytelin.v21.star.maintenance.application.inventory;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Lists stock take templates by their upcoming run dates. Only dates up to five weeks from today
 * are included. One-off templates appear once; recurring templates appear once for each run inside
 * that window.
 */
public class ScheduleViewCtrl extends BaseFindCtrl { 

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {

		InventoryScheduleView view = (InventoryScheduleView)inForm;
	    String originalSearchString = view.getSearch();
		
		//create a record block containing all records, not just the visible ones
		//to help with boxing up the displayers in an ArrayList for sorting purposes.
	    RecordBlock templates = getRecordBlock(view, inRequest, 1, -1);
	    
	    List displayers = new ArrayList();

	    //box up all the displayers
	    Collection stockTakeListRecords = templates.getRecords();
	    Iterator stockTakeListIt = null;
	    boolean complete = false;
	    
		// The cutoff is now plus five weeks. A request on the 1st gives a cutoff of the 36th day,
		// i.e. the 5th of the following month for a 31-day month.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.WEEK_OF_YEAR, 5);
		DateOnly cutoffDate = new DateOnly(cal.getTime());
	    
	    
	    //keep going until every record has been removed from the collection
	    while (complete == false) {		    
		    // A fresh iterator on each pass is needed because addDisplayers removes records and
		    // then returns. The loop ends only when the collection is empty.
		    stockTakeListIt = stockTakeListRecords.iterator();
		    		    
		    if (stockTakeListIt.hasNext() == false) {
		    	complete = true;
		    	break;
		    }
	    	addDisplayers(displayers, stockTakeListIt, stockTakeListRecords, cutoffDate );		    
	    }
	    
		//if we are searching by date range use the date range as a filter and sort 
	    //else just sort the list
	    Date searchDate = null;
	    DisplayerComparator disComparator = null;
	    // A blank or missing from date skips filtering. An unparseable one also falls back to the
	    // full sorted list.
	    if(view.getFromDate() != null && view.getFromDate().trim().length() != 0) {
	    	try {			
	    		searchDate = new DateOnly(Dates.parseDateOnly( inRequest, view.getFromDate()).getTime());
	    		List searchedDisplayers = new ArrayList();
	    		Iterator it = displayers.iterator();
	    		TemplateScheduleDisplayer templateScheduleDisplayer = null;
	    		while(it != null && it.hasNext()){
	    			templateScheduleDisplayer = (TemplateScheduleDisplayer)it.next();
	    			
	    			//skip items not fitting the date search criteria
	    			if(templateScheduleDisplayer.getScheduledDate().compareTo(searchDate) >= 0){
	    				searchedDisplayers.add(templateScheduleDisplayer);
	    			}
	    			
	    		}
	    		disComparator = new DisplayerComparator();
	    		Collections.sort(searchedDisplayers, disComparator);
	    		view.setList(searchedDisplayers);
	    	} catch (ParseException pe) {
	    		disComparator = new DisplayerComparator();
	    		Collections.sort(displayers, disComparator);
	    		view.setList(displayers);
	    	}
	    }else{
	    	disComparator = new DisplayerComparator();
	    	Collections.sort(displayers, disComparator);	    	
	    	view.setList(displayers);
	    }
	    
	     
		//set the search string on the view
		view.setSearch(originalSearchString);

		//return SUCCESS forward
		return findForward(inMapping, "Success");
	}

	 
	/**
	 * Reads records until one is removed, then returns at once so the same iterator is never used
	 * after the collection changes. A recurring record stays in the collection, and each pass adds
	 * another displayer for it. It leaves only when its next run date is missing or past the
	 * cutoff, so getNextActionDate must move on from the updated valid-from date for the outer
	 * loop to end.
	 */
	private void addDisplayers(List displayers, Iterator stockTakeListIt, Collection stockTakeListRecords, DateOnly cutoffDate) throws BOException, RemoteException {
	     
	    StockTakeListDTO listDTO;
	    DateOnly nextRunDate;
	    
		while (stockTakeListIt.hasNext()) {
			
		    listDTO = (StockTakeListDTO)stockTakeListIt.next();
			
		    TemplateScheduleDisplayer displayer = new TemplateScheduleDisplayer();

		    //if there is no valid from date then do not proceed
			if (listDTO.getValidFrom() == null) {
            	// A record with no valid-from date is dropped without adding a displayer.
            	stockTakeListRecords.remove(listDTO);
            	return; //exit out ASAP
			}
			
			//if there is no frequency set and only to be run once, then next action date is the valid from date
			//otherwise work out the next action date
			if (listDTO.getFrequencyData().getWeeklyFrequency() == 0) {
				
				// A weekly frequency of 0 marks a one-off run, which happens on its valid-from
				// date.
				nextRunDate = listDTO.getValidFrom();
				
			} else {
				IStockTakeList listEntity = StockTakeListHome.create();
				nextRunDate = listEntity.getNextActionDate(listDTO);
			}
			
			//Tidy up and exit ASAP if no valid date have been defined
            //AND skip over ones that are too far into the future
            if (nextRunDate == null  || nextRunDate.after(cutoffDate)) {
            	stockTakeListRecords.remove(listDTO);
            	return;
            }
			//Only show those with a Next Run Date in the near future
			
			if (nextRunDate != null) {				
				
				displayer.setScheduledDate(nextRunDate);
				// Storing the run date back as valid-from lets the next pass compute the run after
				// this one. This changes only the in-memory record.
				listDTO.setValidFrom(nextRunDate);

				
				displayer.setTemplateID(listDTO.getListName());
				displayer.setDescription(listDTO.getDescription());
				displayer.setDateCreated(listDTO.getDateCreated());
				
				if (listDTO.getValidTo() != null) {
					displayer.setExpectedByDate(listDTO.getValidTo());
				} else {
					//calculate the expected by date based on the next run date plus the tolerance
					Calendar cal = Calendar.getInstance();
					cal.setTime(nextRunDate);
					// With no valid-to date, the expected-by date is the run date plus the
					// tolerance in days. A run on the 10th with tolerance 3 gives the 13th.
					cal.add(Calendar.DATE, listDTO.getTolerance());
					displayer.setExpectedByDate(new DateOnly(cal.getTime()));
				}
				displayer.setProductCount(listDTO.getLineCount() + "");
				
				if (displayer.getScheduledDate() != null) {
					// Displayers are added only with a non-null scheduled date, which
					// DisplayerComparator relies on.
					displayers.add(displayer);
				}
			}
		
			//one-off templates are only shown once
			if (listDTO.getFrequencyData().getWeeklyFrequency() == 0) {
				stockTakeListRecords.remove(listDTO);
				return;
			}	
		}
	}


	/**
	 * Fetches templates starting at record 1 with the block size passed in. A null result becomes
	 * the empty block, so callers can read records without a null check.
	 */
	public RecordBlock getRecordBlock(BaseFindView inView, HttpServletRequest inRequest, int inStartRecord, int inBlockSize) throws BOException, RemoteException {
		RecordBlock rb = null;
		IStockTakeList list = StockTakeListHome.create();
		rb = list.findAll(inStartRecord, inBlockSize);
		
		if (rb == null) {
			return RecordBlock.EMPTY_BLOCK;
		}
		else {
			return rb;
		}
		
	}
	
	
	
	/**
	 * Orders displayers by scheduled date, earliest first. Entries on the same date keep their
	 * existing order, because Collections.sort is stable.
	 */
	private class DisplayerComparator implements Comparator {
		
		public int compare(Object inObj1, Object inObj2) {
			
			TemplateScheduleDisplayer disp1 = (TemplateScheduleDisplayer)inObj1;
			TemplateScheduleDisplayer disp2 = (TemplateScheduleDisplayer)inObj2;
			
			return  disp1.getScheduledDate().compareTo(disp2.getScheduledDate()); 
	}
		
	}
}
