/*
 * Struts form bean for the trial balance filter page, carrying the search date, till and session
 * IDs, the five session type checkboxes, the till options, the current result rows, an error
 * message and the select-all flag. The find controllers read the filters from it and write the
 * results and messages back into it.
 */
package com.cytelin.v21.star.maintenance.application.reportsTrialBalance;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Filter view that allows the selection of cash sessions for the trial
 * balance report, by date, till, session and session type.
 */
public class TrialBalanceView extends BaseFindView {

  /**
   * Kept as the raw text the user typed; TrialBalanceFindCtrl parses it with Dates.parseDateOnly.
   */
  private String searchDate;
  /**
   * Empty or null is replaced by NOT_SET in the find controller, and sessionID must parse as an
   * integer.
   */
  private String tillID;
  private String sessionID;
  /**
   * Each ticked box adds one status search in TrialBalanceFindCtrl.processRecords; with none
   * ticked, a single search with status -1 runs.
   */
  private boolean sessionTypeOpen;
  private boolean sessionTypeClosed;
  private boolean sessionTypeEnded;
  private boolean sessionTypeIncludeSale;
  private boolean sessionTypeIncludeTill;
  /**
   * Till options for the filter form, including the blank entry added by
   * TrialBalanceFindDisplayCtrl.
   */
  private Collection tillsCollection;
  private String errorMessage = "";
  private Collection list;

  /**
   * Held as the text "true" or "false", in step with the TOGGLE flag that
   * UpdateSelectedReportsCtrl keeps in the session.
   */
  private String allChecked;

  public String getAllChecked() {
    return allChecked;
  }

  public void setAllChecked(String allChecked) {
    this.allChecked = allChecked;
  }

  @Override
  public Collection getList() {
    return list;
  }

  @Override
  public void setList(Collection list) {
    this.list = list;
  }

  public String getSearchDate() {
    return searchDate;
  }

  public void setSearchDate(String searchDate) {
    this.searchDate = searchDate;
  }

  public String getTillID() {
    return tillID;
  }

  public void setTillID(String tillID) {
    this.tillID = tillID;
  }

  public String getSessionID() {
    return sessionID;
  }

  public void setSessionID(String sessionID) {
    this.sessionID = sessionID;
  }

  public boolean isSessionTypeClosed() {
    return sessionTypeClosed;
  }

  public void setSessionTypeClosed(boolean sessionTypeClosed) {
    this.sessionTypeClosed = sessionTypeClosed;
  }

  public boolean isSessionTypeEnded() {
    return sessionTypeEnded;
  }

  public void setSessionTypeEnded(boolean sessionTypeEnded) {
    this.sessionTypeEnded = sessionTypeEnded;
  }

  public boolean isSessionTypeIncludeSale() {
    return sessionTypeIncludeSale;
  }

  public void setSessionTypeIncludeSale(boolean sessionTypeIncludeSale) {
    this.sessionTypeIncludeSale = sessionTypeIncludeSale;
  }

  public boolean isSessionTypeIncludeTill() {
    return sessionTypeIncludeTill;
  }

  public void setSessionTypeIncludeTill(boolean sessionTypeIncludeTill) {
    this.sessionTypeIncludeTill = sessionTypeIncludeTill;
  }

  public boolean isSessionTypeOpen() {
    return sessionTypeOpen;
  }

  public void setSessionTypeOpen(boolean sessionTypeOpen) {
    this.sessionTypeOpen = sessionTypeOpen;
  }

  /**
   * Checkbox fields go back to false because a browser sends nothing for an unticked box, so
   * without this a previous tick would survive. The result list, till options and error message
   * are left as they are.
   */
  @Override
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    setAllChecked("false");
    setSessionTypeOpen(false);
    setSessionTypeIncludeTill(false);
    setSessionTypeIncludeSale(false);
    setSessionTypeEnded(false);
    setSessionTypeClosed(false);
    setSessionID("");
    setSearchDate("");
    setTillID("");
  }

  public Collection getTillsCollection() {
    return tillsCollection;
  }

  public void setTillsCollection(Collection tillsCollection) {
    this.tillsCollection = tillsCollection;
  }

  /** 
   * Gets the errorMessage
   * @return Returns a String
   */
  public String getErrorMessage() {
    return errorMessage;
  }

  /** 
   * Sets the errorMessage
   * @param errorMessage The errorMessage to set
   */
  @Override
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }
}
