/*
 * Paged search over unconfirmed-void e-top-up activities. process converts the entered dates and
 * normalises the status, then fetches the page of records. It shows an empty list on the input
 * page, or displays the page and forwards on. getRecordBlock runs a fresh service search when the
 * find button was pressed and otherwise reuses the cached block; either way it indexes the results
 * by primary key in a hash that is cached as well.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.activity.IETopUpUnConfirmedVoid;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.activity.ActivityServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ETopUpActivityFindCtrl
  extends BaseFindCtrl
{
  public static final String PRINT = "Print";
  public static final String PREV = "Previous";
  
  @Override
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
  {
    ActivityFindAllView pView = (ActivityFindAllView)form;
    // Must run first, because getRecordBlock passes the parsed dates it sets to the service.
    validateDateRange(pView);
    // Besides testing for criteria, searchCondition turns the "-1" status of the "All" entry into
    // null, so the search applies no status filter.
    if (searchCondition(pView)) {
      pView.setFindButton("");
    }
    int startRecord = getStartRecord(pView, request);
    


    RecordBlock records = 
      getCachedRecords(pView, request, startRecord);
    if (records != null) {
      startRecord = records.getStart();
    }
    // With no records, the list becomes an empty Vector and the total becomes "0", and control
    // returns to the input page instead of the normal forward.
    if (records.getRecords().size() == 0)
    {
      setHistory(request);
      setView(pView, request);
      pView.setList(new Vector());
      pView.setTotalRecords("0");
      return mapping.getInputForward();
    }
    displayPage(pView, request, records.getRecords(), 
      records.getStart(), records.getTotalSize());
    setHistory(request);
    setView(pView, request);
    return getForward(mapping);
  }
  
  /**
   * True when a from date, to date or status is given; a "-1" status is first cleared to null and
   * then counts as no status.
   */
  private boolean searchCondition(ActivityFindAllView view)
  {
    if ((view.getStatus() != null) && (view.getStatus().equalsIgnoreCase("-1"))) {
      view.setStatus(null);
    }
    if ((view.getDateFrom() != null) && (!view.getDateFrom().equals(""))) {
      return true;
    }
    if ((view.getDateTo() != null) && (!view.getDateTo().equals(""))) {
      return true;
    }
    if ((view.getStatus() != null) && (!view.getStatus().equals(""))) {
      return true;
    }
    return false;
  }
  
  protected RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
    throws BOException, RemoteException
  {
    ActivityFindAllView pView = (ActivityFindAllView)view;
    Collection dtoVectors = null;
    Collection dtoVectorsStripped = null;
    String search = view.getSearch();
    search = search == null ? "" : search;
    String selectionString = view.getSelection();
    if ((selectionString == null) || (selectionString.equals(""))) {
      selectionString = "1";
    }
    // Each call stores a new hash under "ACTIVITY_HASH", replacing any earlier one, and fills it
    // below.
    Hashtable activityHash = new Hashtable();
    ActivityHelper.store("ACTIVITY_HASH", activityHash, request);
    

    boolean statusFiltered = false;
    

    RecordBlock records = null;
    if (pView.isFindPressed())
    {
      // A non-null status must be numeric, because it is parsed with new Integer; null is passed
      // for each criterion not entered.
      records = ActivityServiceHome.create().findETopUpUnconfirmedVoid(pView.getParsedFromDate(), 
        pView.getParsedToDate(), 
        pView.getStatus() != null ? new Integer(pView.getStatus()) : null);
    }
    else
    {
      // Without a find press, the block cached by the pop-all action is reused; if none is cached,
      // the search runs with all criteria null.
      records = ActivityHelper.getETopUpActivityRecords(request);
      if (records == null) {
        records = ActivityServiceHome.create().findETopUpUnconfirmedVoid(null, 
          null, null);
      }
    }
    if (records != null)
    {
      Iterator iterator = records.getRecords().iterator();
      while (iterator.hasNext())
      {
        IETopUpUnConfirmedVoid activityDTO = (IETopUpUnConfirmedVoid)iterator.next();
        // Keying by primary key collapses duplicate records, and the lists built from the hash
        // follow Hashtable enumeration order, not the service's order.
        activityHash.put(activityDTO.getPrimaryKey(), activityDTO);
      }
      dtoVectors = new Vector();
      dtoVectorsStripped = new Vector();
      if (activityHash != null)
      {
        Enumeration en = activityHash.elements();
        while (en.hasMoreElements())
        {
          IETopUpUnConfirmedVoid promDTO = (IETopUpUnConfirmedVoid)en.nextElement();
          dtoVectors.add(promDTO);
          if (!statusFiltered) {
            dtoVectorsStripped.add(promDTO);
          }
        }
        SessionObject.store("dtoVectorsStripped", "ACTIVITY_SCOPE", dtoVectorsStripped, request);
        // The whole result is wrapped with the requested start and block size, after the same list
        // has been kept under "dtoVectorsStripped".
        return new RecordBlock(dtoVectorsStripped, startRecord, blockSize, 0, dtoVectorsStripped.size());
      }
    }
    return RecordBlock.EMPTY_BLOCK;
  }
  
  // Converts dd/MM/yyyy input into the yyyyMMdd form used by the search
  private void validateDateRange(ActivityFindAllView pView)
  {
    pView.setParsedFromDate(null);
    pView.setParsedToDate(null);
    String fromDate = pView.getDateFrom();
    String endDate = pView.getDateTo();
    // Only input of at least 10 characters is converted. dd/MM/yyyy becomes yyyyMMdd: the year is
    // taken from position 6 onward, then the month, then the day.
    if ((fromDate != null) && (fromDate.length() > 9))
    {
      fromDate = fromDate.substring(6) + fromDate.substring(3, 5) + fromDate.substring(0, 2);
      pView.setParsedFromDate(fromDate);
    }
    else
    {
      pView.setParsedFromDate(null);
    }
    if ((endDate != null) && (endDate.length() > 9))
    {
      // Only the end date gets the fixed suffix "24009999" after its yyyyMMdd.
      endDate = endDate.substring(6) + endDate.substring(3, 5) + endDate.substring(0, 2) + "24009999";
      pView.setParsedToDate(endDate);
    }
    else
    {
      pView.setParsedToDate(null);
    }
  }
}
