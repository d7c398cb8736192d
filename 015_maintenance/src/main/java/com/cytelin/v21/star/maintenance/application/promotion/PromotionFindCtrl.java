package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for reading promotion records.
 * 
 */
public class PromotionFindCtrl extends BaseFindCtrl {

  /**
   * Print required button pressed
   */
  public static final String PRINT = "Print";

  /**
   * Previous required button pressed
   */
  public static final String PREV = "Previous";
  
  /**
   * Set on every call of process from the searchMode parameter. getRecordBlock reads the parameter
   * from its own request to keep expired promotions.
   */
  boolean showExpiredForce = false;
  

  /**
   * Order of handling: an add request carried in searchMode, then button forwards, then tab bar
   * forwards, and finally a search.
   */
  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {

    final PromotionFindView pView = (PromotionFindView) form;

		
    final String buttonForward = getButtonForward(pView, request);
    
    final String searchMode = request.getParameter("searchMode");
    
    final boolean addParam = validateRequestParams(searchMode);
    
    if(addParam) {
    	return findForward(mapping, "Add");
    }
    
    // Only searchMode "true", in any case, forces expired promotions into the results.
    if(searchMode!= null && searchMode.equalsIgnoreCase("true")) {
    	showExpiredForce = true;
    }else {
    	showExpiredForce = false;
    }
    // Determine what operating mode we support from the selected button.
    if (null != buttonForward) {

      if (preForward(mapping, form, request, response, buttonForward)){

        // Return control to the page specified
        return findForward(mapping, buttonForward);
      } else {

        // Return control to the input page
        return mapping.getInputForward();
      }

                

    } else if (
      expectForwardFromTabBar() && (null != request.getParameter("forward"))) {
      
      return forwardFromTabBar(mapping, request);
    
    } else {

      // Validate the search date range fields
	    ActionErrors errors = validateDateRange(pView, request);
	  	// Invalid dates stop the search. The list is emptied and the total set to "0", so the
	  	// input page shows no earlier results.
	  	if (!errors.isEmpty()) {
	          saveErrors(request, errors);
	          // No records found, do not try to display result page
	          pView.setList(new Vector());
	          pView.setTotalRecords("0");
	          return mapping.getInputForward();
	      }
	    
      // Retrieve the start record and determine the cached records.
      int startRecord = getStartRecord(pView, request);
    
      // Records may come from the cache, in which case startRecord moves to the start of the
      // cached block.
      RecordBlock records = getCachedRecords(pView, request, startRecord);
    
      if (null != records) {
      
        // Adjust start to previous cached availability.
        startRecord = records.getStart();
    
      }
          
      // Handle empty records collection
      if (records.getRecords().size() == 0) {
      
        // The date errors are empty at this point, so errors.noMatch is the only message. History
        // and search parameters are still stored, so the search form can be restored.
        final ActionError error = new ActionError("errors.noMatch");
      
        errors.add("search", error);
      
        saveErrors(request, errors);
      
        setHistory(request);
        setView(pView, request);

          // No records found, do not try to display result page
         pView.setList(new Vector());
         pView.setTotalRecords("0");

         return mapping.getInputForward();
      }
        
      displayPage(
        pView,
        request,
        records.getRecords(),
        records.getStart(),
        records.getTotalSize());

      // Store history for breadcrumb and restore processing
    
      setHistory(request);
    
      // Store search parameters
    
      setView(pView, request);      
      // Return to the result list page.
      return getForward(mapping);
    }
  }
  
  /**
   * This method gathers together executes the code needed to retrieve a 
   * collection of <code>PromotionDTO</code> depending on what search criteria is provided. It
   * filters the found DTOs into a Vector then creates and returns a RecordBlock to
   * allow for paging capabilities.
   *
   * <blockquote><pre>
   * 
   *  The method determines the search criteria to user by evaluating what parameters exist in the 
   *  form: 
   *  
   *  No date range provided: 
   *    
   *    use searchByCampaignAndCodeOrDesc
   *  
   *  Date range provided:
   * 
   *    use searchByDateRange
   * 
   *  
   * </pre></blockquote>
   *
   *@param view  The form bean for this request 
   *@param request   The servlet request we are processing
   *@param startRecord   Start record for the next record block 
   *@param blockSize  Size of block of records required 
   *@return RecordBlock containing required records 
   *@throws BOException error while retrieving records via the service layer
   *@throws RemoteException error while calling the remote service layer
   */
	protected RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
									   int startRecord, int blockSize)
								 throws BOException, RemoteException {

  	RecordBlock records = null;
	final PromotionFindView pView = (PromotionFindView)view;
	
	boolean includeExpired = false;
	
	final String searchMode = request.getParameter("searchMode");
	final boolean forceExpired = searchMode != null && searchMode.equalsIgnoreCase("true");
	
	String headerChecked = pView.getHeaderChecked();
	if (headerChecked== null) {
		pView.setHeaderChecked("");
	}
	Collection dtoVectors = null;
	Collection dtoVectorsStripped = null;
	
	// Every search is scoped to the campaign key held in the session.
	final String campaignPK  = (String)SessionObject.retrieve( 
										"campaignPK", 
										"PROMOTIONS_STORE", 
										request);
	
	String search = view.getSearch();
  	if (search==null) {
  		search ="";
  	}
	String selectionString  = view.getSelection();
	// A missing or empty selection defaults to 1, start-of-word matching. A non-numeric value
	// makes parseInt throw NumberFormatException.
	if ((selectionString== null) || (selectionString.equals(""))) {
		selectionString = "1";
	}
	
	int selection = Integer.parseInt(selectionString);
	
	// Have to pull back all of the search results and then examine the status of each
	// one. This is so as to run the 'Expired' status of a promotion against the search
	// results - where applicable
	
	// To prevent any new promotions interferring with the current promotions being worked 
	// on at the time, we will place promotions to edit into the promoDTOHashTable and 
	// work with this rather than working directly with the search results
	final Hashtable promoDTOHashtable = new Hashtable();
	// A fresh table is created and stored under promoDTOHashtable on every search.
	SessionObject.store( "promoDTOHashtable", 
                       "PROMOTIONS_STORE",
                       promoDTOHashtable, 
                       request);
	
	boolean statusFiltered = false;
	String compareStatus = "";
	
	// Entered status "0" to "3" maps to Active, Inactive, Pending and Expired. Any other non-empty
	// value still turns filtering on with an empty compareStatus.
	if ((pView.getEnteredStatus()!= null) && 
		!(pView.getEnteredStatus().equals(""))) {
		
		statusFiltered = true;
		if (pView.getEnteredStatus().equals("0")) {
			compareStatus = "Active";
		}
		else
		if (pView.getEnteredStatus().equals("1")) {
			compareStatus = "Inactive";
		}
		else
		if (pView.getEnteredStatus().equals("2")) {
			compareStatus = "Pending";
		}
		else
		if (pView.getEnteredStatus().equals("3")) {
			// Filtering on Expired also stops expired promotions being dropped below.
			compareStatus = "Expired";
			includeExpired = true;
		}
	}
		 
	
	// Now we use the search date range to reduce the query (if provided)
	Date fromDate = pView.getParsedFromDate();
	Date toDate = pView.getParsedToDate();
	
	
	// Without dates, the service is given startRecord and blockSize. With dates, it is given 1 and
	// -1, and the results are filtered and paged in memory below.
	if ((fromDate == null) && (toDate == null)) {
	    
		records =
	            PromotionServiceHome.create().searchByCampaignAndCodeOrDesc(
	              new SimplePrimaryKey(campaignPK),
	              search,
	              selection,
	              search,
	              selection,
	              startRecord,
	              blockSize);
	} else {
          
          // The end date is incremented to 00:00:00 on the following day.
          final Calendar cal = Calendar.getInstance();
          cal.setTime(toDate);
          // Example: a to date of 05/03 becomes 06/03 00:00:00, so promotions ending during 05/03
          // are included. Year 9999, the default when no to date is entered, is not incremented.
          if (cal.get(Calendar.YEAR) < 9999) {
            cal.add(Calendar.DAY_OF_MONTH,1);
          }
          final Date toDatePlus = cal.getTime(); 
		
		    records =
	        PromotionServiceHome.create().searchByDateRange( 
	            new SimplePrimaryKey(campaignPK),
	            search,
	            selection,
	            search,
	            selection,
			fromDate,
			toDatePlus,
			1,
			-1);
	}

	// Step through the results array and get the status of each promotion,
	// then place each DTO in a hashtable to remove duplicates.
	Iterator iterator = records.getRecords().iterator();

	while(iterator.hasNext() ) {
		final PromotionDTO promDTO = (PromotionDTO)iterator.next();
		// The status stored on each DTO drives the status filter below. The view's status ends up
		// holding the status of the last promotion read.
		promDTO.setStatus( PromotionServiceHome.create().getStatus(promDTO) );
		pView.setStatus( PromotionServiceHome.create().getStatus(promDTO) );

		// Expired promotions are dropped unless requested by the search form
		if(forceExpired || includeExpired) {
			// With searchMode "true" or an Expired filter, every promotion is kept. Keying by
			// primary key drops duplicates returned by the search.
			promoDTOHashtable.put(promDTO.getPrimaryKey(), promDTO);
		}else if(!includeExpired && promotionExpired(promDTO)) {
			continue;
		} else {
			promoDTOHashtable.put(promDTO.getPrimaryKey(), promDTO);
		}		
	}

  	// Now step through the items in the hashtable and put them into the final result vector
  	dtoVectors = new Vector();
  	dtoVectorsStripped = new Vector();
  	
  	if (promoDTOHashtable != null) {

	    // Hashtable enumeration order is not defined, so the results need not follow the order the
	    // service returned.
	    final Enumeration en = promoDTOHashtable.elements();

	    while (en.hasMoreElements()) {
	        
	        final PromotionDTO promDTO = (PromotionDTO) en.nextElement();
	        final String promoCode = promDTO.getCode();
	        final String promoDesc = promDTO.getDescription();

	        // Only promotions whose action is not 1 and that match the status filter are kept in the stripped results
	     	switch (selection) {
		    	// Selections 0 to 3 match code or description exactly, by prefix, by suffix or
		    	// anywhere inside. Any other selection matches nothing.
		    	case 0:
		    		// Match whole word
		    		if (StringUtils.equals(promoCode, search) || StringUtils.equals(promoDesc, search)) {
		    			dtoVectors.add(promDTO);
					if (promDTO.getAction() != 1) {
					    if (!(statusFiltered) || promDTO.getStatus().equals(compareStatus)) {
					        dtoVectorsStripped.add(promDTO);
					    }
					}
		    		}
		    		break;
		    		
		    	case 1:
		    		// Match start of word
		    		if (StringUtils.startsWith(promoCode, search) || StringUtils.startsWith(promoDesc, search)) {
		    			dtoVectors.add(promDTO);
					if (promDTO.getAction() != 1) {
					    if (!(statusFiltered) || promDTO.getStatus().equals(compareStatus)) {
					        dtoVectorsStripped.add(promDTO);
					    }
					}
		    		}
		    		break;

		    	case 2:
		    		// Match end of word
		    		if (StringUtils.endsWith(promoCode, search) || StringUtils.endsWith(promoDesc, search)) {
		    			dtoVectors.add(promDTO);
					if (promDTO.getAction() != 1) {
					    if (!(statusFiltered) || promDTO.getStatus().equals(compareStatus)) {
					        dtoVectorsStripped.add(promDTO);
					    }
					}
		    		}
		    		break;
		    		
		    	case 3:
		    		// Match inside word
		    		if (StringUtils.contains(promoCode, search) || StringUtils.contains(promoDesc, search)) {
		    			dtoVectors.add(promDTO);
					if (promDTO.getAction() != 1) {
					    if (!(statusFiltered) || promDTO.getStatus().equals(compareStatus)) {
					        dtoVectorsStripped.add(promDTO);
					    }
					}
		    		}
		    		break;
		    		
		    	default:
		    		break;
		}

	}

	// place the dtoVectorsStripped vector in the session to remove all non-required 
	// promotions before building the page WITHIN MEMORY.
	SessionObject.store("dtoVectorsStripped", 
                       "PROMOTIONS_STORE",
                       dtoVectorsStripped, 
                       request);
 
	// The total is the filtered count, so paging reflects the filtered results rather than the
	// service's own total.
	records = new RecordBlock(
             dtoVectorsStripped,
              startRecord, blockSize,
              0, dtoVectorsStripped.size());
	return records;
  }
  	
	return RecordBlock.EMPTY_BLOCK;
  }
  
  /**
   * Clears the parsed dates, then sets them only when every entered date parses and from is not
   * after to. A missing to date becomes 31/12/9999 and a missing from date 01/01/0001, so a single
   * date gives an open range. With both blank, the parsed dates stay null and getRecordBlock uses
   * the undated search.
   */
  private ActionErrors validateDateRange(final PromotionFindView pView,final HttpServletRequest request) {
      
      final ActionErrors errors = new ActionErrors();
      
      // Reset stored values
      Date fromDate = null;
      Date toDate = null;
       
      pView.setParsedFromDate(null);
      pView.setParsedToDate(null);

      // validate and parse date range start date value
      boolean dateRanged = false;
      boolean validFromDate = true;
      boolean validToDate = true;
      if (!GenericValidator.isBlankOrNull(pView.getDateFrom())) {
          // dateFrom field specified
          try {
              fromDate = Dates.parseDateOnly(request, pView.getDateFrom());
              dateRanged = true;
          } catch (ParseException pe) {
              error(errors, "dateFrom", "errors.invalidDateOnly");
              validFromDate = false;
          }
          if (GenericValidator.isBlankOrNull(pView.getDateTo())) {
              // dateTo field not specified
              try {
                  toDate = Dates.parseDateOnly(request, "31/12/9999");
              } catch (ParseException pe) {
                  error(errors, "dateTo", "errors.invalidDateOnly");
                  validToDate = false;
              }
          } else {
              try {
                  toDate = Dates.parseDateOnly(request, pView.getDateTo());
                  dateRanged = true;
              } catch (ParseException pe) {
                  error(errors, "dateTo", "errors.invalidDateOnly");
                  validToDate = false;
              }
          
          }
      } else {
          // dateFrom field not specified
          if (!GenericValidator.isBlankOrNull(pView.getDateTo())) {
              // dateTo field specified
              try {
                  toDate = Dates.parseDateOnly(request, pView.getDateTo());
                  dateRanged = true;
              } catch (ParseException pe) {
                  error(errors, "dateTo", "errors.invalidDateOnly");
                  validToDate = false;
              }
              try {
                  fromDate = Dates.parseDateOnly(request, "01/01/0001");
                  dateRanged = true;
              } catch (ParseException pe) {
                  error(errors, "dateFrom", "errors.invalidDateOnly");
                  validFromDate = false;
              }
          }
      }
      
      // If a date range was entered and both dates are valid, they cannot be out of order.
      if (dateRanged) {
          if (validFromDate && validToDate) {
              // Equal dates are accepted. getRecordBlock adds a day to the end, so the range
              // covers that whole day.
              if (fromDate.after(toDate)) {
                  error(errors, "dateTo", "errors.range.date");
              } else {
                  // We are storing the dates to avoid the need to reconvert them later.
                  pView.setParsedFromDate(fromDate);
                  pView.setParsedToDate(toDate);
              }
          }
      }
      
      // Return with any errors detected.
      return errors;

  }   

  /* 
    * If the previous or print button has been pressed return the matching string,
    * otherwise the processing is up to the super class.
    */
  protected String getButtonForward(BaseFindView view, HttpServletRequest request) {

    // Previous is checked before Print. Any other button is left to the base class.
    final PromotionFindView findView = (PromotionFindView)view;

    if (log.isDebugEnabled()) {
      log.debug("findView = " + findView);
    
      log.debug("findView.getSelectedButton() = " + findView.getSelectedButton());
    }
    
    if (findView.isPrevPressed()) {
    
      if (log.isDebugEnabled()) {
          log.debug("PREVIOUS pressed");
      }
                    
      return PREV;
    
    } else if (findView.isPrintPressed()) {
    
      if (log.isDebugEnabled()) {
          log.debug("PRINT pressed");
      }
    
      return PRINT;
    }

    return super.getButtonForward(view, request);
  }

    /**
     * Always true, so a "forward" parameter is followed whenever no button was pressed.
     */
    public boolean expectForwardFromTabBar() {

    // Set to true to expect the forward when the tab bar is selected.
    return true;
  }

    /***
   * 
   * Compare the enddate with the current Date. If the current date
   * is later than the endDate then the promotion has expired.
   * 
   *  @return boolean true if the promotion has expire, false if it hasn't
     */
    private boolean promotionExpired(PromotionDTO promDTO) {

	// A null DTO and a missing end date both count as not expired. A promotion is expired only
	// when now is strictly after its end date time.
	Date nowDate = null;
	Date endDate = null;
	boolean promotionExpired = false;
	
	if (promDTO == null) {
	    promotionExpired = false;
	} else {
	nowDate = Dates.now();
	endDate = promDTO.getEndDateTime();
  
	// A promotion without an end date never expires
	if (endDate != null && nowDate.after(endDate) == true) {
	    promotionExpired = true;
	}
	else {
	    promotionExpired = false;
	}
    }
	
	return promotionExpired;
  }
  
	/**
	 * Example: "list?addButton=true&x=1" returns true, because the text after the first "?" starts
	 * with "addButton=true". A "?" in the first position returns false.
	 */
	private boolean validateRequestParams(String searchMode) {
	  	if(searchMode!= null && !searchMode.equals("")) {
	  		final int index = searchMode.indexOf("?");
	  		if(index > 0) {
	  			final String temp = searchMode.substring(index+1);
	  			if(temp.startsWith("addButton=true"))
	  				return true;
	  			else
	  				return false;
	  			
	  		} else {
	  			return false;	
	  		} 		
	  	} else {
	  		return false;
	  	}
	  }


}
