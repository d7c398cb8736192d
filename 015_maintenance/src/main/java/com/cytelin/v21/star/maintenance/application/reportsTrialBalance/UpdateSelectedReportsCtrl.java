/*
 * Records each click on the trial balance result table in the session, so TrialBalanceCtrl can
 * later build the report list. A sort parameter is stored under SESSION_SORT, a toggle request
 * switches select-all mode in TOGGLE and empties SESSIONSLIST, and a sessionID with checked adds
 * or removes that key. In select-all mode the list holds unticked keys, otherwise ticked ones. It
 * then returns to the input page.
 */
package com.cytelin.v21.star.maintenance.application.reportsTrialBalance;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Keeps the sort, the select-all toggle and the list of selected sessions in
 * the session. NO USER MESSAGES
 */
public class UpdateSelectedReportsCtrl extends BaseCtrl {
  public UpdateSelectedReportsCtrl() {
    super();
  }

  /**
   * This is the method that will update the list of selected sessions.
   * 
   * @return ActionForward
   * @param mapping
   *          org.apache.struts.action.ActionMapping
   * @param form
   *          org.apache.struts.action.ActionForm
   * @param request
   *          javax.servlet.http.HttpServletRequest
   * @param response
   *          javax.servlet.http.HttpServletResponse
   * @throws Throwable
   */
  protected ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Throwable {
    TrialBalanceView view = (TrialBalanceView) form;
    Collection selectedSessionsList = null;
    String sessionID = request.getParameter("sessionID");
    String checked = request.getParameter("checked");
    String toggle = request.getParameter("toggle");
    boolean allSelected = false;
    // A value that is not a number keeps sort at -1 and leaves the sort stored by an earlier
    // request untouched.
    String sortSelection = request.getParameter("d-5037238-s");
    int sort = -1;
    if (sortSelection != null) {
      try {
        sort = Integer.parseInt(sortSelection);
        SessionObject.store("SESSION_SORT", "" + sort, request);
      } catch (NumberFormatException e) {
        sort = -1;
      }
    }
    // The list is emptied on both branches because its meaning flips: after ticking select-all it
    // starts as an empty exclusion list, after unticking as an empty pick list.
    if (toggle != null) {
      checked = request.getParameter("checked");
      if (checked != null && checked.equalsIgnoreCase("true")) {
        SessionObject.store("TOGGLE", "true", request);
        view.setAllChecked("true");
        SessionObject.store("SESSIONSLIST", new ArrayList(), request);
        allSelected = true;
      } else {
        SessionObject.store("TOGGLE", "", request);
        view.setAllChecked("false");
        SessionObject.store("SESSIONSLIST", new ArrayList(), request);
      }
    }
    // Read back from the session so later single clicks still follow the mode set by an earlier
    // toggle request.
    String toggleCommand = (String) SessionObject.retrieve("TOGGLE", request);
    if (toggleCommand != null && toggleCommand.equalsIgnoreCase("true")) {
      allSelected = true;
    }
    if (sessionID != null) {
      selectedSessionsList = (Collection) SessionObject.retrieve(
          "SESSIONSLIST", request);
      if (selectedSessionsList == null) {
        selectedSessionsList = new ArrayList();
        SessionObject.store("SESSIONSLIST", selectedSessionsList, request);
      }
      // with all selected, the list holds the excluded sessions
      if (checked != null && checked.equalsIgnoreCase("false")) {
        // Example: in select-all mode, unticking key S5 adds it to the exclusion list, and ticking
        // it again removes it.
        if (allSelected) {
          selectedSessionsList.add(sessionID);
        } else {
          selectedSessionsList.remove(sessionID);
        }

      } else if (checked != null && checked.equalsIgnoreCase("true")) {
        if (allSelected) {
          selectedSessionsList.remove(sessionID);
        } else {
          selectedSessionsList.add(sessionID);
        }
      }
    }
    // Logging only: the count means excluded sessions in select-all mode and picked sessions
    // otherwise.
    Collection loggedList = (Collection) SessionObject.retrieve("SESSIONSLIST", request);
    int loggedSize = loggedList == null ? 0 : loggedList.size();
    if (allSelected) {
      log.debug("Process All, Except for following - " + loggedSize);
    } else {
      log.debug("ITEMS TO PROCESS - " + loggedSize);
    }
    return mapping.getInputForward();
  }
}
