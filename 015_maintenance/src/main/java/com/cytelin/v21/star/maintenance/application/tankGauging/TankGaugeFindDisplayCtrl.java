/*
 * Handles the tank gauging search request. It validates the optional from and to dates typed into
 * TankGaugeFindView, fetches a block of stock positions, and then shows either an empty result on
 * the input page or a paged list through the mapped forward. getRecordBlock turns the view's
 * status and dates into one service query in getSearchRecords. sortTankGaugePeriods then reduces
 * the result to one position per date in ascending order and stores the oldest period whose status
 * is not closed as EDITABLE_PERIOD in session scope.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.stockPositions.StockPositionsServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TankGaugeFindDisplayCtrl extends BaseFindCtrl {

	@SuppressWarnings("unchecked")
	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

        TankGaugeFindView tankGaugingView = (TankGaugeFindView) form;
        tankGaugingView.setStatusMessage("");
        tankGaugingView.setDateFormatting(((SimpleDateFormat)Dates.getDateFormatting()).toPattern());
        // Sets the status message to NEW RELEASE when the request carries action=version, in any
        // letter case.
        getVersionInfo(request, tankGaugingView);
        
        // Populate Status drop down with Closed, Open Values 
        TankGaugeUtils.setGaugeStatuses(tankGaugingView, request);
        
        Date fromDate = null;
        Date toDate = null;
        
        // Validation runs in two rounds: format errors are reported first and stop the request, so
        // the range checks below only see dates that parsed.
        ActionErrors errors = new ActionErrors();
        // A blank or whitespace-only field is skipped, and its date stays null.
        if (tankGaugingView.getDateFrom() != null && tankGaugingView.getDateFrom().trim().length() > 0) {
        	try {
        		fromDate = Dates.parseDateOnly(request, tankGaugingView.getDateFrom());
        	} catch (ParseException pe) {
        		error(errors, "dateFrom", "tankGauging.invalidDate");
        	}
        }
        
        if (tankGaugingView.getDateTo() != null && tankGaugingView.getDateTo().trim().length() > 0) {
        	try {
        		toDate = Dates.parseDateOnly(request, tankGaugingView.getDateTo());
        	} catch (ParseException pe) {
        		error(errors, "dateTo", "tankGauging.invalidDate");
        	}
        	
        }
        
    	if (!errors.isEmpty()) {
        	saveErrors(request, errors);
	        return mapping.getInputForward();
			}
        
        // A from date later than the present moment is rejected; for example, a from date of
        // tomorrow fails while today's date does not.
        if (tankGaugingView.getDateFrom() != null && tankGaugingView.getDateFrom().trim().length() > 0 && 
        		fromDate != null && Dates.now().before(fromDate)) {
        	error(errors, "dateFrom", "tankGauging.dateFuture");
        }

        if (tankGaugingView.getDateTo() != null && tankGaugingView.getDateTo().trim().length() > 0) {
        	// An end date before the start date, such as from the 5th to the 1st, fails with the
        	// shared order error; a future end date adds a second message to the same field.
        	if (fromDate != null && toDate.before(fromDate)) {
        		error(errors, "dateTo", "order.datesErrors");
        	}
        	
        	if (Dates.now().before(toDate)) {
        		error(errors, "dateTo", "tankGauging.dateFuture");
        	}
        }
        
		if (!errors.isEmpty()) {
        	saveErrors(request, errors);
	        return mapping.getInputForward();
			}
		// getCachedRecords, from the base class, supplies the block for this start position.
		int startRecord = getStartRecord(tankGaugingView, request);
        
        RecordBlock recordBlock = getCachedRecords(tankGaugingView, request, startRecord);
        // A null block still leaves the view with an empty list rather than the previous one.
        if (recordBlock != null) {
        
	        log.debug("Search Result: " + recordBlock.getSize());
	        startRecord=recordBlock.getStart();
	
	        tankGaugingView.setList(recordBlock.getRecords());	
        } else {
        	tankGaugingView.setList(new ArrayList());
        }
        			
	    // The view is stored in session before the empty-result branch, so both outcomes leave the
	    // latest criteria and list under this key.
	    SessionObject.store("TANK_GAUGING_FIND_VIEW", "TANK_GAUGING_SCOPE", tankGaugingView, request);
		
		// No matches go back to the input page with a total of "0" instead of calling displayPage.
		if (recordBlock == null || recordBlock.getRecords().size() == 0) {

                			
			setHistory(request);
			setView(tankGaugingView, request);
			tankGaugingView.setList(new Vector());
	    	tankGaugingView.setTotalRecords("0");
	    	return mapping.getInputForward();
		} 
		
		displayPage(tankGaugingView, request, recordBlock.getRecords(), recordBlock.getStart(), recordBlock.getTotalSize());
	    setHistory(request);      
		setView(tankGaugingView, request);
	    return getForward(mapping);
	}

	
	private boolean getVersionInfo(HttpServletRequest request,
			TankGaugeFindView tankGaugingView) {
		String action = request.getParameter("action");
		if (action != null && action.equalsIgnoreCase("version") ) {
			tankGaugingView.setStatusMessage("NEW RELEASE");	
			return true;
		}
		return false;
	}

	/**
	 * Collapses the fetched positions to one per distinct date, keeping the first position seen
	 * for each date, and returns them in ascending date order as a new block. Every position,
	 * duplicates included, goes to the view's allStockPositionRecords. The date of the first
	 * position in that order whose status constant is not 78502, which resetTankGaugeStatus labels
	 * CLOSED, is stored as EDITABLE_PERIOD. For positions dated the 3rd, 1st and 3rd, the block
	 * holds the 1st and then the 3rd. A null or empty block is returned unchanged.
	 */
	@SuppressWarnings("unchecked")
	private RecordBlock sortTankGaugePeriods(BaseFindView view, RecordBlock locations, HttpServletRequest request) throws BOException {

		Map datedCollection = new Hashtable();
		Collection allStockPositionRecords = new ArrayList();
		List datesCol = new ArrayList();
		Collection newCol = new ArrayList();
		TankGaugeFindView tankGaugingView = (TankGaugeFindView) view;

		LastRecordedDate lastRecordedDate = null;
		boolean olderPeriodFound = false;
		if (locations != null && locations.getRecords().size() > 0) {

			Iterator tanksIterator = locations.getRecords().iterator();
			while (tanksIterator.hasNext()) {
				IStockPosition stock = (IStockPosition) tanksIterator.next();

				
				lastRecordedDate = checkDate(stock, lastRecordedDate);
				tankGaugingView.setOldestRecordID(lastRecordedDate.getStockID());
				// The Hashtable is keyed by date, so a later position with an equal Date only
				// lands in allStockPositionRecords.
				if (!datedCollection.containsKey(stock.getDate())) {
					datedCollection.put(stock.getDate(), stock);
					datesCol.add(stock.getDate());
					allStockPositionRecords.add(stock);
				} else {
					allStockPositionRecords.add(stock);
				}
			}

			// Dates sort in their natural ascending order, so the scan below meets the oldest
			// period first.
			Collections.sort(datesCol);

			tanksIterator = datesCol.iterator();
			while (tanksIterator.hasNext()) {
				Date selectedDate = (Date) tanksIterator.next();
				IStockPosition stock = (IStockPosition) datedCollection.get(selectedDate);
				
				// the oldest period that is not closed is the editable one
				if (!olderPeriodFound && stock.getStatus().getConstant() != 78502) {
					// The flag limits the session store to one date per search; when every period
					// is closed, nothing is stored on this call.
					olderPeriodFound = true;
					SessionObject.store(
							"EDITABLE_PERIOD", 
							"TANK_GAUGING_SCOPE", 
							stock.getDate(),request);	
				} 
				
				newCol.add(stock);
			}

			tankGaugingView.setAllStockPositionRecords(allStockPositionRecords);
			return new RecordBlock(newCol, 1, 0, 0, 0);

		} else {
			return locations;
		}
	}

	
	/**
	 * Returns the holder for the oldest position seen so far. The first position seeds it whatever
	 * its status. Take positions on the 3rd (open), the 1st (closed) and the 2nd (open): the
	 * holder starts at the 3rd, keeps it past the 1st, and switches to the 2nd. Equal dates keep
	 * the earlier holder.
	 */
	private LastRecordedDate checkDate(IStockPosition stock,
			LastRecordedDate lastRecordedDate) throws BOException {
		
		//update the date if it isn't set
		if (lastRecordedDate == null) {
			return new LastRecordedDate(stock.getPrimaryKey(), stock.getDate());
		}
		
		//update the id if it's older than the current one and not closed
		if (stock.getDate().compareTo(lastRecordedDate.getStockDate()) < 0 && stock.getStatus().getConstant() != 78502) {
			return new LastRecordedDate(stock.getPrimaryKey(), stock.getDate());
		}
		
		return lastRecordedDate;
	}

	/**
	 * Get a block of records based on search criteria (selected Status & Dates)
	 * 
	 * @param view
	 *            View Bean
	 * @param request
	 *            HTTP request object
	 * @param startRecord
	 *            Start Record position
	 * @param blockSize
	 *            Block size
	 * @return RecordBlock Block of records
	 * @throws BOException
	 *             Business Object Exception
	 * @throws RemoteException
	 *             Remote Exception
	 */
	protected RecordBlock getRecordBlock(
		BaseFindView view, 
		HttpServletRequest  request, 
		int startRecord, 
		int blockSize) throws BOException, RemoteException {

		TankGaugeFindView tankGaugingView = null;
        IOrganisationalUnitBE organisationalUnitBE = null;
        String selectedStatus = "";
		PrimaryKey statusID = null;
		
		//filter options are all stored in the view bean at this point
		tankGaugingView = (TankGaugeFindView) view;
		// The current store from the request is passed to every service call in getSearchRecords.
		organisationalUnitBE = StrutsActionHelper.getStore(request);
		selectedStatus = tankGaugingView.getSelectedStatus();
		

		try {
			// Stays null when no status is selected or it isn't a valid key
			if (selectedStatus != null) {
				// A null key makes getSearchRecords filter on status constant 78501, the one
				// labelled OPEN.
				statusID = new SimplePrimaryKey(selectedStatus);
			}
		} catch (Exception e) {
			statusID = null;
		}

		Date fromDate;
		Date toDate;
		try {
			fromDate = Dates.parseDateOnly(request,tankGaugingView.getDateFrom());
			
			//if the From field is set, then set the start of the day, otherwise from date will remain null 
			if (fromDate != null) {
				fromDate = Dates.setStartOfDay(fromDate);
			}
			
			toDate = Dates.parseDateOnly(request,tankGaugingView.getDateTo());
			
			//if the To field is set, then set the end of the day, otherwise to date will remain null 
			if (toDate != null) {
				toDate = Dates.setEndOfDay(toDate);
			}

			log.debug("Search From '" + fromDate + "' to '" + toDate + "'");
		} catch (ParseException e) {
			log.error("Unable to parse Search dates - " + e.getLocalizedMessage(), e);
			// A date that cannot be parsed is rethrown as a BOException, so the search fails
			// instead of running without that bound.
			throw new BOException("Unable to parse Search dates - " + e.getLocalizedMessage(), e);
		}
		return getSearchRecords(view,fromDate, toDate, statusID, organisationalUnitBE, request);
	}
	

	/**
	 * Chooses one of three service queries by the status key, always passing 78401 with the store
	 * and date bounds. A null key filters on 78501. The key "-1", which setGaugeStatuses gives the
	 * All entry, drops the status filter. Any other key is looked up as a validation code, and its
	 * constant becomes the filter.
	 */
	private RecordBlock getSearchRecords(
		BaseFindView view,
		Date fromDate, 
		Date toDate, 
		PrimaryKey statusID, 
		IOrganisationalUnitBE organisationalUnitBE, 
		HttpServletRequest request) throws BOException, RemoteException {

		RecordBlock fuelPeriodsBlock = RecordBlock.EMPTY_BLOCK;

		if (statusID == null) {
            log.info("fetchByDateTypeStatus Search.....");
			fuelPeriodsBlock = StockPositionsServiceHome.create().fetchByDateTypeStatus(organisationalUnitBE, fromDate, toDate, 78401, 
					78501);
		} else if (statusID.equals(new SimplePrimaryKey("-1"))) {
            log.info("fetchByDateType Search.....");
            fuelPeriodsBlock = StockPositionsServiceHome.create().fetchByDateType(organisationalUnitBE, fromDate, toDate, 78401);
        } else {
            IValidationCode valcCode = ValidationCodeServiceHome.create().findByPrimaryKey(statusID);
            log.info("fetchByDateTypeStatus Search.....");
            fuelPeriodsBlock = StockPositionsServiceHome.create().fetchByDateTypeStatus(organisationalUnitBE, fromDate, toDate, 78401, valcCode.getConstant());
        }

		if(fuelPeriodsBlock != null)
            log.info(fuelPeriodsBlock.getSize()+ " Fuel Stock Position Records Found");
		else
		    log.info("No Records found Fuel Stock Positions");
		
		// A null block passes through sortTankGaugePeriods unchanged.
		return sortTankGaugePeriods(view, fuelPeriodsBlock, request);
	}
	
	/**
	 * Holds the key and date of the oldest stock position found so far
	 *
	 */
	class LastRecordedDate {
		PrimaryKey stockID;
		Date stockDate;
		
		public LastRecordedDate(PrimaryKey stockID, Date stockDate) {
			super();
			this.stockID = stockID;
			this.stockDate = stockDate;
		}
		
		public Date getStockDate() {
			return stockDate;
		}
		
		public void setStockDate(Date stockDate) {
			this.stockDate = stockDate;
		}

		public PrimaryKey getStockID() {
			return stockID;
		}

		public void setStockID(PrimaryKey stockID) {
			this.stockID = stockID;
		}
		
		
		
	}

}
