package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Find action.
 */
public class ShelfEdgeLabelsFindCtrl extends BaseFindCtrl {

	/**
	 * We override the process method - this allows us to test for the tab bar requesting
	 * a forward - if so, we must ignore any find functionality - note that this
	 * does introduce code duplication - the other option is to set a special flag
	 * in the view whenever we set the total record count - but this is messier
	 */
	@Override
	public ActionForward process(
		ActionMapping mapping,
	  ActionForm form,
	  HttpServletRequest request,
	  HttpServletResponse response)
	throws Throwable {
		BaseFindView view = (BaseFindView)form;
		// The form must be a ShelfEdgeLabelsFindView; any other form fails this cast.
		ShelfEdgeLabelsFindView selFindView = (ShelfEdgeLabelsFindView) view;

		// pick up any button forward
		String buttonForward = getButtonForward(view, request);

		// An unticked checkbox sends no parameter at all. Clearing the value here stops an earlier
		// "on" from persisting, which would keep printed batches in the results.
		if (request.getParameter("includePrinted") == null) {
			selFindView.setIncludePrinted("");
		}

		String dateSelectionString = selFindView.getDateSelection();
		if (dateSelectionString.equals("")) {
			dateSelectionString = "0";
		}

		// A button forward is handled before any fetch, so pressing a button never runs a search.
		if (buttonForward != null) {
			// Before proceeding - perform any pre forward tasks
			if (preForward(mapping, form, request, response, buttonForward)) {
				return findForward(mapping, buttonForward);
			}
			// If the subclass returns false, an error occurred, bounce them back to JSP !
			return mapping.getInputForward();
		}

		// If we are expecting to be forwarded by the tab bar, test for this ...
		if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
			return forwardFromTabBar(mapping, request);
		}

		// determine what set of records is being fetched (this may be either after
		// perform next/prev page - or a new find will set to a default position -
		// this is zero for all finds except pagination type finds for which it
		// is the current top of page - the starting record block size)
		int startRecord = getStartRecord(view, request);

		RecordBlock records = getCachedRecords(view, request, startRecord);
		// The cached block may begin somewhere other than the requested start, so the value is
		// taken from the block.
		startRecord = records.getStart();

		String search = (String)SessionObject.retrieve("search", request);
		search = (search == null) ? "" : search;

		// The "no match" error is raised only when a search text is stored. An empty search that
		// finds no batches just shows an empty page.
		if (records.getRecords().size() == 0 && !search.equals("") && request.getAttribute(Globals.ERROR_KEY) == null) {
			ActionErrors errors = new ActionErrors();
			ActionError error = new ActionError("errors.noMatch");
			errors.add("search", error);
			saveErrors(request, errors);
			setHistory(request);
			setView(view, request);

			// This will stop the JSP from displaying an existing details list !
			view.setList(new Vector());
			// Keeps the displayed count consistent with the empty list set above.
			view.setTotalRecords("0");

			return mapping.getInputForward();
		}

		// set record information and scroll flags - display curent page happens
		// automatically through the tag
		displayPage(view, request, records.getRecords(), records.getStart(), records.getTotalSize());

		// set view and history information in session
		setHistory(request);
		setView(view, request);

		// forward to appropriate page (pre-defined) for this Action
		return getForward(mapping);
	}

	/**
	 * Fetches the print batches and filters them by the search description.
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		ActionErrors errors = new ActionErrors();
		ShelfEdgeLabelsFindView selFindView = (ShelfEdgeLabelsFindView)view;

		// A null search means the search field was not posted, so the last stored search is
		// reused. Any posted value, even an empty one, replaces the stored search and selection.
		if (view.getSearch() == null) {
			view.setSearch((String) SessionObject.retrieve("search", request));
		} else {
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}

		String search = view.getSearch();
		search = (search == null) ? "" : search;

		String selectionString = selFindView.getSelection();
		// Selection defaults to 1, which picks the startsWith filter below. Values 0 to 3 pick
		// equals, startsWith, endsWith and contains; any other number keeps no batch.
		if (GenericValidator.isBlankOrNull(selectionString)) {
			selectionString = "1";
			selFindView.setSelection(selectionString);
		}

		// A non-numeric selection throws NumberFormatException here.
		int selection = Integer.parseInt(selectionString);

		RecordBlock records = null;
		ArrayList dtoList = null;
		SelPrintBatchDTO selPrintBatchDTO = null;

		String dateSelectionString = selFindView.getDateSelection();
		if (dateSelectionString.equals("")) {
			dateSelectionString = "0";
		}

		// 0 searches by created date and 1 by effective date. Any other value with a date range
		// leaves records null, so no batch is listed. A non-numeric value throws here.
		int dateSelection = Integer.parseInt(dateSelectionString);

		if (dtoList == null) {
			dtoList = new ArrayList();
			// The list is stored before it is filled. The delete and media actions later read
			// "dtoList" from the session and act on its DTOs.
			SessionObject.store("dtoList", dtoList, request);

		  Date fromDate = null;
		  Date toDate = null;
		  boolean dateRanged = false;

			try {
				fromDate = Dates.parseDateOnly(request, selFindView.getDateFrom());
				dateRanged = true;
			} catch(ParseException pe) {
				error(errors, "dateFrom", "errors.invalidDateOnly" );
			}

			try {
				toDate = Dates.parseDateOnly(request, selFindView.getDateTo());
				dateRanged = true;
			} catch(ParseException pe) {
				error(errors, "dateTo", "errors.invalidDateOnly" );
			}

			if (!errors.isEmpty()) {
				saveErrors(request, errors);
				return RecordBlock.EMPTY_BLOCK;
			}

			// A range search runs if either date parsed; a blank bound stays null.
			if (dateRanged) {
				if (log.isDebugEnabled()) {
					log.debug("fromDate = " + fromDate + ", toDate = " + toDate);
				}

				// we have a date set so lets perform the relevant search
				if(dateSelection == 0) {
					records = SelPrintBatchServiceHome.create().searchByCreatedDateRange(fromDate, toDate);
				}

				if(dateSelection == 1) { // 1 corresponds to an effective date selection
					records = SelPrintBatchServiceHome.create().searchByEffectiveDateRange(fromDate, toDate);
				}

			} else {
				// get all the records
				records = SelPrintBatchServiceHome.create().fetchAll();
			}

			// take a copy of all the records and filter out the ones we don't want
			boolean incPrinted = false;
			// Only the exact value "on" counts as ticked. process() clears the value when the
			// checkbox was not sent.
			if (selFindView.getIncludePrinted().equals("on")) {
				incPrinted = true;
			}

			if(records != null) {
				for(Iterator it = records.getRecords().iterator(); it.hasNext();) {
					selPrintBatchDTO = (SelPrintBatchDTO)it.next();

					// Batches that have never been printed are always kept. Printed ones are kept
					// only when includePrinted is on.
					if (selPrintBatchDTO.getLastPrinted() != null) {
						// it's been printed previously so filter out the batch if we don't want to include it
						if (incPrinted) {
							// if we are asked to include printed records, add it to the list
							dtoList.add(selPrintBatchDTO);
						}
					} else {
						// otherwise add it - checking for pending/error can be done later
						dtoList.add(selPrintBatchDTO);
					}
				}
			}
		} else {
			dtoList = (ArrayList)SessionObject.retrieve("dtoList", request);
		}


	  // The description filter runs over the whole list on every call.
	  Collection filteredRecords = new Vector();

		if (dtoList != null) {
			Iterator dtoIterator = dtoList.iterator();
			while (dtoIterator.hasNext()) {
				SelPrintBatchDTO iterSelPrintBatchDTO = (SelPrintBatchDTO)dtoIterator.next();
				String desc = iterSelPrintBatchDTO.getBatchDesc();
				switch(selection) {
					case 0: if(StringUtils.equals(desc, search)) {
						filteredRecords.add(iterSelPrintBatchDTO);
					}
					break;
					case 1: if(StringUtils.startsWith(desc, search)) {
						filteredRecords.add(iterSelPrintBatchDTO);
					}
					break;
					case 2: if(StringUtils.endsWith(desc, search)) {
						filteredRecords.add(iterSelPrintBatchDTO);
					}
					break;
					case 3: if(StringUtils.contains(desc, search)) {
						filteredRecords.add(iterSelPrintBatchDTO);
					}
					break;
				}
			}

		  // The block holds every match rather than one page, and its total size is the number of
		  // matches.
		  return new RecordBlock(filteredRecords, startRecord, -1, 0, filteredRecords.size());
		} else {
		  return RecordBlock.EMPTY_BLOCK;
		}
	}

	/**
	 * This method just defers to the tag implementation of this
	 */
	@Override
	public int getStartRecord(BaseFindView view, HttpServletRequest request) {

		// The paging start comes from the page tag's current position.
		return getStartRecordPageImpl(view, request);
	}
}
