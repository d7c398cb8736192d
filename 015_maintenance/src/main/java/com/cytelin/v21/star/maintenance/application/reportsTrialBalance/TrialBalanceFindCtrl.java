/*
 * Searches cash sessions for the trial balance filter form and shows the matches. process first
 * clears the select-all flag and the stored picks in the session, so keys ticked against an
 * earlier result are not carried over, then pages through the records it fetches. getRecordBlock,
 * overriding the base find controller, fills unset till and session IDs with NOT_SET and hands the
 * filters to processRecords. processRecords runs one service search per ticked session type and
 * joins the results. An empty result puts errors.noMatch on the input page.
 */
package com.cytelin.v21.star.maintenance.application.reportsTrialBalance;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.sessions.CashSessionServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TrialBalanceFindCtrl extends BaseFindCtrl {
  /**
   * Stands in for an empty till or session ID; the session value is later passed through new
   * Integer, so it must stay numeric.
   */
  public final String NOT_SET = "-1";
  /**
   * Status codes sent to searchByStartdateTillIDStatus, one per session type checkbox; -1 is sent
   * instead when none is ticked.
   */
  public static final int SESSION_TYPE_OPEN = 1;
  public static final int SESSION_TYPE_CLOSED = 2;
  public static final int SESSION_TYPE_ENDED = 3;
  public static final int SESSION_TYPE_INCLUDE_SALE = 4;
  public static final int SESSION_TYPE_INCLUDE_TILL = 5;

  @Override
  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Throwable {
    TrialBalanceView view = (TrialBalanceView) form;
    ActionErrors errors = new ActionErrors();
    view.setAllChecked("false");
    view.setErrorMessage("");
    SessionObject.store("TOGGLE", "", request);
    SessionObject.store("SESSIONSLIST", new ArrayList(), request);

    if (!errors.isEmpty()) {
      saveErrors(request, errors);
      view.setList(new Vector());
      return mapping.getInputForward();
    }
    int startRecord = getStartRecord(view, request);
    RecordBlock records = getCachedRecords(view, request, startRecord);
    if (records != null) {
      log.debug("Found " + records.getSize() + " Records");
      startRecord = records.getStart();
    } else {
      log.debug("No Records Found - NULL");
    }
    // No match: the error is stored under the "search" key, and an empty list replaces any rows
    // left from an earlier search.
    if (records.getRecords().size() == 0) {
      ActionError error = new ActionError("errors.noMatch");
      errors.add("search", error);
      saveErrors(request, errors);
      setHistory(request);
      setView(view, request);
      view.setList(new Vector());
      return mapping.getInputForward();
    }
    // displayPage receives the block's own start and total size rather than the requested start
    // record.
    displayPage(view, request, records.getRecords(), records.getStart(),
        records.getTotalSize());
    setView(view, request);
    return findForward(mapping, "Success");
  }

  /**
   * This method is called to get the business object records (a RecordBlock
   * representing records from index startRecord to index (startRecord +
   * blockSize - 1). It reads the search arguments from the view and searches
   * the cash sessions by start date, till, session and the selected session
   * types.
   * 
   * @param view
   *          BaseFindView
   * @param request
   *          javax.servlet.http.HttpServletRequest
   * @param startRecord
   *          int
   * @param blockSize
   *          int
   */
  protected RecordBlock getRecordBlock(BaseFindView view,
      HttpServletRequest request, int startRecord, int blockSize)
      throws BOException, RemoteException {
    TrialBalanceView tView = (TrialBalanceView) view;
    // Stays EMPTY_BLOCK when processRecords throws NumberFormatException, e.g. for a session ID of
    // "abc"; process then reports errors.noMatch.
    RecordBlock records = RecordBlock.EMPTY_BLOCK;

    Collection colContent = null;
    colContent = new ArrayList();
    String searchDate = tView.getSearchDate();
    String tillID = tView.getTillID();
    String sessionID = tView.getSessionID();
    if (tillID == null || tillID.length() == 0) {
      tillID = NOT_SET;
    }
    if (sessionID == null || sessionID.length() == 0) {
      sessionID = NOT_SET;
    }
    // startRecord and blockSize are not passed on; processRecords returns every match in one
    // block.
    try {
      records = processRecords(request, searchDate, sessionID, tillID, tView);
    } catch (NumberFormatException e) {
      log.error("Error Formating Date - " + e.getMessage());
      e.printStackTrace();
    }
    return records;
  }

  public RecordBlock processRecords(HttpServletRequest request,
      String searchDate, String sessionID, String tillID, TrialBalanceView view)
      throws NumberFormatException, BOException, RemoteException {
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    Collection allRecords = new ArrayList();
    Date date = null;
    boolean searchCriteriaSpecified = false;

    // A null or unparseable date is only logged; date stays null and the searches below still run
    // with it.
    if (searchDate != null) {
      try {
        date = Dates.parseDateOnly(request, searchDate);
      } catch (ParseException e) {
        log.error("Error Parsing Date - " + e.getMessage());
        e.printStackTrace();
      }
    }

    // Each ticked type adds one service call, and results are appended in the order closed, open,
    // ended, include-till, include-sale; recordBlock keeps only the last call's block.
    if (view.isSessionTypeClosed()) {
      recordBlock = CashSessionServiceHome.create()
          .searchByStartdateTillIDStatus(date, new Integer(sessionID), tillID,
              SESSION_TYPE_CLOSED);
      allRecords.addAll(recordBlock.getRecords());
      searchCriteriaSpecified = true;
    }

    log.debug("isSessionTypeClosed allRecords=" + allRecords.size());

    if (view.isSessionTypeOpen()) {
      recordBlock = CashSessionServiceHome.create()
          .searchByStartdateTillIDStatus(date, new Integer(sessionID), tillID,
              SESSION_TYPE_OPEN);
      allRecords.addAll(recordBlock.getRecords());
      searchCriteriaSpecified = true;
    }

    log.debug("isSessionTypeOpen allRecords=" + allRecords.size());

    if (view.isSessionTypeEnded()) {
      recordBlock = CashSessionServiceHome.create()
          .searchByStartdateTillIDStatus(date, new Integer(sessionID), tillID,
              SESSION_TYPE_ENDED);
      allRecords.addAll(recordBlock.getRecords());
      searchCriteriaSpecified = true;
    }

    log.debug("isSessionTypeEnded allRecords=" + allRecords.size());

    if (view.isSessionTypeIncludeTill()) {
      recordBlock = CashSessionServiceHome.create()
          .searchByStartdateTillIDStatus(date, new Integer(sessionID), tillID,
              SESSION_TYPE_INCLUDE_TILL);
      allRecords.addAll(recordBlock.getRecords());
      searchCriteriaSpecified = true;
    }

    log.debug("isSessionTypeIncludeTill allRecords=" + allRecords.size());

    if (view.isSessionTypeIncludeSale()) {
      recordBlock = CashSessionServiceHome.create()
          .searchByStartdateTillIDStatus(date, new Integer(sessionID), tillID,
              SESSION_TYPE_INCLUDE_SALE);
      allRecords.addAll(recordBlock.getRecords());
      searchCriteriaSpecified = true;
    }

    log.debug("isSessionTypeIncludeSale allRecords=" + allRecords.size());
    log.debug("allRecords=" + allRecords.size());
    log.debug("searchCriteriaSpecified=" + searchCriteriaSpecified);

    // Records are only added when a type is ticked, so this fallback runs exactly when no type box
    // is ticked; ticked types that match nothing do not fall back to the -1 search.
    if (allRecords.size() < 1 && !searchCriteriaSpecified) {
      recordBlock = CashSessionServiceHome.create()
          .searchByStartdateTillIDStatus(date, new Integer(sessionID), tillID,
              -1);
      allRecords.addAll(recordBlock.getRecords());
    }

    log.debug("Session Records: " + allRecords.size());
    // All matches are wrapped in one new block whose size equals the number of records found.
    return new RecordBlock(allRecords, 1, -1, 0, allRecords.size());
  }
}
