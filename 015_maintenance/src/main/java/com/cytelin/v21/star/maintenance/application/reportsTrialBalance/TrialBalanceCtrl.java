/*
 * Runs the trial balance report for the cash sessions the user picked from the find results.
 * process reads the sort column and the picked keys that UpdateSelectedReportsCtrl keeps in the
 * session. processSessionsList turns them, together with the rows in the view's list, into an
 * ordered list of session key strings, which goes to the report runner under "session_col". When
 * TOGGLE is "true", the stored list holds the unticked sessions and every other row is reported;
 * otherwise it holds the ticked ones. An empty result sends the user back to the input page with
 * an error message.
 */
package com.cytelin.v21.star.maintenance.application.reportsTrialBalance;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * TrialBalance controller runs the trial balance report for the selected
 * cash sessions.
 */
public class TrialBalanceCtrl extends BaseCtrl {
  /**
   * Sort column indexes, matched against the number stored under "SESSION_SORT"; when no sort is
   * stored, processSessionsList uses -1.
   */
  public final int SESSION_SORT = 0;
  public final int DATE_SORT = 1;
  public final int TILL_SORT = 2;
  public final int STATUS_SORT = 3;

  class SortClass {
    int id;
    CashSessionDTO dto;
  }

  /**
   * Method called when an HTTP request is received by this controller.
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
    // Both values are written by UpdateSelectedReportsCtrl; the sort is a number held as a string
    // and is parsed in processSessionsList.
    String sort = (String) SessionObject.retrieve("SESSION_SORT", request);
    Collection selectedSessionsList = (Collection) SessionObject.retrieve(
        "SESSIONSLIST", request);
    // The processed list is used only for this request; the copy held in the session is not
    // rewritten here.
    selectedSessionsList = processSessionsList(selectedSessionsList,
        view.getList(), request, sort);
    view.setErrorMessage("");
    // One or more keys runs the report; a null or empty list shows errors.invalidReportSelection
    // on the input page instead.
    if (selectedSessionsList != null && selectedSessionsList.size() >= 1) {
      Hashtable params = new Hashtable();
      params.put("session_col", selectedSessionsList);
      IReportRunner runner = ReportRunnerFactory.getInstance(request)
          .getReportRunner();
      // The runner returns a report file name, which ReportUtils.redirect turns into the path the
      // request is forwarded to.
      String reportFilename = runner.runReport(request, "trialBalance", params);
      String path = ReportUtils.redirect(request, response, mapping,
          reportFilename);
      return ReportUtils.reportForwardPath(path);
    } else {
      view.setErrorMessage(getResources(request).getMessage(
          "errors.invalidReportSelection"));
      return mapping.getInputForward();
    }
  }

  /**
   * Builds the ordered key list from the stored picks (selectedSessionsList), the rows on screen
   * (dataList), the TOGGLE flag and the sort index. Without select-all, the picks keep their click
   * order unless the sort is by session. With select-all, rows are put in the chosen column's
   * order and any key found in the stored list is left out.
   */
  private Collection processSessionsList(Collection selectedSessionsList,
      Collection dataList, HttpServletRequest request, String sort) {
    List sortedIds = new ArrayList();
    List sortedObjs = new ArrayList();
    List processedIds = new ArrayList();
    String allSelected = null;
    boolean allItemsSelected = false;
    int sortType = -1;
    if (sort != null) {
      sortType = Integer.parseInt(sort);
    }
    allSelected = (String) SessionObject.retrieve("TOGGLE", request);
    if (dataList != null && dataList.size() > 0) {
      if (allSelected != null && allSelected.equalsIgnoreCase("true")) {
        allItemsSelected = true;
      }
      // With everything selected and no sort, every key in dataList that was not unticked is
      // returned in the order dataList holds them.
      if (allItemsSelected && sortType < 0) {
        Iterator it = dataList.iterator();
        while (it.hasNext()) {
          CashSessionDTO dto = (CashSessionDTO) it.next();
          String key = dto.getSessionKey().getStringRepresentation();
          if (selectedSessionsList == null || !selectedSessionsList.contains(key)) {
            sortedIds.add(key);
          }
        }
        return sortedIds;
      } else {
        if (allItemsSelected) {
          Iterator it = null;
          Map hash = null;
          Collection temp = null;
          CashSessionDTO dto;
          String key;
          // Each case fills sortedIds with every row's key in the chosen order, and the exclusions
          // are applied after the switch. Cases -1 and SESSION_SORT add nothing here; the session
          // order is built by the second switch.
          switch (sortType) {
            case -1:
              break;
            case SESSION_SORT:
              break;
            case DATE_SORT:
              // sorted list of DTO's on their sessionStartDate
              it = dataList.iterator();
              // Rows are grouped by start date so rows that share a date keep their dataList
              // order, then TreeMap orders the groups by the natural order of the date values.
              hash = new Hashtable();
              while (it.hasNext()) {
                dto = (CashSessionDTO) it.next();
                List group = (List) hash.get(dto.getStartDate());
                if (group == null) {
                  group = new ArrayList();
                  hash.put(dto.getStartDate(), group);
                }
                group.add(dto);
              }
              temp = new ArrayList();
              it = new TreeMap(hash).values().iterator();
              while (it.hasNext()) {
                temp.addAll((List) it.next());
              }
              sortedObjs = new ArrayList();
              sortedObjs.addAll(temp);
              it = temp.iterator();
              while (it.hasNext()) {
                dto = (CashSessionDTO) it.next();
                key = dto.getSessionKey().getStringRepresentation();
                sortedIds.add(key);
              }
              break;
            case TILL_SORT:
              it = dataList.iterator();
              hash = new Hashtable();
              // sorted list of DTO's on the tillShortDesc
              // hash of unique till descriptions, and list of comma separated
              // pk's
              while (it.hasNext()) {
                dto = (CashSessionDTO) it.next();
                key = dto.getSessionKey().getStringRepresentation();
                // Keys of one till are joined into a single string; e.g. tills T2, T1, T2 with
                // keys A, B, C give {T1="B", T2="A, C"}.
                if (hash.containsKey(dto.getTillShortDesc())) {
                  String existingKey = (String) hash
                      .get(dto.getTillShortDesc());
                  key = existingKey + ", " + key;
                }
                hash.put(dto.getTillShortDesc(), key);
              }
              temp = new ArrayList();
              temp.addAll(new TreeMap(hash).values());
              it = temp.iterator();
              // This element may have several pk's
              while (it.hasNext()) {
                // StringTokenizer splits on whitespace only, so "A, C" gives "A," and "C", and the
                // trailing comma is cut off below. For the example above, sortedIds becomes [B, A,
                // C].
                StringTokenizer token = new StringTokenizer((String) it.next());
                while (token.hasMoreElements()) {
                  key = (String) token.nextElement();
                  if (key.indexOf(",") > 0) {
                    key = key.substring(0, key.indexOf(","));
                  }
                  sortedIds.add(key);
                }
              }
              break;
            case STATUS_SORT:
              // sorted list of DTO's on their statusCode
              it = dataList.iterator();
              hash = new Hashtable();
              while (it.hasNext()) {
                dto = (CashSessionDTO) it.next();
                key = dto.getSessionKey().getStringRepresentation();
                // Rows are grouped by the status label, not the numeric code, so TreeMap orders
                // them alphabetically: unknown codes ("") first, then Banked, Close, Dormant, End
                // Session, Open, Reconciled.
                String status = getStatus(dto.getStatusCode());
                if (hash.containsKey(status)) {
                  String existingKey = (String) hash
                      .get(status);
                  key = existingKey + ", " + key;
                }
                hash.put(status, key);
              }
              sortedObjs = new ArrayList();
              temp = new ArrayList();
              temp.addAll(new TreeMap(hash).values());
              it = temp.iterator();
              while (it.hasNext()) {
                StringTokenizer token = new StringTokenizer((String) it.next());
                while (token.hasMoreElements()) {
                  key = (String) token.nextElement();
                  if (key.indexOf(",") > 0) {
                    key = key.substring(0, key.indexOf(","));
                  }
                  sortedIds.add(key);
                }
              }
              break;
          }
          // With select-all the stored list holds the unticked keys, so these are dropped; e.g.
          // [B, A, C] with C unticked yields [B, A].
          Iterator listIT = sortedIds.iterator();
          while (listIT.hasNext()) {
            String pk = (String) listIT.next();
            if (!selectedSessionsList.contains(pk)) {
              processedIds.add(pk);
            }
          }
        } else {
          // Without select-all the stored list already holds the ticked keys, in the order they
          // were ticked.
          processedIds.addAll(selectedSessionsList);
        }
        switch (sortType) {
          // A session sort rebuilds processedIds from the selected keys in dataList, sorted as
          // strings, so "10" comes before "9".
          case SESSION_SORT:
            Iterator it = dataList.iterator();
            // Without select-all, ticked keys that are not among dataList's rows are dropped by
            // this rebuild; with select-all, every row not in the stored list is taken.
            List chosen = processedIds;
            processedIds = new ArrayList();
            while (it.hasNext()) {
              CashSessionDTO dto = (CashSessionDTO) it.next();
              String key = dto.getSessionKey().getStringRepresentation();
              if (allItemsSelected
                  ? (selectedSessionsList == null || !selectedSessionsList.contains(key))
                  : chosen.contains(key)) {
                processedIds.add(key);
              }
            }
            Collections.sort(processedIds);
            break;
        }
        return processedIds;
      }
    }
    // Reached when dataList is null or empty: the stored picks are returned as they are, neither
    // sorted nor filtered.
    return selectedSessionsList;
  }

  /**
   * Maps a status code to a label that serves only as the STATUS_SORT grouping key; intValue drops
   * any fraction, and codes outside 0 to 5 give the empty string.
   */
  private String getStatus(BigDecimal statusCode) {
    switch (statusCode.intValue()) {
      case 0:
        return "Dormant";
      case 1:
        return "Open";
      case 2:
        return "Close";
      case 3:
        return "End Session";
      case 4:
        return "Reconciled";
      case 5:
        return "Banked";
    }
    return "";
  }
}
