package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.ISubReasonService;
import com.cytelin.v21.star.maintenance.service.reasons.SubReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class defines the SubReason Find controller.
 *
 *
 */
public class SubReasonFindCtrl extends BaseFindCtrl
{
  
  /**
   * Save the updated/deleted models
   * @param mapping
   * @param form
   * @param request
   * @param response
   * @throws Throwable
   */
  @Override
  public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
  {
    SubReasonFindView subReasonFindView = (SubReasonFindView)form;
    
    // Unlike the reason type search, this controller keeps the session model, because both Save
    // and the search depend on it.
    ReasonModel reasonModel = (ReasonModel)SessionObject.retrieve("REASON_MODEL", request);
    
    // Save writes the whole session model, including sub reasons added or deleted earlier, and
    // returns the "Save" forward without searching.
    if ( subReasonFindView.isSavePressed() == true )
    {
      reasonModel.saveModel();
      
      return findForward( mapping, "Save" );
    }
    
    // Any other action falls through to the standard find handling.
    return super.process(mapping, form, request, response);
  }
  
  /**
   * This method returns a block of records using the search and
   * selection options.
   *
   * @param view The find view instance
   * @param request The HTTP Request we are processing
   * @param startRecord The first record to display
   * @param blockSize The number of records to display in the block
   * @return A record block of the sub reasons
   * @exception BOException
   * @exception RemoteException
   */
  public RecordBlock getRecordBlock(
          BaseFindView view, HttpServletRequest request,
          int startRecord, int blockSize) throws BOException, RemoteException
  {
    SubReasonFindView subReasonFindView = (SubReasonFindView)view;

    String searchString = view.getSearch();
    String searchOptionString = view.getSelection();

    // A blank search and a blank selection default to an empty string and option "1", as in the
    // reason type find.
    if (GenericValidator.isBlankOrNull(searchString)) searchString = "";
    if (GenericValidator.isBlankOrNull(searchOptionString)) searchOptionString = "1";

    // A selection that is not an integer string throws NumberFormatException.
    int searchOption= new Integer(searchOptionString).intValue();

    // Call the service to get a block of sub reasons for the current reason
    ISubReasonService subReasonSrv = SubReasonServiceHome.create();
    
    // A reason model holding a reason must already be in the session. The search is limited to
    // that reason's sub reasons.
    ReasonModel reasonModel = (ReasonModel)SessionObject.retrieve("REASON_MODEL", request);
    ReasonDTO reason = reasonModel.getReason();
    // The current reason key is stored on the view as a string, and the service call rebuilds a
    // key from that same value.
    subReasonFindView.setReasonKey(reason.getPrimaryKey().getStringRepresentation());
    
    RecordBlock records = subReasonSrv.searchByCode(
        new SimplePrimaryKey( subReasonFindView.getReasonKey()),
        searchString,
        searchOption,
        startRecord,
        blockSize);
    
    // The records are iterated only when debug logging is on.
    if (log.isDebugEnabled())
    {
      log.debug("search=" + searchString + " selection=" + searchOption + " records=" + records.getSize());
      for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();)
      {
        Object o = iterator.next();
        log.debug("++++++++++ dto record = " + o.toString());
      }
    }

    return records;
  }
}
